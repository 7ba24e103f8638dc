/*
 * Holds logger settings in the form passed to native init: enum choices are stored as their
 * ordinals, so the public fields are plain values. Four constructors share this mapping. Two of
 * them add max_size, which is otherwise 0, and two accept a BifrostHostInfo whose host and port,
 * certificate and SSL flag are copied into private fields. Field initializers run before any
 * constructor body even though the fields are declared below, so certificate and certificateName
 * start empty and needSSL starts true until host info overrides them.
 */
package com.alipay.android.iot.iotsdk.transport.logging.biz;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostHostInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class LogCfg {

    /**
     * Stays zero unless a constructor taking max_size sets it.
     */
    public long max_size = 0L;

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public enum LogSubDir{
        DLOG,
        CLOG,
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public enum LogLevel {

        VBS, DBG, INF, WRN, ERR, FTL,
    };

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public enum Platform {
        Linux, Android, Windows

    };

    public LogCfg(String appName, LogSubDir sub_dir, Platform platform, LogLevel level, boolean crypt, boolean
            console) {
        this.dir = appName;
        // Ordinals, not names, are stored: LogSubDir.CLOG becomes 1 and Platform.Android becomes
        // 1, so reordering any of these enums changes the stored values.
        this.sub_dir = sub_dir.ordinal();
        this.platform = platform.ordinal();
        this.level = level.ordinal();
        this.crypt = crypt;
        this.console = console;
    }

    public LogCfg(String appName, LogSubDir sub_dir, Platform platform, LogLevel level, boolean crypt, boolean
            console, long max_size) {
        this.dir = appName;
        this.sub_dir = sub_dir.ordinal();
        this.platform = platform.ordinal();
        this.level = level.ordinal();
        this.crypt = crypt;
        this.console = console;

        this.max_size = max_size;
    }


    public LogCfg(String appName, LogSubDir sub_dir, Platform platform, LogLevel level, boolean crypt, boolean console,
                  BifrostHostInfo bifrostHostInfo) {
        this.dir = appName;
        this.sub_dir = sub_dir.ordinal();
        this.platform = platform.ordinal();
        this.level = level.ordinal();
        this.crypt = crypt;
        this.console = console;

        this.max_size = 0;

        // A null host info keeps hostPort null, certificate and certificateName empty, and needSSL
        // true.
        if (bifrostHostInfo != null) {
            hostPort = bifrostHostInfo.getHostPort();
            certificate = bifrostHostInfo.getCertificate();
            needSSL = bifrostHostInfo.isNeedSSL();

            // split drops trailing empty strings, so "host:" gives one part and throws, while
            // ":443" gives two parts and leaves certificateName empty; "host:443" yields
            // certificateName "host".
            String[] hostPortParts = hostPort.split(":");
            if (hostPortParts.length < 2) {
                throw new IllegalArgumentException("Missing host or port.  hostPort = " + hostPort);
            }
            this.certificateName = hostPortParts[0];
        }
    }

    public LogCfg(String appName, LogSubDir sub_dir, Platform platform, LogLevel level, boolean crypt, boolean console,
                  BifrostHostInfo bifrostHostInfo, long max_size) {
        this.dir = appName;
        this.sub_dir = sub_dir.ordinal();
        this.platform = platform.ordinal();
        this.level = level.ordinal();
        this.crypt = crypt;
        this.console = console;

        if (bifrostHostInfo != null) {
            hostPort = bifrostHostInfo.getHostPort();
            certificate = bifrostHostInfo.getCertificate();
            needSSL = bifrostHostInfo.isNeedSSL();

            // This is the same host:port check as in the constructor above, and it runs before
            // max_size is stored, so a rejected value throws first.
            String[] hostPortParts = hostPort.split(":");
            if (hostPortParts.length < 2) {
                throw new IllegalArgumentException("Missing host or port.  hostPort = " + hostPort);
            }
            this.certificateName = hostPortParts[0];
        }

        this.max_size = max_size;

    }

    public String dir;
    public int sub_dir;
    private String hostPort;

    private String certificate = "";
    private String certificateName = "";
    private boolean needSSL = true;

    public int platform;
    public int level;
    public boolean crypt;       // whether logs should be encrypted
    public boolean console;      // echo to console or not
}
