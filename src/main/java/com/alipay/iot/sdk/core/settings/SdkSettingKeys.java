/*
 * Lists the app settings the SDK keeps, each tying a preference key to a default value that
 * SdkSettingPreferences writes into storage on startup. A constant built with the String
 * constructor has a null getBool(), and one built with the boolean constructor has a null
 * getValue(); all four constants shown use the boolean one.
 */
package com.alipay.iot.sdk.core.settings;

public class SdkSettingKeys {

    public enum AppSetting {

        APP_AUTO_DOWNLOAD("app_auto_download", true),

        APP_AUTO_INSTALL("app_auto_install", true),

        UPDATE_AUTO_DOWNLOAD("update_auto_download", true),

        UPDATE_AUTO_INSTALL("update_auto_install", true);


        private String defaultKey;

        private String defaultStringValue;

        private Boolean defaultBool;

        AppSetting(String key, String value) {
            this.defaultKey = key;
            this.defaultStringValue = value;
        }

        AppSetting(String key, boolean bool) {
            this.defaultKey = key;
            this.defaultBool = bool;
        }

        public String getKey() {
            return defaultKey;
        }

        public String getValue() {
            return defaultStringValue;
        }

        public Boolean getBool() {
            return defaultBool;
        }
    }

}
