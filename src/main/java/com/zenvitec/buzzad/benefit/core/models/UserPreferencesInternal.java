/*
 * Holds a user's autoplay preference, read from JSON under autoplay_type, together with a Builder
 * that makes copies with changes. The constructor is package-private, so code outside this package
 * goes through the Builder.
 */
package com.zenvitec.buzzad.benefit.core.models;

import com.google.gson.annotations.SerializedName;

public class UserPreferencesInternal {
    @SerializedName("autoplay_type")
    private AutoplayType autoplayType;

    UserPreferencesInternal(AutoplayType autoplayType) {
        this.autoplayType = autoplayType;
    }

    public AutoplayType getAutoplayType() {
        return autoplayType;
    }

    public static class Builder {
        private AutoplayType autoplayType = AutoplayType.ON_WIFI;

        public Builder(UserPreferencesInternal userPreferences) {
            // A null source keeps the ON_WIFI default; a non-null source copies its value even if
            // that value is null.
            if (userPreferences != null) {
                autoplayType = userPreferences.getAutoplayType();
            }
        }

        public Builder autoplayType(AutoplayType autoplayType) {
            this.autoplayType = autoplayType;
            return this;
        }

        public UserPreferencesInternal build() {
            return new UserPreferencesInternal(autoplayType);
        }
    }
}
