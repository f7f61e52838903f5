package com.zenvitec.buzzad.benefit.core.models;

/**
 * The user the SDK works for: the app's user id and profile, the device's advertising id, and
 * what the session server answered (device id, session key).
 */
public class UserProfile {
    protected String userId;
    protected String adId;
    protected String userDeviceId;
    protected String sessionKey;
    protected String gender;
    protected Integer birthYear;
    protected String region;

    public String getUserId() {
        return userId;
    }

    public String getAdId() {
        return adId;
    }

    public String getUserDeviceId() {
        return userDeviceId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * "M", "F" or null.
     */
    public String getGender() {
        return gender;
    }

    public Integer getBirthYear() {
        return birthYear;
    }

    public String getRegion() {
        return region;
    }

    /**
     * True until the session server has given this device an id.
     */
    public boolean isNotRegistered() {
        return userDeviceId == null || userDeviceId.isEmpty();
    }

    public boolean isSessionReady() {
        return !isNotRegistered() && sessionKey != null && !sessionKey.isEmpty();
    }

    public enum Gender {
        MALE("M"),
        FEMALE("F");

        private final String code;

        Gender(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
