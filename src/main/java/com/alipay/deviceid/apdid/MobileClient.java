/*
 * Lighter client that gets the device token through the RPC service and ApdidTokenClient instead
 * of the native export layer. getInstance builds one instance whose constructor registers logging
 * and starts the shared token client with initAsync. initToken sets up RpcService for the current
 * RpcConf host and requests a token asynchronously, handing the result to the listener. getToken
 * returns the result currently held by ApdidTokenClient, and initNetwork only changes RpcConf's
 * hostIndex, which initToken reads on each call.
 */
package com.alipay.deviceid.apdid;

import android.content.Context;

import com.alipay.deviceid.apdid.client.ApdidTokenClient;
import com.alipay.deviceid.apdid.logger.LogClient;
import com.alipay.deviceid.apdid.network.service.impl.RpcService;
import com.alipay.deviceid.apdid.network.tool.RpcConf;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MobileClient {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built client.
     */
    private static volatile MobileClient mInstance = null;
    private Context mContext = null;
    private ApdidTokenClient mApdidTokenClient = null;

    /**
     * 使用MobileClient的app的context<br>
     * 建议使用ApplicationContext
     */
    private MobileClient(Context context) {
        if (context != null) {
            mContext = context;
        } else {
            throw new IllegalArgumentException("MobileClient initialization error: context is null.");
        }

        LogClient.register();

        mApdidTokenClient = ApdidTokenClient.getOrCreate(mContext);
        mApdidTokenClient.initAsync();
    }

    /**
     * 获取实例
     *
     * @param context 建议使用ApplicationContext
     */
    public static MobileClient getInstance(Context context) {
        // As in IoTClient, only the first successful call's context is used, and a null context
        // leaves mInstance null.
        if (mInstance == null) {
            synchronized (MobileClient.class) {
                if (mInstance == null) {
                    mInstance = new MobileClient(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化并获取Token。
     */
    public void initToken(String secId, String secKey, final TokenListener listener) {
        initToken(secId, secKey, null, listener);
    }

    /**
     * 初始化并获取Token。
     *
     * @param argMap 可选参数
     */
    public void initToken(String secId, String secKey, Map<String, String> argMap, final TokenListener listener) {
        // Each call re-initializes RpcService with the current RpcConf host and secId, passing
        // empty strings and null for its other settings, before the token request starts.
        RpcConf.RpcHost rpcHost = RpcConf.getInstance().getHost();
        RpcService rpcService = RpcService.getInstance(mContext);
        rpcService.init(secId, "", "", "");
        rpcService.initRpc(rpcHost);
        rpcService.initMdap("", null);

        // The callback turns a TokenResult into a SecToken; note that the constructor takes the
        // token first and the code second.
        mApdidTokenClient.requestToken(secId, secKey, argMap, new ApdidTokenClient.TokenCallback() {
            @Override
            public void onResult(ApdidTokenClient.TokenResult tokenResult) {
                listener.onResult(new SecToken(tokenResult.token, tokenResult.code));
            }
        });
    }

    /**
     * 获取已获取的Token
     */
    public SecToken getToken() {
        ApdidTokenClient.TokenResult res = mApdidTokenClient.getToken();
        return new SecToken(res.token, res.code);
    }

    /**
     * 初始化网络地址。如环境等。
     */
    public void initNetwork(int env) {
        // env is stored as-is in RpcConf's hostIndex, with no range check here.
        RpcConf.getInstance().hostIndex = env;
    }

    /**
     * Unlike IoTClient.SecToken, this carries no description, and its constructor takes the token
     * before the code.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public static class SecToken {
        public int code;
        public String apdidToken;

        public SecToken(String apdidToken, int code) {
            this.code = code;
            this.apdidToken = apdidToken;
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public interface TokenListener {
        /**
         * 获取token结果回调
         */
        void onResult(SecToken token);
    }
}
