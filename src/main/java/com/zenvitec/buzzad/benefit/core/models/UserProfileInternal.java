/*
 * Profile objects can be made only inside this package's code or through Builder, because the
 * constructor is package-private. Builder holds gender as the UserProfile.Gender enum, and the
 * constructor stores its code ("M" or "F"). The copying Builder maps a stored code back to the
 * enum. A Builder made from an existing profile copies all seven fields, so changing one field and
 * calling build gives a changed copy.
 */
package com.zenvitec.buzzad.benefit.core.models;

/**
 * Immutable user profile; a changed one is made with a Builder copied from the current one.
 */
public class UserProfileInternal extends UserProfile {

    UserProfileInternal(Builder builder) {
        userId = builder.userId;
        adId = builder.adId;
        userDeviceId = builder.userDeviceId;
        sessionKey = builder.sessionKey;
        // Stores the one-letter code, which is the form UserProfile.getGender returns.
        gender = builder.gender == null ? null : builder.gender.getCode();
        birthYear = builder.birthYear;
        region = builder.region;
    }

    /**
     * A public enum that wraps UserProfile.Gender; Builder.gender accepts either enum.
     */
    public enum Gender {
        MALE(UserProfile.Gender.MALE),
        FEMALE(UserProfile.Gender.FEMALE);

        final UserProfile.Gender gender;

        Gender(UserProfile.Gender gender) {
            this.gender = gender;
        }
    }

    public static class Builder {
        private String userId;
        private String adId;
        private String userDeviceId;
        private String sessionKey;
        private UserProfile.Gender gender;
        private Integer birthYear;
        private String region;

        public Builder() {
        }

        /**
         * A null profile leaves every field null, the same as the no-argument Builder.
         */
        public Builder(UserProfile profile) {
            if (profile != null) {
                userId = profile.userId;
                adId = profile.adId;
                userDeviceId = profile.userDeviceId;
                sessionKey = profile.sessionKey;
                // For example, a stored "F" becomes FEMALE here and "F" again after build. A
                // stored "f" or any other string becomes null and is lost on rebuild.
                gender = "M".equals(profile.gender) ? UserProfile.Gender.MALE
                        : "F".equals(profile.gender) ? UserProfile.Gender.FEMALE : null;
                birthYear = profile.birthYear;
                region = profile.region;
            }
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder adId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder userDeviceId(String userDeviceId) {
            this.userDeviceId = userDeviceId;
            return this;
        }

        public Builder sessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public Builder gender(Gender gender) {
            // Null clears the gender instead of throwing.
            this.gender = gender == null ? null : gender.gender;
            return this;
        }

        public Builder gender(UserProfile.Gender gender) {
            this.gender = gender;
            return this;
        }

        public Builder birthYear(Integer birthYear) {
            this.birthYear = birthYear;
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current fields, so the builder can be
         * changed and built again without affecting earlier results.
         */
        public UserProfileInternal build() {
            return new UserProfileInternal(this);
        }
    }
}
