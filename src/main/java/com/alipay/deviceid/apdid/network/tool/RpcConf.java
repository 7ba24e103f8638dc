/*
 * Keeps one lazily created shared RpcConf whose hostIndex selects one of five RpcHost
 * environments. Each environment carries a host with port, an SSL flag and a certificate string.
 * Callers set hostIndex and then call getHost to resolve it, and any index outside 0 to 4 falls
 * back to ONLINE.
 */
package com.alipay.deviceid.apdid.network.tool;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * rpc配置信息
 * 
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class RpcConf {
    /**
     * 环境索引：0正式，1预发，2沙箱，3测试，4开发
     */
    public int hostIndex = 0;

    /**
     * Created on the first getInstance call and reused afterwards, so a hostIndex set through it
     * is seen by every later caller.
     */
    private static RpcConf instance;

    public static RpcConf getInstance() {
        if (instance == null) {
            instance = new RpcConf();
        }
        return instance;
    }

    public final RpcHost getHost() {
        RpcHost host = RpcHost.ONLINE;
        switch (hostIndex) {
            case 0:
                host = RpcHost.ONLINE;
                break;
            case 1:
                host = RpcHost.PRE;
                break;
            case 2:
                host = RpcHost.SANDBOX;
                break;
            case 3:
                host = RpcHost.TEST;
                break;
            case 4:
                host = RpcHost.DEV;
                break;

            // For example, index 7 or -1 resolves to ONLINE, the same as 0.
            default:
                host = RpcHost.ONLINE;
                break;
        }
        return host;
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public enum RpcHost {
        /**
         * 开发环境
         */
        DEV("dev.rpc.example:80", false, ""),
        /**
         * 测试环境
         */
        TEST("test.rpc.example:443", true, ""),
        /**
         * 沙箱环境
         */
        SANDBOX("sandbox.rpc.example:443", true, ""),
        /**
         * 预发环境
         */
        PRE("pre.rpc.example:443", true, ""),
        /**
         * 正式环境
         */
        ONLINE("api.rpc.example:443", true, "");

        public String host;

        public boolean ssl;

        public String cert;

        private RpcHost(String host, boolean ssl, String cert) {
            this.host = host;
            this.ssl = ssl;
            this.cert = cert;
        }

    }

}
