/*
 * Decides by random sampling whether a detection result may be uploaded, using rate rules from
 * configuration. reload builds named RuleConfig objects from a rate JSON, then maps scenes and app
 * keys to those rules from a list JSON. allowHitUpload and allowNoHitUpload reload and then call
 * checkRules, which tries the app rule, then the user rule, then the scene rule, stopping at the
 * first firm yes or no. Each rule holds separate text and picture percentages per action.
 */
package com.alipay.deviceid.edge.contentsecurity.model.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.apdid.utils.EdgeResourceManager;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.MapTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", Level = "framework", BundleName = "iotsdk-main-secure")
public final class TrafficControl {
    private static volatile TrafficControl instance = null;
    /**
     * Scene name to the rule named for it in the list config's scene object; a null value means
     * that name matched no rule.
     */
    private HashMap<String, RuleConfig> sceneRules;
    /**
     * Keys come straight from each group's list entries and are matched against the scene's first
     * letter, an underscore and the app id, such as m_2021.
     */
    private HashMap<String, RuleConfig> appRules;
    /**
     * Consulted between the app and scene rules whenever it is not null.
     */
    private RuleConfig userRule;
    /**
     * Set from the a_in key of the rate config, and kept across reloads whose rate config lacks
     * that key.
     */
    private double globalInRate = 0.0D;

    private TrafficControl() {
    }

    public static synchronized TrafficControl getInstance() {
        if (instance == null) {
            instance = new TrafficControl();
        }

        return instance;
    }

