/*
 * Uploads one finished daily log file and prunes the log directory. It lists the file names, skips
 * today's file, sends the newest remaining one as JSON through RpcService.uploadStackLog, and
 * deletes the older files.
 */
package com.alipay.deviceid.apdid.logger;

import com.alipay.deviceid.apdid.network.service.impl.RpcService;
import com.alipay.deviceid.tool.other.FileTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class LogUploader {
    private File logDir = null;
    private RpcService rpcService = null;

    public LogUploader(String logDirPath, RpcService rpcService) {
        this.logDir = new File(logDirPath);
        this.rpcService = rpcService;
    }

    // Uploads the newest log that is not today's, then deletes older logs (keeping the uploaded one if the upload failed)
    final synchronized void uploadPendingLogs() {
        if (this.logDir == null) {
            return;
        }
        // A missing, non-directory or empty log directory means there is nothing to upload.
        if (this.logDir.exists() && this.logDir.isDirectory() && this.logDir.list().length != 0) {
            ArrayList fileNames = new ArrayList();
            for (String name : this.logDir.list()) {
                fileNames.add(name);
            }
            // Names in yyyyMMdd.log form sort chronologically, so the last element is the newest
            // file.
            Collections.sort(fileNames);
            String target = (String) fileNames.get(fileNames.size() - 1);
            int size = fileNames.size();
            Date time = Calendar.getInstance().getTime();
            // Example: with A.log, B.log and today's file, target becomes B.log and size becomes
            // 2. A successful upload deletes A and B; a failed one lowers size to 1 and deletes
            // only A, keeping B for the next attempt. Today's file is never deleted. If today's
            // file is the only one, nothing happens.
            if (target.equals(new SimpleDateFormat("yyyyMMdd").format(time) + ".log")) {
                if (fileNames.size() < 2) {
                    return;
                }
                target = (String) fileNames.get(fileNames.size() - 2);
                size--;
            }
            String payload = toErrorJson(FileTool.read(this.logDir.getAbsolutePath(), target));
            if (!this.rpcService.uploadStackLog(payload)) {
                size--;
            }
            for (int i = 0; i < size; i++) {
                new File(this.logDir, (String) fileNames.get(i)).delete();
            }
        }
    }

    /**
     * Produces {"type":"id","error":content}; if building the object throws, the empty string is
     * returned and still sent.
     */
    private static String toErrorJson(String content) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", "id");
            jSONObject.put("error", content);
        } catch (Exception e) {
            return "";
        }
        return jSONObject.toString();
    }
}
