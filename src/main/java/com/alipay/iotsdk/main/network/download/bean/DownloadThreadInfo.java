package com.alipay.iotsdk.main.network.download.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One byte range [start, end] of a download and how many bytes of it have arrived (progress). A
 * range is stored as a row of download_thread_info, linked to its task by downloadInfoId.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "download", Level = "framework", Product = "IoTSDK-Core")
public class DownloadThreadInfo {
    private int id;
    private int threadId;
    private String downloadInfoId;
    private String uri;
    private long start;
    private long end;
    private long progress;

    public DownloadThreadInfo() {
    }

    public DownloadThreadInfo(int threadId, String downloadInfoId, String uri, long start, long end) {
        // _id is the primary key of every thread row in the table, so it is made from the task id
        // and the thread's number.
        this.id = (downloadInfoId + "#" + threadId).hashCode();
        this.threadId = threadId;
        this.downloadInfoId = downloadInfoId;
        this.uri = uri;
        this.start = start;
        this.end = end;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public String getDownloadInfoId() {
        return downloadInfoId;
    }

    public void setDownloadInfoId(String downloadInfoId) {
        this.downloadInfoId = downloadInfoId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
