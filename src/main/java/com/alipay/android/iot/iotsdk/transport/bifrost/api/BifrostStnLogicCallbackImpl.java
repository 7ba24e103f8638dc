/*
 * Implements the StnLogic callback that BifrostLoadLibraryImpl registers, and answers its DNS
 * requests through the shared HTTP DNS client. onNewDns turns the client's entry for a host into
 * an array of IP strings, and onResetNewDns drops a host's entry and refreshes the rest. Both get
 * the client from getDnsClient, which creates the shared client on the calling thread when none
 * exists yet. The remaining callback methods ignore their arguments and return fixed values or do
 * nothing.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mars.stn.StnLogic;
import com.alipay.mobile.common.transport.httpdns.AlipayHttpDnsClient;
import com.alipay.mobile.common.transport.httpdns.AlipayHttpDnsInitRunnable;
import com.alipay.mobile.common.transport.httpdns.DnsUtil;
import com.alipay.mobile.common.transport.httpdns.HttpDns;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.Arrays;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostStnLogicCallbackImpl implements StnLogic.ICallBack {

    private static final String TAG = "BifrostStnLogicCallbackImpl";

    @Override
   public String[] onNewDns(String host) {
        LogUtil.info(TAG, "onNewDns, host=" + host);
        try {
            AlipayHttpDnsClient dnsClient = getDnsClient();
            if (dnsClient == null) {
                LogUtil.info(TAG, "onNewDns, host=" + host + ",dnsClient is null.");
                return null;
            }

            // A null entry here means the client has nothing for this host, and the method returns
            // null rather than resolving the name itself.
            HttpDns.HttpdnsIP ipInfoByHost = dnsClient.queryLocalIPByHost(host);
            if (ipInfoByHost == null) {
                LogUtil.info(TAG, "onNewDns, host=" + host + ",ipInfoByHost is null.");
                return null;
            } else {   // 动态获取HTTPDNS接口能获取到的IP信息
                if (!TextUtils.isEmpty(ipInfoByHost.getCname())) {
                    // Any Throwable raised while resolving the cname lands in the catch below, so
                    // the caller gets null instead of an exception.
                    InetAddress[] cnameIP = DnsUtil.getAllByName(ipInfoByHost.getCname());
                    //DNS解析结果数组
                    String[] dnsResultArr = new String[cnameIP.length];
                    for (int i = 0; i < cnameIP.length; i++) {
                        dnsResultArr[i] = cnameIP[i].getHostAddress();
                    }

                    LogUtil.info(TAG, "onNewDns, cnameIP :" + Arrays.toString(dnsResultArr));
                    return dnsResultArr;
                } else {
                    //直接获取HTTPDNS接口能获取到的IP信息
                    if (null != ipInfoByHost.getIpEntries()) {
                        // A non-null list of IP entries is the condition under which getIps is
                        // returned as the answer.
                        return ipInfoByHost.getIps();
                    } else {
                        LogUtil.info(TAG, "onNewDns, ipInfoByHost.getIpEntries = null");
                    }
                }
            }
        } catch (Throwable e) {
            LogUtil.warn(TAG, e);
        }
        // Reached when the entry has neither a cname nor IP entries, or after an exception was
        // logged.
        return null;
    }


    @Override
    public int buf2Resp(int cmd, Object arg, byte[] buf, byte[] buf2, int[] errCode, int flag) {
        return 0;
    }

    @Override
    public int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuf, ByteArrayOutputStream hashCodeBuffer, int[] reqRespCmdID) {
        return 0;
    }

    @Override
    public boolean isLogoned() {
        return false;
    }

    @Override
    public boolean makesureAuthed() {
        return false;

    }

    @Override
    public boolean onLongLinkIdentifyResp(byte[] buffer, byte[] hashCodeBuffer) {
        return false;
    }

    @Override
    public void onPush(long channelId, int cmdid, int taskid, byte[] data, byte[] extend) {

    }

    @Override
    public int onTaskEnd(int taskID, Object userContext, int errType, int errCode) {
        return 0;
    }

    @Override
    public void reportConnectInfo(int status, int longlinkstatus) {
    }

    @Override
    public void reportTaskProfile(String taskString) {

    }

    @Override
    public void requestDoSync() {

    }

    @Override
    public void trafficData(int send, int recv) {

    }

    @Override
    public boolean req2Buf(int cmd, Object arg, ByteArrayOutputStream buff, ByteArrayOutputStream buff2, int[] err, int flag) {
        return false;
    }

    @Override
    public String[] requestNetCheckShortLinkHosts() {
        // Returns an empty array rather than null.
        return new String[0];
    }

    @Override
    public void onResetNewDns(String host, String cacheIp) {
        // Unlike onNewDns, there is no try/catch here, so exceptions from deleting or refreshing
        // reach the caller; only a failure to create the client is caught, inside getDnsClient.
        LogUtil.info(TAG, "onResetNewDns, host=" + host);
        AlipayHttpDnsClient dnsClient = getDnsClient();
        if (dnsClient == null) {
            LogUtil.info(TAG, "onResetNewDns, host=" + host + ",dnsClient is null.");
            return;
        }
        // The host's entry is removed before the refresh of all entries.
        dnsClient.deleteIpByHost(host);
        dnsClient.refreshAll();
    }

    private AlipayHttpDnsClient getDnsClient() {
        // When no shared client exists, the init runnable is run synchronously with the app
        // context and DnsUtil's flag; a failure is logged and gives null.
        if (AlipayHttpDnsClient.getDnsClient() == null) {
            try {
                new AlipayHttpDnsInitRunnable(TransportEnvUtil.getContext(), DnsUtil.getFlag(TransportEnvUtil.getContext())).run();
                LogUtil.info(TAG, "success to create dns client.");
            } catch (Throwable e) {
                LogUtil.error(TAG, "create dns client exception", e);
                return null;
            }
        }

        // Read again after initialisation and may still be null, which is why both callers check
        // for null.
        AlipayHttpDnsClient dnsClient = AlipayHttpDnsClient.getDnsClient();
        return dnsClient;
    }
}
