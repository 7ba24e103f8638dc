/*
 * Process-wide holder of the text detection strategy, filled from the edge_sdf_txt_switch content
 * check config. loadConfig parses that JSON into a main switch, a timeout, a raw native config
 * object and a per-scene map from type name to integer strategy. Callers read the public fields
 * after a successful load.
 */
package com.alipay.deviceid.edge.contentsecurity.model.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.MapTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core",Level = "framework",BundleName = "iotsdk-main-secure")
public final class DetectStrategy {
    /**
     * Created lazily under the class lock by getInstance.
     */
    private static volatile DetectStrategy instance = null;
    public int mainSwitch;
    public int timeoutMs;
    /**
     * Scene name to a map of type name to strategy code; null until a config with a scene object
     * is loaded.
     */
    public Map<String, Map<String, Integer>> sceneStrategies;
    public JSONObject nativeConfig;

    private DetectStrategy() {
    }

    public static synchronized DetectStrategy getInstance() {
        if (instance == null) {
            instance = new DetectStrategy();
        }

        return instance;
    }

    /**
     * Returns false and leaves every field unchanged when the config is blank or parses to null.
     * Fields are assigned one at a time, so an exception part way through leaves the fields
     * already assigned updated while still returning false.
     */
    public final synchronized boolean loadConfig() {
        IoTConfig instance = IoTConfig.getInstance();
        String cfgTxtStrategy = instance.getContentCheckConfig("edge_sdf_txt_switch");
        if (StringTool.isBlank(cfgTxtStrategy)) {
            Logger.e("CfgForDetectStg", "config strategy pull null");
            return false;
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(cfgTxtStrategy);
                if (jsonObject == null) {
                    Logger.e("CfgForDetectStg", "config strategy is not json string");
                    return false;
                } else {
                    // getIntValue yields 0 for absent keys, so a config without main or timeout
                    // sets them to 0.
                    this.mainSwitch = jsonObject.getIntValue("main");
                    this.timeoutMs = jsonObject.getIntValue("timeout");
                    // Becomes null when native_cfg is absent.
                    this.nativeConfig = jsonObject.getJSONObject("native_cfg");
                    JSONObject sceneJson = jsonObject.getJSONObject("scene");
                    if (sceneJson != null) {
                        // A fresh map replaces the old one only when scene is present; otherwise
                        // the previous map is kept.
                        this.sceneStrategies = new HashMap();
                        Iterator scenesIt = sceneJson.keySet().iterator();

                        while (scenesIt.hasNext()) {
                            String scene = (String) scenesIt.next();
                            // A scene whose value is null still gets an entry with an empty type
                            // map; for example {"scene":{"chat":{"txt":1},"x":null}} yields chat
                            // to {txt=1} and x to an empty map.
                            Map<String, Integer> typeStrategies = new HashMap();
                            JSONObject typeStrategyJson = sceneJson.getJSONObject(scene);
                            if (typeStrategyJson != null) {
                                Iterator typesIt = typeStrategyJson.keySet().iterator();

                                while (typesIt.hasNext()) {
                                    String type = (String) typesIt.next();
                                    Integer strategy = typeStrategyJson.getIntValue(type);
                                    typeStrategies.put(type, strategy);
                                }
                            }

                            this.sceneStrategies.put(scene, typeStrategies);
                        }
                    }

                    Logger.d("CfgForDetectStg", "config of strategy: {main:" + this.mainSwitch + ", timeout:" + this.timeoutMs + ", config:" + MapTool.map2jsonString(this.sceneStrategies) + "}");
                    return true;
                }
            } catch (Exception e) {
                Logger.e("CfgForDetectStg", e);
                return false;
            }
        }
    }
}
