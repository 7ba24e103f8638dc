package com.alipay.iotsdk.main.network.download.execute;

import com.alipay.iotsdk.download.logger.DownloadLogger;
import com.alipay.iotsdk.main.network.download.bean.DownloadException;
import com.alipay.iotsdk.main.network.download.bean.DownloadInfo;
import com.alipay.iotsdk.main.network.download.bean.DownloadThreadInfo;
import com.alipay.iotsdk.main.network.download.config.Config;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives one DownloadInfo to success, failure, pause or removal; start() blocks until then.
 *
 * DownloadThread.run hands its request to the transport's DTN download service, whose engine is
 * the bifrost native library, which is not in this checkout: there the request is accepted by
 * nothing and never answered. So this task moves the bytes itself. For the download's byte range
 * it asks the server for the bytes still missing (HTTP Range), writes them at their place in the
 * file, checks the digest, and reports to the range's DownloadThread through its
 * IoTDownloadCallback methods, the calls the DTN engine makes. DownloadThread turns them into
 * progress, success and failure for this task (its DownloadProgressListener), which records them
 * and passes them to DownloadResponse: the database rows, then the listener on the main thread.
 */
@MpaasClassInfo(ExportJarName = "download", Level = "framework", BundleName = "iotsdk-main-network", Product = "IoTSDK-Core")
public class DownloadTaskImpl implements DownloadTask, DownloadThread.DownloadProgressListener {
    private static final int BUFFER_SIZE = 8192;

    private final DownloadInfo downloadInfo;
    private final DownloadResponse downloadResponse;
    private final Config config;
    private final int taskId;
    /**
     * 0 while running; DownloadInfo.STATUS_PAUSED or STATUS_REMOVED once asked to stop
     */
    private volatile int stopStatus;
    private int lastPercent = -1;