    /**
     * Both rule maps are replaced with empty ones first, so any early return or exception leaves
     * no app or scene rules, and checks then fall through to the user rule or a refusal.
     */
    public final synchronized void reload() {
        this.appRules = new HashMap<String, RuleConfig>();
        this.sceneRules = new HashMap<String, RuleConfig>();

        try {
            String listConfig = "";
            String rateConfig = "";

            IoTConfig instance = IoTConfig.getInstance();
            String cfg = instance.getContentCheckConfig("content_detect_traffic_control_cdn_on");
            // The resource manager lookup runs only when this switch parses to 1; otherwise both
            // configs start blank.
            if (StringTool.parseInt(cfg, 0) == 1) {
                listConfig = EdgeResourceManager.queryProperty("sdf", "configurations", "cfg_content_ctl_list");
                rateConfig = EdgeResourceManager.queryProperty("sdf", "configurations", "cfg_content_ctl_rate");
            }
            // If either config is still blank, each key present in the switch JSON overwrites its
            // value, so one config may come from the resource manager and the other from the
            // switch.
            if (StringTool.isBlank(listConfig) || StringTool.isBlank(rateConfig)) {
                IoTConfig instance2 = IoTConfig.getInstance();
                String controlSwitchConfig = instance2.getContentCheckConfig("content_detect_traffic_control_switch");
                JSONObject controlSwitch = JSON.parseObject(controlSwitchConfig);
                if (controlSwitch != null && controlSwitch.containsKey("cfg_content_ctl_list")) {
                    listConfig = controlSwitch.getString("cfg_content_ctl_list");
                }

                if (controlSwitch != null && controlSwitch.containsKey("cfg_content_ctl_rate")) {
                    rateConfig = controlSwitch.getString("cfg_content_ctl_rate");
                }
            }

            // For example, {"a_in":50,"r1":{"text":{"in":10,"hit_up":30,"nohit_up":5}}} gives
            // globalInRate 50 and a single rule named r1.
            if (!StringTool.isBlank(listConfig) && !StringTool.isBlank(rateConfig)) {
                JSONObject rateJson = JSON.parseObject(rateConfig);
                if (rateJson == null) {
                    Logger.e("CfgForContentTraffic", "cfg cfg_content_ctl_rate parse json is null");
                    return;
                }

                if (rateJson.containsKey("a_in")) {
                    this.globalInRate = rateJson.getDoubleValue("a_in");
                }

                HashMap<String, TrafficControl.RuleConfig> rules = new HashMap<String, TrafficControl.RuleConfig>();
                Iterator iterator = rateJson.keySet().iterator();

                RuleConfig rule;
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // a_in and i_in are top-level numbers, not rules, so they are kept out of the
                    // rules map.
                    if (!"a_in".equals(key)) {
                        if ("i_in".equals(key)) {
                            continue;
                        }

                        // A rule that fails to build, for example when its rate object lacks a key
                        // and unboxing the null Double throws, is logged and skipped without
                        // stopping the loop.
                        try {
                            rule = new RuleConfig(rateJson.getJSONObject(key));
                            rules.put(key, rule);
                        } catch (Exception e) {
                            Logger.e("CfgForContentTraffic", e);
                        }
                    }
                }

                JSONObject listJson = JSON.parseObject(listConfig);
                if (listJson == null) {
                    Logger.e("CfgForContentTraffic", "cfg cfg_content_ctl_list parse json is null");
                    return;
                }

                // Without a scene object nothing from the list config is applied, not even the
                // group section.
                if (listJson.containsKey("scene")) {
                    JSONObject sceneList = listJson.getJSONObject("scene");
                    Iterator item = sceneList.keySet().iterator();

                    String scene;
                    while (item.hasNext()) {
                        scene = (String) item.next();
                        // Each scene maps to a rule name; {"scene":{"Mini":"r1"}} maps Mini to
                        // rule r1.
                        this.sceneRules.put(scene, rules.get(sceneList.getString(scene)));
                    }

                    if (listJson.containsKey("group")) {
                        JSONObject groups = listJson.getJSONObject("group");
                        Iterator groupIt = groups.keySet().iterator();

                        JSONObject group;
                        while (groupIt.hasNext()) {
                            scene = (String) groupIt.next();
                            group = groups.getJSONObject(scene);
                            if (group != null) {
                                String rate = group.getString("rate");
                                // Each group names one rule in rate and lists the app keys that
                                // use it; a key listed in several groups keeps the rule of the
                                // group iterated last.
                                List<String> appIds = JSONObject.parseArray(group.getString("list"), String.class);
                                Iterator iterator2 = appIds.iterator();

                                while (iterator2.hasNext()) {
                                    String appId = (String) iterator2.next();
                                    this.appRules.put(appId, rules.get(rate));
                                }
                            }
                        }
                    }

                    Logger.d("CfgForContentTraffic", "cfg scene list: " + MapTool.map2jsonString(this.sceneRules));
                    Logger.d("CfgForContentTraffic", "cfg app   list: " + MapTool.map2jsonString(this.appRules));
                    Logger.d("CfgForContentTraffic", "cfg user      : " + JSON.toJSONString(this.userRule));
                    return;
                }

                Logger.e("CfgForContentTraffic", "cfg cfg_content_ctl_rate do not contain key scene");
                return;
            }

            Logger.e("CfgForContentTraffic", "cfg for content traffic pull blank");
        } catch (Exception e) {
            Logger.e("CfgForContentTraffic", e);
        }

    }

    /**
     * Reloads the configuration on every call, then samples against the hit upload percentage.
     */
    public final boolean allowHitUpload(String scene, String appId, String contentType) {
        this.reload();
        return this.checkRules(scene, appId, contentType, "hit_up");
    }

    /**
     * Same as allowHitUpload, but samples against the non-hit upload percentage.
     */
    public final boolean allowNoHitUpload(String scene, String appId, String contentType) {
        this.reload();
        return this.checkRules(scene, appId, contentType, "nohit_up");
    }

    /**
     * scene must be non-null and non-empty, as its first character builds the app key. Each level
     * returns as soon as its rule yields 0 or 1; a 2, meaning no rule or no rate for the content
     * type, falls through to the next level, and if every level falls through the answer is false.
     */
    private synchronized boolean checkRules(String scene, String appId, String contentType, String action) {
        int pass = 2;
        // Scene "Mini" with app id "2021" gives the key m_2021.
        String key = scene.toLowerCase().substring(0, 1) + "_" + appId;
        if (this.appRules != null && this.appRules.containsKey(key)) {
            pass = evaluateRule(this.appRules.get(key), key, contentType, action, "appid");
            if (pass == 0) {
                return false;
            }

            if (pass == 1) {
                return true;
            }

            if (pass == 2) {
                Logger.e("CfgForContentTraffic", "cfg app config does not exist");
            }
        }

        if (this.userRule != null) {
            pass = evaluateRule(this.userRule, "", contentType, action, "user");
            if (pass == 0) {
                return false;
            }

            if (pass == 1) {
                return true;
            }

            if (pass == 2) {
                Logger.e("CfgForContentTraffic", "cfg app config does not exist");
            }
        }

        if (this.sceneRules != null && this.sceneRules.containsKey(scene)) {
            pass = evaluateRule(this.sceneRules.get(scene), scene, contentType, action, "scene");
            if (pass == 0) {
                return false;
            }

            if (pass == 1) {
                return true;
            }

            if (pass == 2) {
                Logger.e("CfgForContentTraffic", "cfg scene config does not exist");
            }
        }

        Logger.d("CfgForContentTraffic", "cfg can`t find scene or appid: " + scene + ", " + appId);
        return false;
    }

    /**
     * Returns 1 to allow, 0 to refuse and 2 when undecided. Rates are percentages: with hit_up 30,
     * a draw of 0.25 is below 0.30 and allows, while 0.4 refuses; a rate of 0 always refuses and
     * 100 always allows.
     */
    private static int evaluateRule(RuleConfig rule, String key, String contentType, String action, String level) {
        double random = Math.random();
        if (rule == null) {
            return 2;
        } else {
            RateConfig rateConfig;
            // Text rates apply to content type text and picture rates to pic; any other type, or a
            // missing rate object, gives 2.
            if (!"text".equals(contentType) || rule.textRate == null) {
                if ("pic".equals(contentType) && rule.picRate != null) {
                    rateConfig = rule.picRate;
                    double rate = 0.0D;
                    if ("in".equals(action)) {
                        rate = rateConfig.inRate;
                    }

                    if ("hit_up".equals(action)) {
                        rate = rateConfig.hitUpRate;
                    }

                    if ("nohit_up".equals(action)) {
                        rate = rateConfig.noHitUpRate;
                    }

                    // An action other than in, hit_up or nohit_up leaves the rate at 0, so it
                    // always refuses.
                    if (random < rate / 100.0D) {
                        return 1;
                    } else {
                        Logger.d("CfgForContentTraffic", "cfg picture no hit by " + level + ": {action:" + action + ", app: " + key + ", random:" + random + ", rate:" + rate + "}");
                        return 0;
                    }
                } else {
                    return 2;
                }
            } else {
                rateConfig = rule.textRate;
                double condition = 0.0D;
                if ("in".equals(action)) {
                    condition = rateConfig.inRate;
                }

                if ("hit_up".equals(action)) {
                    condition = rateConfig.hitUpRate;
                }

                if ("nohit_up".equals(action)) {
                    condition = rateConfig.noHitUpRate;
                }

                if (random < condition / 100.0D) {
                    return 1;
                } else {
                    Logger.d("CfgForContentTraffic", "cfg text no hit by " + level + ": {action:" + action + ", app: " + key + ", random:" + random + ", rate:" + condition + "}");
                    return 0;
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", Level = "framework", BundleName = "iotsdk-main-secure")
    public static final class RuleConfig {
        public TrafficControl.RateConfig textRate;
        public TrafficControl.RateConfig picRate;

        /**
         * A null object leaves both rate configs null, so the rule is undecided for every content
         * type; otherwise both are created even when the text or pic section is absent.
         */
        public RuleConfig(JSONObject jsonObject) {
            if (jsonObject != null) {
                this.textRate = new TrafficControl.RateConfig(jsonObject.getJSONObject("text"));
                this.picRate = new TrafficControl.RateConfig(jsonObject.getJSONObject("pic"));
            }

        }
    }

    @MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", Level = "framework", BundleName = "iotsdk-main-secure")
    public static final class RateConfig {
        public double inRate;
        public double hitUpRate;
        public double noHitUpRate;

        /**
         * With a null object all three rates stay 0, so a rule lacking a text or pic section
         * refuses that content type every time.
         */
        public RateConfig(JSONObject jsonObject) {
            if (jsonObject != null) {
                this.inRate = jsonObject.getDouble("in");
                this.hitUpRate = jsonObject.getDouble("hit_up");
                this.noHitUpRate = jsonObject.getDouble("nohit_up");
            }

        }
    }
}
