package com.alipay.iotsdk.main.network.download.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A download failure with its code. Unchecked, so it passes through DownloadThread's callbacks,
 * which declare nothing. Codes below 100 are the engine's own; an HTTP status the server answered
 * with (404, 500, ...) is passed on as the code.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "download", Level = "framework", Product = "IoTSDK-Core")
public class DownloadException extends RuntimeException {
    /**
     * DownloadInfo.Builder.build: no url
     */
    public static final int CODE_URL_NULL = 0;
    /**
     * DownloadInfo.Builder.build: no path
     */
    public static final int CODE_PATH_NULL = 1;
    /**
     * reading from the network or writing the file failed, after every retry
     */
    public static final int CODE_IO_ERROR = 2;
    /**
     * the downloaded file does not match its md5 / sha256 digest
     */
    public static final int CODE_DIGEST_MISMATCH = 3;

    private final int code;

    public DownloadException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