    public DownloadTaskImpl(DownloadInfo downloadInfo, DownloadResponse downloadResponse, Config config) {
        this.downloadInfo = downloadInfo;
        this.downloadResponse = downloadResponse;
        this.config = config;
        this.taskId = downloadInfo.getId().hashCode();
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /**
     * Reports the task as waiting for a free worker.
     */
    public void waiting() {
        report(DownloadInfo.STATUS_WAIT);
    }

    /**
     * Asks the task to stop, with DownloadInfo.STATUS_PAUSED or STATUS_REMOVED. A paused task
     * records how far it got and reports the pause; a removed one ends silently. The task stops
     * when its next read returns (or times out); what that read brought is not kept.
     */
    public void stop(int status) {
        stopStatus = status;
    }

    /**
     * True once asked to stop; the worker may still be finishing.
     */
    public boolean isStopped() {
        return stopStatus != 0;
    }

    @Override
    public void start() {
        if (stopStatus != 0) {
            reportStopped();
            return;
        }
        DownloadThreadInfo range = prepareRange();
        report(DownloadInfo.STATUS_START);
        DownloadThread downloadThread = new DownloadThread(range, downloadResponse, config, downloadInfo, this);
        try {
            if (!transfer(range, downloadThread)) {
                reportStopped();
                return;
            }
            if (!digestMatches()) {
                // the bytes on disk are wrong: the next attempt starts over
                range.setProgress(0);
                downloadThread.onFailed(taskId, DownloadException.CODE_DIGEST_MISMATCH, "digest mismatch: " + downloadInfo.getPath());
                return;
            }
            downloadThread.onSuccess(taskId, downloadInfo.getSize(), downloadInfo.getPath());
        } catch (DownloadException e) {
            downloadThread.onFailed(taskId, e.getCode(), e.getMessage());
        }
    }

    @Override
    public void onProgress(int progress) {
        downloadInfo.setProgress(downloadedBytes());
        // DownloadThread.onSuccess repeats 100 before success
        if (progress == lastPercent) {
            return;
        }
        lastPercent = progress;
        report(DownloadInfo.STATUS_DOWNLOADING);
    }

    @Override
    public void onDownloadSuccess() {
        downloadInfo.setProgress(downloadedBytes());
        downloadInfo.setException(null);
        report(DownloadInfo.STATUS_COMPLETED);
    }

    @Override
    public void onDownloadFailed(DownloadException downloadException) {
        DownloadLogger.info("[Task] download " + downloadInfo.getId() + " failed, code " + downloadException.getCode());
        downloadInfo.setProgress(downloadedBytes());
        downloadInfo.setException(downloadException);
        report(DownloadInfo.STATUS_ERROR);
    }

    /**
     * The download's range, made when the task has none. A record read back from download_info
     * carries its progress but not its range. The file decides where to go on: bytes recorded
     * but no longer on disk are fetched again.
     */
    private DownloadThreadInfo prepareRange() {
        List<DownloadThreadInfo> ranges = downloadInfo.getDownloadThreadInfos();
        DownloadThreadInfo range;
        if (ranges == null || ranges.isEmpty()) {
            long size = downloadInfo.getSize();
            range = new DownloadThreadInfo(0, downloadInfo.getId(), downloadInfo.getUri(), 0, size > 0 ? size - 1 : 0);
            range.setProgress(downloadInfo.getProgress());
            ranges = new ArrayList<DownloadThreadInfo>();
            ranges.add(range);
            downloadInfo.setDownloadThreadInfos(ranges);
        } else {
            range = ranges.get(0);
        }
        File file = new File(downloadInfo.getPath());
        long onDisk = file.exists() ? file.length() - range.getStart() : 0;
        if (range.getProgress() > onDisk) {
            range.setProgress(Math.max(0, onDisk));
        }
        downloadInfo.setProgress(downloadedBytes());
        return range;
    }

    /**
     * Fetches the range until all of it is on disk, going on from where it stopped after a
     * network error, as often as the config allows.
     *
     * @return false if the task was stopped
     */
    private boolean transfer(DownloadThreadInfo range, DownloadThread downloadThread) {
        int retries = config.getRetryDownloadCount();
        while (true) {
            try {
                return fetch(range, downloadThread);
            } catch (IOException e) {
                if (stopStatus != 0) {
                    return false;
                }
                DownloadLogger.info("[Task] download " + downloadInfo.getId() + " interrupted: " + e);
                if (retries-- <= 0) {
                    throw new DownloadException(DownloadException.CODE_IO_ERROR, String.valueOf(e.getMessage()));
                }
            }
        }
    }

    private boolean fetch(DownloadThreadInfo range, DownloadThread downloadThread) throws IOException {
        long size = downloadInfo.getSize();
        if (size > 0 && range.getStart() + range.getProgress() >= size) {
            // every byte is already there
            return true;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(downloadInfo.getUri()).openConnection();
        try {
            conn.setConnectTimeout(config.getConnectTimeout());
            conn.setReadTimeout(config.getConnectTimeout());
            long offset = range.getStart() + range.getProgress();
            if (offset > 0) {
                conn.setRequestProperty("Range", "bytes=" + offset + "-" + (size > 0 ? String.valueOf(size - 1) : ""));
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // the server sends the whole file
                range.setProgress(0);
                offset = range.getStart();
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new DownloadException(code, "HTTP " + code + " " + conn.getResponseMessage());
            }
            // a whole file's length is the server's word on the size
            if ((size <= 0 || code == HttpURLConnection.HTTP_OK) && conn.getContentLengthLong() > 0) {
                size = offset + conn.getContentLengthLong();
                downloadInfo.setSize(size);
                range.setEnd(size - 1);
            }
            File parent = new File(downloadInfo.getPath()).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            RandomAccessFile file = new RandomAccessFile(downloadInfo.getPath(), "rw");
            InputStream in = null;
            try {
                in = conn.getInputStream();
                file.setLength(offset);
                file.seek(offset);
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while (stopStatus == 0 && (read = in.read(buffer)) != -1) {
                    if (stopStatus != 0) {
                        break;
                    }
                    file.write(buffer, 0, read);
                    range.setProgress(range.getProgress() + read);
                    long downloaded = downloadedBytes();
                    int percent = size > 0 ? (int) (downloaded * 100 / size) : 0;
                    if (percent != lastPercent) {
                        downloadThread.onProgressUpdate(taskId, size, range.getProgress(), percent);
                    }
                }
            } finally {
                file.close();
                if (in != null) {
                    in.close();
                }
            }
            if (stopStatus != 0) {
                return false;
            }
            if (size > 0 && downloadedBytes() < size) {
                throw new IOException("connection closed at " + downloadedBytes() + " of " + size + " bytes");
            }
            if (size <= 0) {
                downloadInfo.setSize(downloadedBytes());
                range.setEnd(downloadedBytes() - 1);
            }
            return true;
        } finally {
            conn.disconnect();
        }
    }

    private boolean digestMatches() {
        String digest = downloadInfo.getDigest();
        String algorithm;
        if (downloadInfo.getVerifyType() == DownloadInfo.VERIFY_TYPE_SHA256) {
            algorithm = "SHA-256";
        } else if (downloadInfo.getVerifyType() == DownloadInfo.VERIFY_TYPE_MD5) {
            algorithm = "MD5";
        } else {
            return true;
        }
        if (digest == null || digest.length() == 0) {
            return true;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            InputStream in = new FileInputStream(downloadInfo.getPath());
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    messageDigest.update(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : messageDigest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equalsIgnoreCase(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new DownloadException(DownloadException.CODE_IO_ERROR, String.valueOf(e.getMessage()));
        }
    }

    private long downloadedBytes() {
        long downloaded = 0;
        if (downloadInfo.getDownloadThreadInfos() != null) {
            for (DownloadThreadInfo range : downloadInfo.getDownloadThreadInfos()) {
                downloaded += range.getProgress();
            }
        }
        return downloaded;
    }

    private void reportStopped() {
        if (stopStatus == DownloadInfo.STATUS_PAUSED) {
            downloadInfo.setProgress(downloadedBytes());
            report(DownloadInfo.STATUS_PAUSED);
        }
    }

    /**
     * DownloadResponseImpl reads the status when its message is delivered, so each report carries
     * a copy made now: the listener then sees every status in turn, not the latest one twice.
     */
    private void report(int status) {
        downloadInfo.setStatus(status);
        DownloadInfo copy = new DownloadInfo();
        copy.setId(downloadInfo.getId());
        copy.setTargetId(downloadInfo.getTargetId());
        copy.setVersion(downloadInfo.getVersion());
        copy.setUri(downloadInfo.getUri());
        copy.setPath(downloadInfo.getPath());
        copy.setDigest(downloadInfo.getDigest());
        copy.setFlag(downloadInfo.getFlag());
        copy.setSize(downloadInfo.getSize());
        copy.setProgress(downloadInfo.getProgress());
        copy.setCreateAt(downloadInfo.getCreateAt());
        copy.setVerifyType(downloadInfo.getVerifyType());
        copy.setDiffPackage(downloadInfo.getDiffPackage());
        copy.setStatus(status);
        copy.setException(downloadInfo.getException());
        copy.setDownloadListener(downloadInfo.getDownloadListener());
        copy.setDownloadThreadInfos(downloadInfo.getDownloadThreadInfos());
        downloadResponse.onStatusChanged(copy);
    }
}
