/*
 * Holds predefined config keys and a factory for ConfigKey. Each Keys constant pairs a key string
 * with a timestamp that starts at 0. Both can be changed at runtime through setters, so they act
 * as shared process-wide state rather than constants.
 */
package com.alipay.iotsdk.component.config.biz.database;

import com.alipay.iotsdk.main.framework.database.ConfigKey;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-config", Level = "base-component", Product = "IoTSDK-Component")
public class DefaultConfigs {

    @MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    public enum Keys {
        KEY_DEVICE_EFUSE("eFuseConfig", 0L),
        KEY_RESIDENT_CONFIG("resident_config", 0L);

        private String key;
        private long timeStamp;

        Keys(String k, long t) {
            this.key = k;
            this.timeStamp = t;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        /**
         * Enum constants are singletons, so a timestamp set here is seen by every user of that
         * constant.
         */
        public void setTimestamp(long timestamp) {
            this.timeStamp = timestamp;
        }
    }

    /**
     * Wraps the prefix and timestamp in a new ConfigKey each call; nothing is checked or cached.
     */
    public static ConfigKey getDefaultKey(String prefix, long timeStamp) {
        ConfigKey key = new ConfigKey(prefix, timeStamp);
        return key;
    }

}
