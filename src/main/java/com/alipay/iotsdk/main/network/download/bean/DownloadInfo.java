package com.alipay.iotsdk.main.network.download.bean;

import com.alipay.iotsdk.main.network.download.callback.DownloadListener;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * One download task: where from (uri), where to (path), how big (size), how far (progress), its
 * status and its byte ranges. A row of download_info holds everything but the listener, the
 * exception and the ranges, which have their own rows.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "download", Level = "framework", Product = "IoTSDK-Core")
public class DownloadInfo {
    /**
     * Status values, as DownloadResponseImpl turns them into listener calls.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_WAIT = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_ERROR = 6;
    public static final int STATUS_REMOVED = 7;

    /**
     * verifyType values: the digest is an MD5 or a SHA-256, in hex
     */
    public static final int VERIFY_TYPE_MD5 = 1001;
    public static final int VERIFY_TYPE_SHA256 = 1002;

    private String id;
    private String targetId;
    private String version;
    private String uri;
    private String path;
    private String digest = "";
    private String flag;
    private long size;
    private long progress;
    private long createAt;
    private int verifyType;
    private int diffPackage;
    private int status = STATUS_NONE;
    private DownloadException exception;
    private DownloadListener downloadListener;
    private List<DownloadThreadInfo> downloadThreadInfos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public int getDiffPackage() {
        return diffPackage;
    }

    public void setDiffPackage(int diffPackage) {
        this.diffPackage = diffPackage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DownloadException getException() {
        return exception;
    }

    public void setException(DownloadException exception) {
        this.exception = exception;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public List<DownloadThreadInfo> getDownloadThreadInfos() {
        return downloadThreadInfos;
    }

    public void setDownloadThreadInfos(List<DownloadThreadInfo> downloadThreadInfos) {
        this.downloadThreadInfos = downloadThreadInfos;
    }

    /**
     * 0 to 100; 0 while the size is not known.
     */
    public int getDownloadPercent() {
        if (size <= 0) {
            return 0;
        }
        return (int) (progress * 100 / size);
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "id='" + id + '\'' +
                ", targetId='" + targetId + '\'' +
                ", version='" + version + '\'' +
                ", uri='" + uri + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                ", progress=" + progress +
                ", status=" + status +
                ", flag='" + flag + '\'' +
                '}';
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "download", Level = "framework", Product = "IoTSDK-Core")
    public static class Builder {
        private String id;
        private String targetId;
        private String version;
        private String url;
        private String path;
        private long fileSize;
        private long createAt;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setTargetId(String targetId) {
            this.targetId = targetId;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setFileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder setCreateAt(long createAt) {
            this.createAt = createAt;
            return this;
        }

        /**
         * @throws DownloadException code 0 without a url, code 1 without a path
         */
        public DownloadInfo build() {
            if (url == null) {
                throw new DownloadException(DownloadException.CODE_URL_NULL, "download url is null");
            }
            if (path == null) {
                throw new DownloadException(DownloadException.CODE_PATH_NULL, "download path is null");
            }
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setId(id);
            downloadInfo.setTargetId(targetId);
            downloadInfo.setVersion(version);
            downloadInfo.setUri(url);
            downloadInfo.setPath(path);
            downloadInfo.setSize(fileSize);
            downloadInfo.setCreateAt(createAt);
            return downloadInfo;
        }
    }
}
