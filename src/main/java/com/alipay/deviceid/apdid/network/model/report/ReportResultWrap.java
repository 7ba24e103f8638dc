/*
 * Folds the two report result shapes, or a bare ServerStatus, into one object holding a success
 * flag, a ServerStatus and a result map. The IoT form derives success from its integer code, while
 * the Open form copies its own flag. The status-only form leaves resultData null.
 */
package com.alipay.deviceid.apdid.network.model.report;

import com.alipay.deviceid.tool.status.ServerStatus;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public class ReportResultWrap {
    private boolean                   success;
    private ServerStatus              serverStatus;
    private Map<String, String> resultData;

    public ReportResultWrap(ReportResultIoT reportResultIoT) {
        // Success holds only when the integer code equals ServerStatus.SUCCESS's code; any other
        // code gives false, while serverStatus is still looked up from that same code.
        if (reportResultIoT.resultCode != ServerStatus.SUCCESS.getCode()) {
            this.success = false;
        } else {
            this.success = true;
        }
        this.serverStatus = ServerStatus.getByCode(reportResultIoT.resultCode);
        this.resultData = reportResultIoT.resultData;
    }

    public ReportResultWrap(ReportResultOpen reportResultOpen) {
        this.success = reportResultOpen.success;
        // Success is copied rather than derived here, so the flag and serverStatus come from
        // separate fields and are not checked against each other.
        this.serverStatus = ServerStatus.getByResultCode(reportResultOpen.resultCode);
        this.resultData = reportResultOpen.resultData;
    }

    public ReportResultWrap(ServerStatus serverStatus) {
        // The argument must be non-null because equals is called on it, and resultData stays null
        // for this form.
        if (serverStatus.equals(ServerStatus.SUCCESS)) {
            this.success = true;
        } else {
            this.success = false;
        }
        this.serverStatus = serverStatus;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ServerStatus getServerStatus() {
        return serverStatus;
    }

    public void setServerStatus(ServerStatus serverStatus) {
        this.serverStatus = serverStatus;
    }

    public Map<String, String> getResultData() {
        return resultData;
    }

    public void setResultData(Map<String, String> resultData) {
        this.resultData = resultData;
    }
}
