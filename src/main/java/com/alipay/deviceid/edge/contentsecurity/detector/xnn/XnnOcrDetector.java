/*
 * Runs on-device image detection through the XMediaCoreService engine from a lazily built
 * singleton. The first detect call goes through init, which registers the media file service and
 * then starts two engine services, an OCR one under key content_OCR_ID and a classification one
 * under content_Classify_ID, each configured from IoTConfig. Each start records a status in
 * statusMap and, when the engine supports it, its config in configMap. detect looks both up by the
 * caller's commandId and sends an asynchronous request whose response is mapped to a status code
 * for the DetectCallback.
 */
package com.alipay.deviceid.edge.contentsecurity.detector.xnn;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.multimedia.api.transfer.APMFileService;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.old.OldFileService;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XHandler;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XMediaCoreService;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XRequest;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XResponse;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XServiceConfig;
import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.edge.contentsecurity.model.config.DetectConst;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xmedia.common.biz.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class XnnOcrDetector {

    /**
     * Double-checked locking in getInstance relies on this being volatile, so other threads never
     * see a partly built instance.
     */
    private static volatile XnnOcrDetector instance = null;

    /**
     * Incremented once per detect request and sent as that request's trans id, starting at 0.
     */
    private int transId = 0;

    /**
     * Only setContext assigns this, and initMediaService passes it to AppUtils, so it is still
     * null there unless setContext ran first.
     */
    private static Context appContext = null;

    /**
     * Start outcome per service key: BASE_SUCCESS once startService was called, PIC_OCR_NO_SUPPORT
     * when the engine rejects the config; a key with no entry has not been recorded.
     */
    public Map<String, DetectConst.StatusCode> statusMap = new HashMap<>();

    /**
     * Config per service key, filled only for services that were started, so detect treats a
     * missing entry as unsupported.
     */
    public Map<String, XServiceConfig> configMap = new HashMap<>();

    /**
     * Set once media service registration succeeds, so later calls do not register again.
     */
    private boolean servicesInited = false;

    /**
     * True once init has finished both steps; later init calls then return at once.
     */
    private boolean initialized = false;

    private XnnOcrDetector() {
    }

    public static XnnOcrDetector getInstance() {
        if (instance == null) {
            synchronized (XnnOcrDetector.class) {
                if (instance == null) {
                    instance = new XnnOcrDetector();
                }
            }
        }
        return instance;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * Called at the start of every detect, and synchronized with its flag checks so only one
     * thread performs setup. Service configs are started only after the media service registered;
     * if registration fails or config setup throws an Exception, initialized stays false and the
     * next detect tries again.
     */
    private synchronized void init() {
        try {
            if (initialized) {
                return;
            }

            initMediaService();
            if (!servicesInited) {
                return;
            }
            initServiceConfigs();

            initialized = true;
        } catch (Exception e) {
            Logger.e("EdgeXnnOcrDetector", e);
        }
    }

    /**
     * Points AppUtils at the app context and registers OldFileService as the APMFileService
     * implementation; an Exception leaves servicesInited false.
     */
    public final synchronized void initMediaService() {
        try {
            if (servicesInited) {
                return;
            }

            AppUtils.setApplicationContext(appContext);
            AppUtils.addDefaultIgnoreCheckDefaultServiceSet();
            AppUtils.registerMediaService(APMFileService.class, OldFileService.getIns());

            servicesInited = true;
        } catch (Exception e) {
            Logger.e("EdgeXnnOcrDetector", e);
        }
    }

    /**
     * Builds one config per model, both with id contentSecurity but with types contentSecurity and
     * commonClassify, and starts each under the key that detect callers must pass as commandId.
     * Only Errors are caught here; an Exception before the second start skips it and reaches the
     * handler in init.
     */
    public final synchronized void initServiceConfigs() {
        Logger.i("EdgeXnnOcrDetector", "xMedia init.");
        try {
            XServiceConfig config = new XServiceConfig();
            config.id = "contentSecurity";
            config.type = "contentSecurity";

            Map<String, Object> option = new HashMap<>();
            String commandId = "iot_sec_model_ocr";
            // The algorithm configuration string comes from IoTConfig under the model's command id
            // and reaches the engine as the algoConfig option.
            String configString = IoTConfig.getContentCheckConfig(commandId);
            option.put("algoConfig", configString);
            config.options = option;
            startService2("content_OCR_ID", config);

            XServiceConfig config1 = new XServiceConfig();
            config1.id = "contentSecurity";
            config1.type = "commonClassify";

            Map<String, Object> option1 = new HashMap<>();
            String commandId1 = "iot_sec_model_classify";
            String configString1 = IoTConfig.getContentCheckConfig(commandId1);
            option1.put("algoConfig", configString1);
            config1.options = option1;
            startService2("content_Classify_ID", config1);

        } catch (Error e) {
            Logger.e("EdgeXnnOcrDetector", "init xmedia service config error: " + e);
        }
    }

    /**
     * Asks the engine whether the config is supported, then starts it; a null config returns
     * without recording anything.
     */
    private void startService2(String key, XServiceConfig config) {
        Logger.i("EdgeXnnOcrDetector", "xMedia startService.");
        if (config == null) {
            return;
        }
        Logger.d("EdgeXnnOcrDetector", "Start service, config=" + config.toString());
        try {
            if (!XMediaCoreService.getInstance().isSupported(config)) {
                Logger.e("EdgeXnnOcrDetector", "Config is not supported, config=" + config.toString());
                // An unsupported service gets a status but no config, so detect answers
                // PIC_OCR_NO_SUPPORT for this key.
                statusMap.put(key, DetectConst.StatusCode.PIC_OCR_NO_SUPPORT);
                return;
            }

            // onServiceStarted only logs its errorCode, so a start that the engine later reports
            // as failed still counts as started below.
            XMediaCoreService.getInstance().startService(config, new XMediaCoreService.Callback() {
                @Override
                public void onServiceStarted(XServiceConfig config, int errorCode) {
                    super.onServiceStarted(config, errorCode);
                    Logger.d("EdgeXnnOcrDetector", "XMediaCoreService onServiceStarted, config=" + config.toString() +
                            ", errorCode=" + errorCode);
                }
            });

            // Status and config are stored together, so any key with a config also has a status.
            statusMap.put(key, DetectConst.StatusCode.BASE_SUCCESS);
            configMap.put(key, config);
            Logger.d("EdgeXnnOcrDetector", "XMediaCoreService start succeed, key= " + key + ", config=" + config.toString());
        } catch (Error e) {
            Logger.e("EdgeXnnOcrDetector", "XMediaCoreService start failed, error=" + e);
        }
    }

    /**
     * commandId is a service key such as content_OCR_ID, not an IoTConfig command id. Every
     * outcome, unsupported keys included, is delivered through callback rather than returned.
     */
    public final void detect(String commandId, String imageData, Map<String, Object> extra, final DetectCallback callback) {
        init();

        XServiceConfig config = configMap.get(commandId);
        // Because configMap is only filled together with statusMap, a key without a status has a
        // null config here, so startService2 returns without recording and the check below reports
        // no support.
        if (statusMap.get(commandId) == null) {
            startService2(commandId, config);
        }

        if (config == null || statusMap.get(commandId) == DetectConst.StatusCode.PIC_OCR_NO_SUPPORT) {
            Logger.e("EdgeXnnOcrDetector", "xnn detect failed, no support type: " + commandId);
            // The caller's extra map is handed back with an empty result string and needRepeat
            // false.
            callback.onResult(DetectConst.StatusCode.PIC_OCR_NO_SUPPORT, extra, "", false);
            return;
        } else {
            Logger.d("EdgeXnnOcrDetector", "detect, type=" + commandId + ", config=" + config.toString());
        }

        XRequest xRequest = new XRequest();
        xRequest.setServiceConfig(config);
        xRequest.setData(imageData);
        xRequest.setExtraData(extra);
        // Post-increment: the first request carries 0, the next 1, and so on.
        xRequest.setTransId(transId++);

        // Each path in the handler calls onResult once; for a Throwable that is not an Exception,
        // onResult is called before it is rethrown.
        XMediaCoreService.getInstance().requestAsync(xRequest, new XHandler() {
            @Override
            public void onResponse(XResponse response) {
                // BASE_RUNNING is what the callback sees if a non-Exception throwable interrupts
                // the checks before any status is chosen.
                DetectConst.StatusCode statusCode = DetectConst.StatusCode.BASE_RUNNING;
                // 仅在解析成功结果时出现的异常才保留重试标记
                boolean needRepeat = false;
                Map<String, Object> extra = null;
                String resultData = "";
                DetectConst.StatusCode failCode = null;
                // Checks run in order: missing response, missing extra data, nonzero engine error
                // code, missing result. The first one that fails sets failCode, and the result is
                // serialized only when all of them pass.
                try {
                    if (response == null) {
                        Logger.e("EdgeXnnOcrDetector", "on xnn detect response error, response is null");
                        failCode = DetectConst.StatusCode.PIC_OCR_NO_RESPONSE;
                    } else {
                        extra = response.getExtraData();
                        if (extra == null) {
                            Logger.e("EdgeXnnOcrDetector", "on xnn detect response error, extra is null");
                            failCode = DetectConst.StatusCode.PIC_OCR_NO_EXTRA;
                        } else if (response.getErrorCode() != 0) { //errorCode不等于0检测个体异常
                            Logger.e("EdgeXnnOcrDetector", "on xnn detect response error: " + response.getErrorCode());
                            statusCode = DetectConst.StatusCode.PIC_OCR_IN_ERROR;
                            // The description carries the engine code, so error code 5 becomes
                            // OCR_FAIL|5.
                            statusCode.setDesc("OCR_FAIL|" + response.getErrorCode());
                            failCode = statusCode;
                        } else if (response.getXResult() == null) {
                            Logger.e("EdgeXnnOcrDetector", "on xnn detect response error, image security result is null");
                            failCode = DetectConst.StatusCode.PIC_OCR_NO_RESULT;
                        } else {
                            needRepeat = true;
                            statusCode = DetectConst.StatusCode.BASE_SUCCESS;
                            resultData = response.getXResult().toJSONString();
                            Logger.d("EdgeXnnOcrDetector", "on xnn detect success, trace:" + response.getTransId() + ", " + resultData);
                        }
                    }
                } catch (Exception exp) {
                    // An exception while reading the response reports PIC_OCR_EXCEPTION with
                    // whatever extra and result were read so far.
                    statusCode = DetectConst.StatusCode.PIC_OCR_EXCEPTION;
                    Logger.e("EdgeXnnOcrDetector", "on xnn detect response exception" + exp);
                    callback.onResult(statusCode, extra, resultData, needRepeat);
                    return;
                } catch (Throwable throwable) {
                    callback.onResult(statusCode, extra, resultData, needRepeat);
                    throw throwable;
                }

                // Failures drop the result string and the repeat flag.
                if (failCode != null) {
                    callback.onResult(failCode, extra, "", false);
                    return;
                }
                // Success reports the serialized result with needRepeat true.
                callback.onResult(statusCode, extra, resultData, true);
            }
        });
    }

}
