/*
 * Immutable result of one evaluation, built with the task id returned by the evaluate call so the
 * manager can find the callback registered for it. The other three fields are carried through as
 * given and never interpreted here.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "framework",
    Product = "IoTSDK-Core",
    BundleName = "iotsdk-main-network"
)
public class NetUtilsResultInfo {
    private int taskid;
    private int errorcode;
    private int result;
    private String detail;

    public NetUtilsResultInfo(int taskid, int errc, int result, String detail) {
        this.taskid = taskid;
        this.errorcode = errc;
        this.result = result;
        this.detail = detail;
    }

    public int getTaskid() {
        return taskid;
    }

    public int getErrorCode() {
        return errorcode;
    }

    public int getResult() {
        return result;
    }

    public String getDetailResult() {
        return detail;
    }

    @Override
    public String toString() {
        return "NetUtilsResultInfo{" +
                "taskid=" + taskid +
                ", errorcode=" + errorcode +
                ", result=" + result +
                ", detail=" + detail +
                '}';
    }
}
