/*
 * Singleton for the picture sensitivity filter settings read from the
 * content_detect_picture_filter config: an on flag and a score threshold. getScore reloads the
 * config on every call, while switchOn is a plain field holding whatever the last load set.
 */
package com.alipay.deviceid.edge.contentsecurity.model.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", Level = "framework", BundleName = "iotsdk-main-secure")
public class PictureFilterConfig {
    /**
     * 图片敏感过滤配置
     * **/
    private static final String CONFIG_PICTURE_FILTER = "content_detect_picture_filter";

    /**
     * Double-checked locking; volatile makes other threads see a fully constructed instance.
     */
    private volatile static PictureFilterConfig instance = null;

    private PictureFilterConfig() {
    }

    public static PictureFilterConfig getInstance() {
        if (instance == null) {
            synchronized (PictureFilterConfig.class) {
                if (instance == null) {
                    instance = new PictureFilterConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Starts at 0.0 and stays there until a config with a score key is loaded.
     */
    private double score;
    public int switchOn;

    /**
     * Always returns true. Only keys present in parsed JSON overwrite fields, so a blank or
     * unparseable config, or one that omits a key, keeps the previous value; {"on":1} sets
     * switchOn to 1 and leaves score as it was.
     */
    public final synchronized boolean loadConfig() {
        IoTConfig instance = IoTConfig.getInstance();
        String config = instance.getContentCheckConfig(CONFIG_PICTURE_FILTER);
        JSONObject jsonCfg = null;
        try {
            jsonCfg = JSON.parseObject(config);
        } catch (Exception e) {
            // not JSON: keep previous values
        }
        boolean valid = StringTool.isNotBlank(config) && jsonCfg != null;

        if (valid) {
            if (jsonCfg.containsKey("on")) {
                this.switchOn = jsonCfg.getIntValue("on");
            }
            if (jsonCfg.containsKey("score")) {
                this.score = jsonCfg.getDoubleValue("score");
            }
        }

        Logger.d("CfgForContentFilter", "filter config: {on:" + this.switchOn + ", score:" + this.score);
        return true;
    }

    public final double getScore() {
        this.loadConfig();
        return this.score;
    }
}
