package com.alipay.mars.stn;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the Java half of the network library's long-link logic: holds the callback the
 * native side calls for DNS, auth, packing and reports. The native side can't be had here, so
 * nothing calls the callback but the code that drives it directly.
 */
public class StnLogic {
    private static volatile ICallBack callBack;

    public static void setCallBack(ICallBack callBack) {
        StnLogic.callBack = callBack;
    }

    public static ICallBack getCallBack() {
        return callBack;
    }

    public interface ICallBack {
        String[] onNewDns(String host);

        int buf2Resp(int taskID, Object userContext, byte[] respBuffer, byte[] extend, int[] errCode, int channelSelect);

        int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuf, ByteArrayOutputStream hashCodeBuffer, int[] reqRespCmdID);

        boolean isLogoned();

        boolean makesureAuthed();

        boolean onLongLinkIdentifyResp(byte[] buffer, byte[] hashCodeBuffer);

        void onPush(long channelId, int cmdid, int taskid, byte[] data, byte[] extend);

        int onTaskEnd(int taskID, Object userContext, int errType, int errCode);

        void reportConnectInfo(int status, int longlinkstatus);

        void reportTaskProfile(String taskString);

        void requestDoSync();

        void trafficData(int send, int recv);

        boolean req2Buf(int taskID, Object userContext, ByteArrayOutputStream reqBuffer, ByteArrayOutputStream extend, int[] errCode, int channelSelect);

        String[] requestNetCheckShortLinkHosts();

        void onResetNewDns(String host, String cacheIp);
    }
}
