/*
 * Singleton holding text length limits: the maximum length sent to detection and the maximum
 * lengths for hit and non-hit uploads. loadConfig refreshes them from two content check config
 * keys; until it runs the fields keep their built-in defaults.
 */
package com.alipay.deviceid.edge.contentsecurity.model.config;

import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core",Level = "framework",BundleName = "iotsdk-main-secure")
public class TextLengthConfig {
    private static final String CONFIG_DS_TXT_LENGTH = "ds_upload_text_max_length";
    private static final String CONFIG_DETECT_LENGTH = "context_detect_text_max_length";
    /**
     * Defaults before any load: 10240 for detection, 4096 for hit uploads and 0 for non-hit
     * uploads.
     */
    public int detectMaxLength = 10240;
    public int dsHitMaxLength = 4096;
    public int dsNoHitMaxLength = 0;
    private volatile static TextLengthConfig instance = null;

    public static TextLengthConfig getInstance() {
        if (instance == null) {
            synchronized (TextLengthConfig.class) {
                if (instance == null) {
                    instance = new TextLengthConfig();
                }
            }
        }
        return instance;
    }

    private TextLengthConfig() {
    }

    public final synchronized boolean loadConfig() {
        IoTConfig config = IoTConfig.getInstance();
        String detectConfig = config.getContentCheckConfig(CONFIG_DETECT_LENGTH);
        // 10240 is passed as the default for this parse, matching the field's initial value.
        this.detectMaxLength = StringTool.parseInt(detectConfig, 10240);
        IoTConfig config2 = IoTConfig.getInstance();
        String dsTextConfig = config2.getContentCheckConfig(CONFIG_DS_TXT_LENGTH);
        JSONObject jsonCfg = JSONObject.parseObject(dsTextConfig);
        boolean valid = jsonCfg != null;
        // With parsed JSON, a missing hit or no_hit key sets that limit to 0, because getIntValue
        // returns 0 for absent keys; when parsing yields null, both keep their previous values.
        if (valid) {
            this.dsHitMaxLength = jsonCfg.getIntValue("hit");
            this.dsNoHitMaxLength = jsonCfg.getIntValue("no_hit");
        }

        Logger.d("CfgForContentLen", "config of length {detectLen:" + this.detectMaxLength + ", dsHitLen:" + this.dsHitMaxLength + ", dsNoHitLen:" + this.dsNoHitMaxLength + "}");
        return true;
    }
}
