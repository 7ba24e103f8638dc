/*
 * Holds the selected RPC environment as an int code and maps it to one of four host entries, each
 * with an SSL flag and a cert string. The setting starts at ENV_TEST, so getHost yields TEST until
 * setConfig changes it.
 */
package com.alipay.iotsdk.main.network.api.rpc;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class RpcEnvConfig {
    // default send to test

    private static RpcEnvConfig mInstance = null;

    public static final int ENV_ONLINE = 0;
    public static final int ENV_PRE = 1;
    public static final int ENV_TEST = 2;
    public static final int ENV_DEV = 3;

    private int mConfig = ENV_TEST;

    /**
     * Created lazily on the first call. Later calls share the one object, so setConfig on it
     * affects every getHost caller.
     */
    public static RpcEnvConfig getInstance() {
        if (mInstance == null) {
            mInstance = new RpcEnvConfig();
        }
        return mInstance;
    }

    public int getConfig() { return mConfig; }

    public void setConfig(int config) {
        this.mConfig = config;
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public enum RpcHost {
        /**
         * DEV is the only entry with ssl false.
         */
        DEV("alpha-host.example:80", false, "http2"),
        TEST("beta-host.example:443", true, ""),
        PRE("gamma-host.example:443", true, ""),
        ONLINE("main-host.example:443", true, "");

        public String host;
        public boolean ssl;
        public String cert;
        private RpcHost(String host, boolean ssl, String cert) {
            this.host = host;
            this.ssl = ssl;
            this.cert = cert;
        }
    }

    public RpcHost getHost() {
        // unknown config values fall back to ONLINE
        RpcHost host = RpcHost.TEST;
        switch (mConfig) {
            case ENV_ONLINE:
                host = RpcHost.ONLINE;
                break;
            case ENV_PRE:
                host = RpcHost.PRE;
                break;
            case ENV_TEST:
                host = RpcHost.TEST;
                break;
            case ENV_DEV:
                host = RpcHost.DEV;
                break;
            default:
                host = RpcHost.ONLINE;
                break;
        }
        return host;
    }
}
