/*
 * Runs dynamic checks over the SCP event channel and routes the results. dispatchDetect parses a
 * JSON config on a pool thread, keeps it only for android, and runs detectOnline unless the
 * command's bit is set in the "dynamic_detect" config. A non-null result goes to
 * saveDynamicConfig, which attaches it to the model and posts the model to the client's
 * dynamicTask. detectLocalCore follows the same delay, "dynamic_detect_v3" check and SCP call
 * under a different protocol id, and returns result fields in a map. Both detection paths block
 * their thread for the configured interval and report cost and error code through IoTMdap.
 */
package com.alipay.deviceid.apdid.dynamic;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.apdid.client.ApdidTokenClient;
import com.alipay.deviceid.apdid.config.BehaviorType;
import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.apdid.javani.IoTMdap;
import com.alipay.deviceid.apdid.scp.ScpFramework;
import com.alipay.deviceid.apdid.scp.ScpFrameworkResult;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.deviceid.tool.other.ThreadPoolFrame;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public final class DynamicProcess {
    private static final String TAG = "DynamicProcess";

    private final int checkIntervalMs = 50;

    /**
     * Returns null when the command is blank, when v3 bit 1 is off after the wait, or when the
     * config serializes blank. Otherwise it returns a map, possibly empty, holding "dynamicData"
     * from the reply's "ret" and "dynamicConfig" from its "ext".
     */
    static Map<String, String> detectLocalCore(DynamicModel config) {
        boolean isDynamicCheck = config.isDynamicCheck();
        if (!isDynamicCheck) {
            Logger.e(TAG, "dynamicCheckLocal. isDynamicCheck is false.");
            return null;
        }
        int swi = config.getDynamicSwitch();
        int interval = config.getDynamicInterval();
        Logger.i(TAG, "dynamicSwi:" + swi + ",interval:" + interval);

        // The wait is the interval rounded up to 50 ms steps: 120 gives three sleeps, about 150
        // ms. The default -1, and 0, skip waiting. An exception ends the wait early but the check
        // still runs.
        while (interval > 0) {
            try {
                // 按配置延时
                Thread.sleep(50);
                interval = interval - 50;
            } catch (Exception e) {
                break;
            }
        }

        // The switch is read after the wait, so the check uses the value current when the delay
        // ends.
        if (!isV3SwitchOpen(1)) {
            Logger.e(TAG, "dynamicCheckLocal. V3 switch is closed.");
            return null;
        }
        // The whole model, with its JSONField key names, becomes the SCP request properties.
        String configStr = JSON.toJSONString(config);
        if (StringTool.isBlank(configStr)) {
            Logger.e(TAG, "dynamicCheckLocal. config is null.");
            return null;
        }
        Map<String, String> dataMap = new HashMap<String, String>();
        Logger.d(TAG, "dynamicCheckLocal. protocol=" + "3ffc6479504fce3c" + ", config=" + configStr);
        // errCode stays -1 if the reply is null or its properties are blank. It takes the
        // transport code when that is nonzero, and otherwise the "err" value from the reply JSON.
        int errCode = -1;
        double startTime = 0;
        double endTime = 0;
        try {
            // Cost is end minus start in milliseconds, reported as a string such as "35.0". If
            // sendScpEvent throws, no cost is reported and the catch path runs instead.
            startTime = System.currentTimeMillis();
            ScpFrameworkResult result = ScpFramework.sendScpEvent("3ffc6479504fce3c", configStr, null, -1);
            endTime = System.currentTimeMillis();
            if (result == null) {
                Logger.e(TAG, "dynamicCheckLocal. scpResult is null.");
            } else if (result.errorCode != 0) {
                errCode = result.errorCode;
                Logger.e(TAG, "dynamicCheckLocal. scpResult.error = " + result.errorCode);
            } else if (StringTool.isBlank(result.properties)) {
                Logger.e(TAG, "dynamicCheckLocal. scpResult.properties is blank.");
            } else {
                Logger.d(TAG, "dynamicCheckLocal. scpResult=" + result);
                // The cast assumes an object; properties holding a JSON array throw here, are
                // caught below, and the method still returns the map.
                JSONObject data = (JSONObject) JSON.parse(result.properties);
                if (data != null) {
                    String nativeResult = data.getString("ret");
                    if (nativeResult != null) {
                        dataMap.put("dynamicData", nativeResult);
                    }
                    String extResult = data.getString("ext");
                    if (extResult != null) {
                        dataMap.put("dynamicConfig", extResult);
                    }
                    errCode = data.getIntValue("err");
                    // A reported success missing either field becomes -2. For example, err 0 with
                    // ext "" gives -2, while "dynamicData" is still put in the map.
                    if ((StringTool.isBlank(nativeResult) || StringTool.isBlank(extResult)) && errCode == 0) {
                        errCode = -2;
                    }
                    Logger.d(TAG, "dynamicCheckLocal. nativeResult=" + nativeResult + ", extResult=" + extResult + ", errCode=" + errCode);
                }
            }

            // onDynamicDetect receives dynamicCmd as its trace argument and dynamicTrace as its
            // num argument.
            String trace = StringTool.getNonNullString(config.dynamicCmd);
            String num = StringTool.getNonNullString(config.dynamicTrace);
            String errCodeStr = String.valueOf(errCode);
            String lastTime = String.valueOf(endTime - startTime);
            Map<String, String> extInfo = new HashMap<String, String>();
            extInfo.put("cost", lastTime);
            extInfo.put("error", errCodeStr);
            // This report is made whenever the SCP call returns without throwing, including a null
            // reply, so each attempt is recorded with its error code under the "Local" label.
            IoTMdap.getInstance().onDynamicDetect("Local", trace, num, extInfo);
        } catch (Exception e) {
            Logger.e(TAG, e);
            IoTMdap.getInstance().onMdapFull(BehaviorType.UC_DYNAMIC_ERROR, "native", e.getMessage());
        }
        return dataMap;
    }

    /**
     * Checking v3 bit 1 here first returns null at once without the configured wait;
     * detectLocalCore checks the same bit again after waiting.
     */
    public static Map<String, String> detectLocal(DynamicModel config){
        if (isV3SwitchOpen(1)) {
            return detectLocalCore(config);
        } else {
            return null;
        }
    }

    /*
     * detectOnline
     *   同步调用在线检测，返回结果中的ret字段
     */
    public static String detectOnline(DynamicModel config) {
        String nativeResult = null;
        boolean bCheck = config.isDynamicCheck();
        if (!bCheck) {
            Logger.e(TAG, "dynamicCheck. isDynamicCheck false.");
            return null;
        }
        int swi = config.getDynamicSwitch();
        int interval = config.getDynamicInterval();
        Logger.i(TAG, "dynamicSwi:" + swi + ",interval:" + interval);

        while (interval > 0) {
            try {
                // 按配置延时
                Thread.sleep(50);
                interval = interval - 50;
            } catch (Exception e) {
                break;
            }
        }

        if (!isV3SwitchOpen(1)) {
            Logger.e(TAG, "dynamicCheck. V3 switch closed.");
            return null;
        }
        String chkConfig = JSON.toJSONString(config);
        if (StringTool.isBlank(chkConfig)) {
            Logger.e(TAG, "dynamicCheck. config is null.");
            return null;
        }

        Logger.d(TAG, "dynamicCheck. protocol=" + "dc126087feb91952" + ", config=" + chkConfig);
        int errCode = -1;
        double startTime = 0;
        double endTime = 0;
        try {
            startTime = System.currentTimeMillis();
            // Same request flow as detectLocalCore but under its own protocol id, and only "ret"
            // is read from the reply.
            ScpFrameworkResult result = ScpFramework.sendScpEvent("dc126087feb91952", chkConfig, null, -1);
            endTime = System.currentTimeMillis();
            if (result == null) {
                Logger.e(TAG, "scpResult is null.");
            } else if (result.errorCode != 0) {
                errCode = result.errorCode;
                Logger.e(TAG, "scpResult return error:" + errCode);
            } else if (StringTool.isBlank(result.properties)) {
                Logger.e(TAG, "scpResult.properties is blank.");
            } else {
                Logger.d(TAG, "dynamicCheck. scpResult=" + result);
                JSONObject data = (JSONObject) JSON.parse(result.properties);
                if (data != null) {
                    nativeResult = data.getString("ret");
                    errCode = data.getIntValue("err");
                    // Only a blank "ret" turns success into -2 here; unlike the local path, "ext"
                    // is not required.
                    if (StringTool.isBlank(nativeResult) && errCode == 0) {
                        errCode = -2;
                    }
                }
            }

            String trace = StringTool.getNonNullString(config.dynamicCmd);
            String num = StringTool.getNonNullString(config.dynamicTrace);
            String errCodeStr = String.valueOf(errCode);
            String lastTime = String.valueOf(endTime - startTime);
            Map<String, String> extInfo = new HashMap<String, String>();
            extInfo.put("cost", lastTime);
            extInfo.put("error", errCodeStr);
            Logger.d(TAG, "dynamicCheck: dynamicCmd=" + trace + ", dynamicTrace=" + num + ", cost=" + lastTime + ", err=" + errCodeStr);
            IoTMdap.getInstance().onDynamicDetect("Online", trace, num, extInfo);
        } catch (Exception e) {
            Logger.e(TAG, e);
            IoTMdap.getInstance().onMdapFull(BehaviorType.UC_DYNAMIC_ERROR, "native", e.getMessage());
        }
        // nativeResult can be non-null even when "err" is nonzero, and dispatchDetect saves any
        // non-null value.
        return nativeResult;
    }

    /*
     * saveDynamicConfig
     *   save检测数据到model，并交给client的dynamicTask处理
     */
    public static void saveDynamicConfig(Context context, DynamicModel model, String value) {
        // A null model or blank value returns with nothing changed and no task posted.
        if (model == null || StringTool.isBlank(value)) {
            return;
        }
        model.dynamicData = value;

        // The model is set on dynamicTask before postImmediateTask so the posted task sees this
        // model. If dynamicTask is null, the data stays only on the model object.
        ApdidTokenClient client = ApdidTokenClient.getOrCreate(context);
        if (model != null && client.dynamicTask != null) {
            client.dynamicTask.dynamicModel = model;
            client.dynamicTask.postImmediateTask();
        }
    }

    /*
     * buildDynamicConfig
     *   构造检测配置并保存检测数据，返回配置的JSON
     */
    public static String buildDynamicConfig(Context context, String data, String dynamicTrace, String dynamicNum, String dynamicCmd) {
        try {
            DynamicModel model = new DynamicModel();
            // String.valueOf on a null String reference yields the text "null", so dynamicCmd and
            // dynamicNum are never null. dynamicTrace is assigned as given and may stay null.
            model.dynamicCmd = String.valueOf(dynamicCmd);
            model.dynamicNum = String.valueOf(dynamicNum);
            model.dynamicTrace = dynamicTrace;
            // The data is saved before serializing, so the returned JSON includes "dynamicData"
            // whenever data was non-blank; null is returned only on an exception.
            saveDynamicConfig(context, model, data);
            return JSON.toJSONString(model);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns immediately. Parsing, filtering, the online check and saving all run on a
     * ThreadPoolFrame worker, and exceptions there are only logged.
     */
    public final void dispatchDetect(final Context context, final String config) {
        Logger.d(TAG, "====== distribute ======");
        // run dynamic detection in background
        ThreadPoolFrame.getInstance().normalExecute(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (StringTool.isBlank(config)) {
                        Logger.e(TAG, "config is null process end");
                        return;
                    }

                    DynamicModel dynamicModel = JSON.parseObject(config, DynamicModel.class);
                    if (dynamicModel == null) {
                        Logger.e(TAG, "dynamicModel is null");
                        return;
                    }
                    Logger.d(TAG, "dynamicModel: " + JSON.toJSONString(dynamicModel));

                    String os = StringTool.getNonNullString(dynamicModel.os);
                    // A null os becomes a non-null string, and the match ignores case, so
                    // "Android" passes and a missing os fails.
                    if (!"android".equals(os.toLowerCase())) {
                        Logger.e(TAG, "OS is not android");
                        return;
                    }

                    int dynamicCmd = dynamicModel.getDynamicCmdCode();
                    // A set bit in "dynamic_detect" disables that command, the reverse of
                    // isV3SwitchOpen, where a set bit enables. For command 3 the flag is 8: switch
                    // 0 leaves every command enabled, and 12 (binary 1100) disables it. Java masks
                    // int shift counts to 5 bits, so command 33 also gives flag 2.
                    int flag = 1 << dynamicCmd;
                    int switchValue = IoTConfig.getInstance().getDynamicDetectConfigInt("dynamic_detect");
                    boolean close = false;
                    if (switchValue != 0) {
                        close = (switchValue & flag) == flag;
                    }

                    Logger.d(TAG, "check switch close:" + close + ", flag:" + flag + ", switch:" + switchValue);
                    if (!close) {
                        String data = DynamicProcess.detectOnline(dynamicModel);
                        if (data != null) {
                            Logger.d(TAG, "dynamicCheck result data=" + data);
                            saveDynamicConfig(context, dynamicModel, data);
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
            }
        });
    }

    /**
     * "dynamic_detect_v3" value 0 always means closed. Otherwise every bit of flag must be set:
     * with flag 1, switch 3 is open and switch 2 is closed.
     */
    public static boolean isV3SwitchOpen(int flag){
        int switchValue = IoTConfig.getInstance().getDynamicDetectConfigInt("dynamic_detect_v3");
        boolean open = false;
        if (switchValue != 0) {
            open = (switchValue & flag) == flag;
        }

        Logger.d(TAG, "check switch open:" + open + ", flag:" + flag + ", switch:" + switchValue);
        return open;
    }
}
