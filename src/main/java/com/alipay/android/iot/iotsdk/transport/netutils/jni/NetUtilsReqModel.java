/*
 * Carries one network utility request to native code. Each request holds an id that pairs it with
 * its native counterpart, a request type from the REQ_ constants (0x80 to 0x83), an integer
 * parameter and an optional string array. The fields are public and mutable, so a request can be
 * filled by the empty constructor plus assignments or by the four-argument constructor.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", Level = "framework", BundleName = "iotsdk-main-network")
public class NetUtilsReqModel {
    /**
     * 网络评估
     */
    public static final int REQ_NET_EVALUATE = 0x80;
    /**
     * nner网络评估
     */
    public static final int REQ_NET_EVALUATE_LITE = 0x81;
    /**
     * 网络诊断
     */
    public static final int REQ_NET_DIAGNOSE = 0x82;
    /**
     * 端侧捕包
     */
    public static final int REQ_DATA_CAPTURE = 0x83;

    /**
     * id用于和native层的请求进行一一对应
     */
    public int id;
    /**
     * 请求类型
     */
    public int type;
    /**
     * 其他参数
     */
    public int param;
    /**
     * 字符扩展参数
     */
    public String ext[];

    public NetUtilsReqModel() {

    }

    /**
     * The ext array is stored by reference, so later changes to the caller's array show through
     * this model.
     */
    public NetUtilsReqModel(int id, int type, int param, String ext[]) {
        this.id = id;
        this.type = type;
        this.param = param;
        this.ext = ext;
    }

    @Override
    public String toString() {
        // The ext array is printed under the label infos, and Arrays.toString prints null when ext
        // is null.
        return "NetUtilsReqModel{" +
                "id='" + id + '\''+
                ",type='" + type + '\''+
                ", param=" + param +
                ", infos=" + Arrays.toString(ext) +
                '}';
    }
}
