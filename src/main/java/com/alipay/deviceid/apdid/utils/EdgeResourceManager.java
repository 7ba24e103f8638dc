/*
 * Gates and coordinates resource checks, updates and property queries through ScpFramework, driven
 * by JSON switches read from IoTConfig. loadSwitchConfig reads the "main" switch once, saving
 * default switch and setting values when the stored ones are blank or zero, and caches enabled and
 * mainSwitch in static fields. checkResources rereads the switches on every call, merges the
 * "pull" lists of the main and gray switches into a checklist, asks ScpFramework for local
 * resource info, keeps it in localResourceInfo and copies it into the caller's result.
 * updateResources only works after a checkResources call has stored that info, and applies newer
 * server resources per app and type. queryProperty sends one SCP event and always reports its
 * outcome code.
 */
package com.alipay.deviceid.apdid.utils;

import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.apdid.scp.ScpFramework;
import com.alipay.deviceid.apdid.scp.ScpFrameworkResult;
import com.alipay.deviceid.edge.contentsecurity.report.ContentSecurityReporter;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/* 负责协调调用ScpFramework中提供的resourcemanger功能 所有的开关判断也在这里判断 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class EdgeResourceManager {

    /**
     * Result of the last ScpFramework.checkResourceUpdate call, shaped as app name to an object
     * keyed by resource type, each holding a "full" object with "ts"; updateResources does nothing
     * while it is null.
     */
    private static JSONObject localResourceInfo;

    /**
     * Set only after the main switch parses, so a failed parse makes the next isEnabled or
     * queryProperty call try loading again.
     */
    private static boolean initialized = false;

    private static boolean enabled = false;

    /**
     * Numeric value of the "main" switch passed to every ScpFramework call; stays 200 until a
     * switch parses, and checkResources also overwrites it whenever main is non-zero.
     */
    private static int mainSwitch = 200;

    // 检查开关中main子开关的值(转换为整形保存)
    private static void loadSwitchConfig() {
        if (initialized) {
            return;
        }

        // 总开关
        String enabledSettings = IoTConfig.getInstance().getResourceManagerSwitch();
        // The default is written back with setConfig so later reads of getResourceManagerSwitch
        // find a value.
        if (StringTool.isBlank(enabledSettings)) {
            Logger.i("====main switch is not exist, set default one===");
            enabledSettings = IoTConfig.getContentCheckConfig("iot_resource_manager_switch");
            IoTConfig.getInstance().setConfig("iot_resource_manager_switch", enabledSettings);
        }

        // 灰度开关
        String gray = IoTConfig.getInstance().getResourceManagerGraySwitch();
        if (StringTool.isBlank(gray)) {
            Logger.i("====gray switch is not exist, set default one====");
            gray = IoTConfig.getContentCheckConfig("iot_resource_manager_gray_switch");
            IoTConfig.getInstance().setConfig("iot_resource_manager_gray_switch", gray);
        }

        // 配置项
        int freq = IoTConfig.getInstance().getResourceManagerConfigInt("resourcemanager_freq");
        int expire = IoTConfig.getInstance().getResourceManagerConfigInt("resourcemanager_expire");
        // A zero from either key counts as missing; the default setting is saved, but freq and
        // expire are not read again here.
        if (0 == freq || 0 == expire) {
            Logger.i("====setting is not exist, set default one====");
            String setting = IoTConfig.getContentCheckConfig("iot_resource_manager_setting");
            IoTConfig.saveLocalConfig("iot_resource_manager_setting", setting);
        }

        try {
            JSONObject mainObject = new JSONObject(enabledSettings);
            Logger.i("EdgeResourceManager", "====mainSwitch json: " + enabledSettings.toString());
            // Example: {"main":"3"} gives enabled true and mainSwitch 3; {"main":"0"} gives
            // enabled false and mainSwitch 0.
            if (mainObject.has("main") && !mainObject.getString("main").equals("0")) {
                enabled = true;
            } else {
                enabled = false;
            }
            // If "main" is absent, getString throws after enabled was set false, so the catch runs
            // and initialized stays false; a non-numeric value such as "on" leaves enabled true
            // but mainSwitch unchanged and initialized false.
            mainSwitch = Integer.parseInt(mainObject.getString("main"));
            initialized = true;
        } catch (Exception e) {
            Logger.e("EdgeResourceManager", "edge resource manager get switch main exception. e=" + e);
        }
    }

    /**
     * Loads the switches lazily; after one successful parse the answer is cached, so later config
     * changes are not seen here, unlike checkResources, which rereads them.
     */
    public static boolean isEnabled () {
        loadSwitchConfig();
        return enabled;
    }

    // 检查资源更新
    public static void checkResources(JSONObject result) {
        // 开关检查，同样每次重新叫IoTConfig去获取最新的配置。
        String enabledSettings = IoTConfig.getInstance().getResourceManagerSwitch();
        String gray = IoTConfig.getInstance().getResourceManagerGraySwitch();
        try {
            // When main is missing or "0", the method returns without touching result or
            // localResourceInfo.
            JSONObject mainObject = new JSONObject(enabledSettings);
            if (mainObject.has("main") && !mainObject.getString("main").equals("0")) {
                mainSwitch = Integer.parseInt(mainObject.getString("main"));
            } else {
                return;
            }

            JSONObject graySwitches = null;
            // A gray switch that fails to parse is only logged, leaving graySwitches null so just
            // the main pull list is used.
            if (!gray.isEmpty()) {
                try {
                    graySwitches = new JSONObject(gray);
                } catch (Exception e) {
                    Logger.e("EdgeResourceManager", "edge resource manager parse gray switch exception. e=" + e);
                }
            }

            // 收集check列表，按开关配置进行优先级覆盖
            JSONObject checklist = new JSONObject();
            // Main is filled first and gray second, and put replaces an existing key, so gray's
            // array wins for an app in both: main pull {"a":[1],"b":[2]} plus gray pull {"b":[3]}
            // gives {"a":[1],"b":[3]}.
            fillPullList(checklist, mainObject);
            if (null != graySwitches) {
                fillPullList(checklist, graySwitches);
            }
            if (0 == checklist.length()) {
                Logger.e("EdgeResourceManager", "edge resource manager get empty checklist");
                return;
            }

            Logger.i("EdgeResourceManager", "edge resource manager try check resource update: " + checklist.toString());

            // 检查资源更新
            JSONObject scpResult = ScpFramework.checkResourceUpdate(checklist.toString(), mainSwitch);
            // Assigned even when null, so a failed check also makes the next updateResources call
            // return at once.
            localResourceInfo = scpResult;
            if (null == localResourceInfo) {
                Logger.e("EdgeResourceManager", "edge resource manager check local resource info failed");
                return;
            }

            JSONArray localAppNames = localResourceInfo.names();
            if (null == localAppNames) {
                Logger.e("EdgeResourceManager", "edge resource manager check local resource info null");
                return;
            }

            // Each app entry is copied into the caller's result, replacing any key of the same
            // name already there.
            for (int i = 0; i < localAppNames.length(); i++) {
                String appName = localAppNames.getString(i);
                result.put(appName, localResourceInfo.getJSONObject(appName));
            }
        } catch (Exception e) {
            Logger.e("EdgeResourceManager", "edge resource manager check resource update exception. e=" + e);
        }
    }

    // 更新资源
    public static void updateResources(JSONObject serverInfo) {
        // Requires an earlier checkResources call; serverInfo is expected to be keyed by the same
        // app names as localResourceInfo.
        if (null == localResourceInfo) {
            return;
        }
        Logger.d("EdgeResourceManager", "edge resource manager local res info: " + localResourceInfo.toString());
        Logger.d("EdgeResourceManager", "edge resource manager server res info: " + serverInfo.toString());
        JSONArray appNames = localResourceInfo.names();
        try {
            // updateApp catches its own exceptions, so one failing app does not stop the rest;
            // only errors reading the name list end this loop.
            for (int i = 0; i < appNames.length(); i++) {
                String appName = appNames.getString(i);
                Logger.d("EdgeResourceManager", "edge resource manager try update " + appName);
                updateApp(appName, localResourceInfo, serverInfo);
            }
        } catch (Exception e) {
            Logger.e("EdgeResourceManager", "edge resource manager update exception, e=" + e);
            return;
        }
    }

    /**
     * Returns the string under key var in the SCP event's external JSON, or "" when the switch is
     * off or any step fails. reportValue tracks which step failed and is reported in finally
     * together with the version, on the success return as well.
     */
    public static String queryProperty(String appName, String propName, String var) {
        loadSwitchConfig();
        if (!enabled) {
            return "";
        }
        String ver = "";
        // This starting code is the one reported when the external JSON lacks var.
        int reportValue = -2146696194;
        try {
            JSONObject inputParams = new JSONObject();
            inputParams.put("app", appName);
            inputParams.put("type", propName);
            ScpFrameworkResult scpFrameworkResult = ScpFramework.sendScpEvent("f75c70939984b339", inputParams.toString(), null, mainSwitch);

            if (null != scpFrameworkResult) {
                // Each nested check (errorCode 0, non-blank properties, properties "result" 0,
                // non-null external, key present) sets its own reportValue when it fails.
                if (0 == scpFrameworkResult.errorCode) {
                    if (!StringTool.isBlank(scpFrameworkResult.properties)) {
                        JSONObject prop = new JSONObject(scpFrameworkResult.properties);
                        ver = prop.has("version") ? prop.getString("version") : "";
                        // A missing "result" counts as success (0); any other value is reported as
                        // it is.
                        int res = prop.has("result") ? prop.getInt("result") : 0;
                        if (0 == res) {
                            if (null != scpFrameworkResult.external) {
                                // The external bytes are decoded with the platform default charset
                                // before being parsed as JSON.
                                String content = new String(scpFrameworkResult.external);
                                JSONObject externalObj = new JSONObject(content);
                                if (externalObj.has(var)) {
                                    String data = externalObj.getString(var);
                                    Logger.d("EdgeResourceManager", var + " -> new error:" + scpFrameworkResult.errorCode + ", prop:" + scpFrameworkResult.properties + ", data:" + data);
                                    // Set before returning so the finally block reports 0 for the
                                    // success case.
                                    reportValue = 0;
                                    return data;
                                } else {
                                    Logger.e("EdgeResourceManager", "content not contain:" + var);
                                    reportValue = -2146696194;
                                }
                            } else {
                                reportValue = -2146696193;
                                Logger.e("EdgeResourceManager", "query app:" + appName + ", external is null");
                            }
                        } else {
                            reportValue = res;
                            Logger.e("EdgeResourceManager", "query app:" + appName + ", prop.result:" + res);
                        }
                    } else {
                        reportValue = -2146695675;
                        Logger.e("EdgeResourceManager", "query app:" + appName + ", properties is null");
                    }
                } else {
                    reportValue = scpFrameworkResult.errorCode;
                    Logger.e("EdgeResourceManager", "query app:" + appName + ", result.error:" + scpFrameworkResult.errorCode);
                }
            } else {
                reportValue = -2146696192;
                Logger.e("EdgeResourceManager", "query app:" + appName + " is null");
            }
        } catch (Exception e) {
            // Parse errors, such as properties or external that are not valid JSON, end up here.
            reportValue = -2146696191;
            Logger.e("EdgeResourceManager", e);
        } finally {
            ContentSecurityReporter.report(reportValue, ver, "query", var);
        }
        return "";
    }

    /**
     * Copies each app-to-array entry of switches.pull into checklist. pull must be an object and
     * each value an array; otherwise getJSONArray throws, the error is logged, later entries are
     * skipped and entries already copied stay.
     */
    private static void fillPullList(JSONObject checklist, JSONObject switches) {
        if (null == switches || !switches.has("pull")) {
            return;
        }
        try {
            JSONObject pull = switches.getJSONObject("pull");
            JSONArray appNames = pull.names();
            for (int n = 0; n < appNames.length(); n++) {
                String appName = appNames.getString(n);
                checklist.put(appName, pull.getJSONArray(appName));
            }
        } catch (Exception e) {
            Logger.e("EdgeResourceManager", "edge resource manager fill check list exception. e=" + e);
        }
    }

    /**
     * For each resource type present both locally and on the server, both sides need a "full"
     * object with "ts". The type is skipped when the server ts is "0" or equals the local ts;
     * otherwise the server's non-empty url, salt and option are required, the data is downloaded
     * and handed to ScpFramework.updateResource tagged with the server ts.
     */
    private static void updateApp(String appName, JSONObject localInfo, JSONObject serverInfo) {
        try {
            if (!serverInfo.has(appName)) {
                Logger.e("EdgeResourceManager", "edge resource manager update failed, not found: " + appName + " in server info");
                return;
            }

            // getJSONObject throws when an app value is not an object; the outer catch then ends
            // the work for this app only.
            JSONObject localApp = localInfo.getJSONObject(appName);
            JSONObject serverApp = serverInfo.getJSONObject(appName);

            JSONArray appNames = localApp.names();
            for (int i = 0; i < appNames.length(); i++) {
                String type = appNames.getString(i);
                if (!serverApp.has(type)) {
                    // 服务器端当前没有本地的资源
                    continue;
                }
                Logger.d("EdgeResourceManager", "edge resource manager try update " + type);
                // The inner try lets one type's failure skip just that type and keep going with
                // the rest of the app.
                try {
                    if (!serverApp.has(type)) {
                        Logger.e("EdgeResourceManager", "edge resource manager update failed, not found: " + type + " in server app info");
                        continue;
                    }
                    JSONObject local = localApp.getJSONObject(type);
                    JSONObject server = serverApp.getJSONObject(type);

                    if (!local.has("full")) {
                        // 本地不存在full
                        Logger.e("EdgeResourceManager", "edge resource manager update failed, not found full");
                        continue;
                    }

                    if (!server.has("full")) {
                        // 服务器不存在对应的资源
                        Logger.e("EdgeResourceManager", "edge resource manager update failed, not found full");
                        continue;
                    }

                    // 比较ts
                    JSONObject localFull = local.getJSONObject("full");
                    JSONObject serverFull = server.getJSONObject("full");

                    if (!localFull.has("ts")) {
                        // 本地没有生效的资源
                        Logger.e("EdgeResourceManager", "edge resource manager update failed, not found ts");
                        continue;
                    }

                    if (!serverFull.has("ts")) {
                        // 服务器当前没有生效的资源
                        Logger.e("EdgeResourceManager", "edge resource manager update failed, not found ts");
                        continue;
                    }

                    String localTs = localFull.getString("ts");
                    String serverTs = serverFull.getString("ts");
                    // Only string equality is compared, not order: local "200" and server "100"
                    // still trigger an update.
                    if (serverTs.equals("0") ||
                            (serverTs.equals(localTs))) {
                        //如果没有版本信息，略过当前应用
                        Logger.i("EdgeResourceManager", "edge resource manager may not update app[" + appName + "], type[" + type + "], local[" + localTs + "], server[" + serverTs + "]");
                        continue;
                    }
                    Logger.i("EdgeResourceManager", "edge resource manager try update app[" + appName + "], type[" + type + "], from local[" + localTs + "] to server[" + serverTs + "]");

                    if (!serverFull.has("url") || !serverFull.has("salt") || !serverFull.has("option")) {
                        Logger.e("EdgeResourceManager", "edge resource manager can not update app, missing params: " + serverFull.toString());
                        continue;
                    }

                    String url = serverFull.getString("url");
                    String salt = serverFull.getString("salt");
                    String option = serverFull.getString("option");
                    // Keys that are present but empty are treated the same as missing ones.
                    if (url.isEmpty() || salt.isEmpty() || option.isEmpty()) {
                        Logger.e("EdgeResourceManager", "edge resource manager can not update app, url: " + url + ", salt: " + salt + "option: " + option);
                        continue;
                    }

                    byte[] data = EdgeStorageUtils.readFileFromUrl(url);
                    if (null == data) {
                        Logger.e("EdgeResourceManager", "edge resource manager download data failed");
                        continue;
                    }

                    // 更新二进制资源
                    int result = ScpFramework.updateResource(appName, type, salt, option, serverTs, data, mainSwitch);
                    Logger.i("EdgeResourceManager", "edge resource manager update resource result: " + result);
                } catch (Exception e) {
                    Logger.e("EdgeResourceManager", "edge resource manager check download exception. e=" + e);
                }
            }
        } catch (Exception e) {
            Logger.e("EdgeResourceManager", "edge resource manager update app resource exception. e=" + e);
        }
    }
}
