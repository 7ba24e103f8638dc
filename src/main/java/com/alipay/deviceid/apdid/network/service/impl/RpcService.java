package com.alipay.deviceid.apdid.network.service.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alipay.deviceid.apdid.dynamic.DynamicModel;
import com.alipay.deviceid.apdid.network.model.ApdidInfo;
import com.alipay.deviceid.apdid.network.model.ApdidResponse;
import com.alipay.deviceid.apdid.network.model.report.ReportRequest;
import com.alipay.deviceid.apdid.network.model.report.ReportResultIoT;
import com.alipay.deviceid.apdid.network.model.report.ReportResultWrap;
import com.alipay.deviceid.apdid.network.service.ReportServiceIoT;
import com.alipay.deviceid.apdid.network.tool.ReportRequestBuilder;
import com.alipay.deviceid.apdid.network.tool.RpcConf;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.common.MpaasRpcService;
import com.alipay.mobile.framework.service.common.impl.MpaasDefaultConfig;
import com.alipay.mobile.framework.service.common.impl.MpaasRpcServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Device-data gateway client. A service interface's call goes through the RPC framework
 * ({@link MpaasRpcServiceImpl}) to "http(s)://&lt;gateway host:port&gt;/rpc" as the method's
 * {@link OperationType}. The gateway comes from {@link #initRpc(RpcConf.RpcHost)}: the host of the
 * chosen {@link RpcConf.RpcHost} (its host field can be set, e.g. to a gateway on this machine).
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class RpcService {
    private static final int TIMEOUT_MS = 15000;
    private static volatile RpcService instance;

    private String mdapAppId = "";
    private String mdapAppVersion = "";
    private String rpcAppId = "";
    private String rpcPackageName = "";
    private volatile String gatewayHost;
    private volatile boolean ssl;
    private final Context context;
    private volatile MpaasRpcService rpcService;

    private RpcService(Context context) {
        this.context = context;
        initRpc(RpcConf.getInstance().getHost());
    }

    public static RpcService getInstance(Context context) {
        if (instance == null) {
            synchronized (RpcService.class) {
                if (instance == null) {
                    instance = new RpcService(context);
                }
            }
        }
        return instance;
    }

    public void init(String mdapAppId, String mdapAppVersion, String rpcAppId, String rpcPackageName) {
        this.mdapAppId = StringTool.getNonNullString(mdapAppId);
        this.mdapAppVersion = StringTool.getNonNullString(mdapAppVersion);
        this.rpcAppId = StringTool.getNonNullString(rpcAppId);
        this.rpcPackageName = StringTool.getNonNullString(rpcPackageName);
    }

    public void initRpc(RpcConf.RpcHost rpcHost) {
        if (rpcHost == null) {
            return;
        }
        this.gatewayHost = rpcHost.host;
        this.ssl = rpcHost.ssl;
        final String url = (ssl ? "https://" : "http://") + gatewayHost + "/rpc";
        this.rpcService = new MpaasRpcServiceImpl(new MpaasDefaultConfig(context) {
            @Override
            public String getUrl() {
                return url;
            }
        }, context);
        Logger.i("RpcService", "gateway " + gatewayHost + ", ssl=" + ssl);
    }

    /**
     * The telemetry channel itself is native (IoTMdap); only its id is kept here.
     */
    public void initMdap(String pid, Object reserved) {
        Logger.d("RpcService", "mdap pid " + pid);
    }

    /**
     * Builds the report, sends it and maps the answer. Null when the request cannot be built or the
     * gateway does not answer.
     */
    public ApdidResponse uploadDeviceData(ApdidInfo apdidInfo, ReportRequestBuilder.DataEncoder encoder) {
        try {
            ReportRequest request = ReportRequestBuilder.buildReportRequest(apdidInfo, encoder);
            if (request == null) {
                return null;
            }
            ReportResultIoT result = getRpcProxy(ReportServiceIoT.class).reportData(request);
            if (result == null) {
                return null;
            }
            return toResponse(new ReportResultWrap(result));
        } catch (Throwable e) {
            Logger.e("RpcService", "upload device data failed: " + e);
            return null;
        }
    }

    /**
     * Sends a stack log as a report of type "log"; true only when the gateway answers SUCCESS.
     */
    public boolean uploadStackLog(String json) {
        try {
            ReportRequest request = new ReportRequest();
            request.bizType = "log";
            request.os = "android";
            request.appName = mdapAppId;
            request.appVersion = mdapAppVersion;
            request.deviceData = json;
            ReportResultIoT result = getRpcProxy(ReportServiceIoT.class).reportData(request);
            return result != null && new ReportResultWrap(result).isSuccess();
        } catch (Throwable e) {
            Logger.e("RpcService", "upload stack log failed: " + e);
            return false;
        }
    }

    private static ApdidResponse toResponse(ReportResultWrap wrap) {
        ApdidResponse response = new ApdidResponse();
        response.serverStatus = wrap.getServerStatus();
        Map<String, String> data = wrap.getResultData();
        if (data == null) {
            data = new HashMap<String, String>();
        }
        response.successFlag = data.containsKey("success") ? data.get("success") : String.valueOf(wrap.isSuccess());
        response.timestamp = data.get("timestamp");
        response.sign = data.get("sign");
        response.apdidToken = data.get("apdidToken");
        response.clientKey = data.get("clientKey");
        response.apdid = data.get("apdid");
        response.tradeId = data.get("tradeId");
        response.userId = data.get("userId");
        response.setBizCode(data.get("bizCode"));
        String dynamic = data.get("dynamicData");
        if (StringTool.isNotBlank(dynamic)) {
            response.dynamicData = JSON.parseObject(dynamic, DynamicModel.class);
        }
        return response;
    }

    private <T> T getRpcProxy(Class<T> service) {
        MpaasRpcService rpc = rpcService;
        T proxy = rpc.getRpcProxy(service);
        RpcInvokeContext invokeContext = rpc.getRpcInvokeContext(proxy);
        invokeContext.setTimeout(TIMEOUT_MS);
        invokeContext.addRequestHeader("AppId", StringTool.isNotBlank(rpcAppId) ? rpcAppId : mdapAppId);
        invokeContext.addRequestHeader("Package-Name", rpcPackageName);
        return proxy;
    }
}
