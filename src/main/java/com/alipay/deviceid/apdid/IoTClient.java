/*
 * Public entry point that starts the device-token SDK through a native export layer and returns
 * the token it produces. getInstance builds one client with an Android context, and its
 * constructor sets up the security initializer, the log client, IoTExport and the shared
 * ApdidTokenClient. initToken fills the static TokenParam map and MemoryConfig, registers the
 * listener and passes the options as JSON to secInit. getToken later reads the token back as JSON.
 * Both token calls first check the "switch" value in IoTConfig and stop with a fixed code when it
 * is 0; setTaOtaTask and unregisterTaOta drive the OTA task held by ApdidTokenClient.
 */
package com.alipay.deviceid.apdid;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alipay.deviceid.apdid.client.ApdidTokenClient;
import com.alipay.deviceid.apdid.collector.AppInfo2;
import com.alipay.deviceid.apdid.config.MemoryConfig;
import com.alipay.deviceid.apdid.storage.PrefStore;
import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.apdid.javani.IoTExport;
import com.alipay.deviceid.apdid.logger.LogClient;
import com.alipay.deviceid.edge.contentsecurity.SecurityInitializer;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class IoTClient {
    /**
     * Declared volatile so the double-checked lock in getInstance never hands out a reference to a
     * partly constructed client.
     */
    private static volatile IoTClient mInstance = null;
    private Context mContext = null;
    private IoTExport mIoTExport = null;

    /**
     * 服务实例的单例模式
     */
    public static IoTClient getInstance(Context ctx) {
        // Only the first successful call's context is used; later calls return the existing
        // instance whatever they pass. If the constructor throws, mInstance stays null and the
        // next call tries again.
        if (mInstance == null) {
            synchronized (IoTClient.class) {
                if (mInstance == null) {
                    mInstance = new IoTClient(ctx);
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置参数
     */
    public static void setConfig(String name, String value) {
        IoTConfig.getInstance().setConfig(name, value);
    }

    /**
     * A null context is rejected before anything else runs; a valid one is also given to IoTConfig
     * as its static context.
     */
    private IoTClient(Context ctx) {
        if (ctx != null) {
            mContext = ctx;
            IoTConfig.setContext(mContext);
        } else {
            throw new IllegalArgumentException("IoTClient initialization error: context is null.");
        }
        // Security and logging are set up before IoTExport is obtained, and the ApdidTokenClient
        // shared through getOrCreate is started last with initAsync.
        SecurityInitializer.init(mContext);
        LogClient.register();
        this.mIoTExport = IoTExport.getInstance(ctx);
        ApdidTokenClient.getOrCreate(mContext).initAsync();
    }

    /**
     * 自定义SO的load接口
     */
    public void loadLibrary() {
        mIoTExport.loadLibrary();
    }

    /**
     * 自定义网络接口封装
     */
    public void initNetwork(int type, String hostFmt, String envHost, String hostKey, String ep) {
        IoTExport.initNetworkWrap(type, hostFmt, envHost, hostKey, ep);
    }

    /**
     * 使Secure lib在Logcat中输出日志
     */
    public void regLogcatInside() {
        mIoTExport.secRegLogcat();
    }

    /**
     * 初始化sdk
     */
    public int initToken(String secId, String secKey, TokenListener listener){
        return initToken(secId, secKey, null, listener);
    }

    /**
     * 初始化sdk
     *
     * @param des
     *            可选项，用于保存设置的参数
     */
    public int initToken(String secId, String secKey, Map<String, String> des, TokenListener listener) {
        // When the "switch" setting reads 0, the call returns a fixed negative code at once,
        // before the arguments are checked and without calling the listener.
        if (IoTConfig.getInstance().getApdidtokenConfigInt("switch") == 0) {
            return -2097151655;
        }
        // A blank secId or secKey is thrown to the caller as an exception rather than returned as
        // a result code.
        if (StringTool.isBlank(secId) || StringTool.isBlank(secKey)) {
            throw new IllegalArgumentException("initToken input param error");
        }

        // Each optional value is looked up in des by its TokenParam key, with the third argument
        // as the default: app name and version come from AppInfo2, the store directory from the
        // app's files dir, and the supplier number from PrefStore; the rest default to empty
        // strings or "0". The app name is looked up and stored under KEY_APP_ID.
        String appName = StringTool.getValue(des, TokenParam.KEY_APP_ID, AppInfo2.getInstance().getAppName(mContext));
        String appVer = StringTool.getValue(des, TokenParam.KEY_APP_VER, AppInfo2.getInstance().getVersionName(mContext));
        String storeDir = StringTool.getValue(des, TokenParam.KEY_STORE_DIR, mContext.getFilesDir().getAbsolutePath());
        String sup = StringTool.getValue(des, TokenParam.KEY_SUP_NO, PrefStore.getSupplierNo(mContext));
        String itemId = StringTool.getValue(des, TokenParam.KEY_ITEM_ID, "");
        String cameraId = StringTool.getValue(des, TokenParam.KEY_CAMERA_ID, "");
        String privacyAvoid = StringTool.getValue(des, TokenParam.KEY_PRIVACY_AVOID, "0");

        // The same values go into the static TokenParam map, where KEY_APP_NAME and KEY_APP_KEY
        // receive secId and secKey again and the channel is fixed to "openapi". Later reads
        // through TokenParam.getParam see the values from the most recent initToken call.
        TokenParam.setParam(TokenParam.KEY_SEC_ID, secId);
        TokenParam.setParam(TokenParam.KEY_SEC_KEY, secKey);
        TokenParam.setParam(TokenParam.KEY_APP_NAME, secId);
        TokenParam.setParam(TokenParam.KEY_APP_KEY, secKey);
        TokenParam.setParam(TokenParam.KEY_APP_ID, appName);
        TokenParam.setParam(TokenParam.KEY_APP_VER, appVer);
        TokenParam.setParam(TokenParam.KEY_APP_CHANNEL, "openapi");
        TokenParam.setParam(TokenParam.KEY_STORE_DIR, storeDir);
        TokenParam.setParam(TokenParam.KEY_SUP_NO, sup);
        TokenParam.setParam(TokenParam.KEY_ITEM_ID, itemId);
        TokenParam.setParam(TokenParam.KEY_CAMERA_ID, cameraId);
        TokenParam.setParam(TokenParam.KEY_PRIVACY_AVOID, privacyAvoid);

        // MemoryConfig holds the same options in memory, and its option object is what gets
        // serialized for secInit below.
        MemoryConfig mem  = MemoryConfig.getInstance();
        mem.setOptions(secId, secKey, itemId, sup, appName, appVer, storeDir, cameraId, privacyAvoid);
        // 只持久化supplierno，其他存放内存
        PrefStore.putString(mContext, "supno", sup);

        // The listener is registered on mIoTExport before secInit runs.
        mIoTExport.setListener(listener);
        // 配置中含有secKey，不输出内容
        Logger.d("config json prepared");
        // The full option set, secKey included, is serialized with fastjson and passed to the
        // native init, while only a fixed message is logged.
        int code = mIoTExport.secInit(JSON.toJSONString(mem.option));
        // On a non-zero code the listener is called here with that code and an empty desc and
        // token, and the same code is returned. On 0 this method does not call the listener
        // itself.
        if (code != 0) {
            // 初始化失败时直接回调结果
            listener.onResult(new SecToken(code, "", ""));
        }
        return code;
    }

    /**
     * 只单纯返回token。
     */
    public SecToken getToken() {
        // Uses the same switch gate as initToken, but here the fixed code comes back inside a
        // SecToken with a description.
        if (IoTConfig.getInstance().getApdidtokenConfigInt("switch") == 0) {
            return new SecToken(-2097151655, "apdidtoken switch off", "");
        }
        String secTokenStr = mIoTExport.secGetToken();
        int code;
        String sub = "";
        String apdidToken = "";
        Logger.printJson("secToken: ", secTokenStr);
        try{
            // Expects a JSON object with an integer "code" and the strings "desc" and "atoken";
            // for example, {"code":0,"desc":"ok","atoken":"abc"} gives SecToken(0, "ok", "abc").
            JSONObject jsonRet = new JSONObject(secTokenStr);
            code = jsonRet.getInt("code");
            sub = StringTool.getValue(jsonRet, "desc");
            apdidToken = StringTool.getValue(jsonRet, "atoken");
        }catch(JSONException e){
            Logger.e(e);
            code = -2097151657;
            sub = "parse json error";
            apdidToken = "";
        }
        return new SecToken(code, sub, apdidToken);
    }

    public void setTaOtaTask(TAOTATask task) {
        // The task is attached to the fotaTask of the ApdidTokenClient for this context and
        // started with 600. When that client has no fotaTask, the task is not stored and nothing
        // starts.
        ApdidTokenClient tokenClient = ApdidTokenClient.getOrCreate(mContext);
        if (tokenClient.fotaTask != null) {
            tokenClient.fotaTask.otaTask = task;
            tokenClient.fotaTask.start(600);
        }
    }

    public void unregisterTaOta() {
        // Stops the same fotaTask that setTaOtaTask starts, and does nothing when there is none.
        ApdidTokenClient tokenClient = ApdidTokenClient.getOrCreate(mContext);
        if (tokenClient.fotaTask != null) {
            tokenClient.fotaTask.stop();
        }
    }

    /**
     * Result passed to TokenListener and returned by getToken. code carries the native result,
     * which initToken treats as a failure when non-zero; desc is a text description, and
     * apdidToken is the token or an empty string on the error paths above.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public static class SecToken {
        public int code;
        public String desc;
        public String apdidToken;

        public SecToken(int code, String desc, String apdidToken) {
            this.code = code;
            this.desc = desc;
            this.apdidToken = apdidToken;
        }
    }

    /**
     * Receives the result of initToken; this class calls it directly only when secInit returns a
     * non-zero code.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public interface TokenListener {
        /**
         * 初始化结果的回调
         *
         * @see IoTClient.SecToken
         */
        void onResult(SecToken token);
    }

    /**
     * Implemented by the host app so the OTA task can register, track and report modules; it is
     * installed through setTaOtaTask.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public interface TAOTATask {
        @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
        enum OtaStatus {
            DOWNLOADED, INSTALLED, FINISHED,
        }

        /**
         * Passed to registerApp; its two hooks carry a module's versions, package name and hashes
         * before and after a download, and each returns a boolean.
         */
        @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
        interface Callback {
            boolean onBeforeDownload(String moduleName, String moduleVersion, String currentVersion, String packageName, String curHash, String curBaseMoudle);
            boolean onAfterDownload(String moduleName, String moduleVersion, String currentVersion, String packageName, String downloadFileName, String downloadHash);
        }

        /**
         * 开发者在此方法中实现业务注册逻辑，如果注册成功，返回true，否则，返回false;
         * @param moduleName 模块名
         * @param moduleVersion 服务端返回的ta的最新版本
         * @param currentVersion ta设备上用的是哪个版本
         * @param callback 通过这个callback会出发下载etc操作
         * @return 注册成功返回true
         */
        boolean registerApp(String moduleName,
                            String moduleVersion,
                            String currentVersion,
                            Callback callback);

        /**
         * Counterpart of registerApp for the named module.
         */
        void unregisterApp(String moduleName);

        void reportOtaStatus(OtaStatus otaStatus,
                             String moduleName,
                             String moduleVersion,
                             String currentVersion,
                             String currentHash,
                             String timeStamp);

        /**
         * 当发生OtaError后回调
         */
        void notifyOtaError(String moduleName,
                            String moduleVersion,
                            String currentVersion,
                            String errCode,
                            String errMsg,
                            String extraInfo);
    }
}
