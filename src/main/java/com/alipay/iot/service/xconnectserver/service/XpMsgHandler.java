package com.alipay.iot.service.xconnectserver.service;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferTerminalPB;
import com.alipay.iot.sdk.xconnect.ErrorCodeEnum;
import com.alipay.iot.sdk.xconnect.XpDevice;
import com.alipay.iot.sdk.xconnect.XpMessage;
import com.alipay.iot.service.xconnectserver.utils.XLog;

/**
 * Handles the packets the XP cloud sends down to this gateway (run on the XConnect worker thread).
 * Replies to the posts of MsgToXp are turned into acks to the client app that asked (through
 * DeviceBus, matched by request id); requests and answers addressed to a device on this bus are
 * handed to the app serving it.
 */
public class XpMsgHandler {
    private static final String TAG = XpMsgHandler.class.getSimpleName();
    private static final String TO_SERVICE_PRE = "toService.";

    private final Context mContext;

    public XpMsgHandler(Context context) {
        mContext = context;
    }

    public void handleXpDownPacket(XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest pkt) {
        if (pkt == null) {
            return;
        }
        String method = pkt.getMethod();
        long requestId = pkt.getRequestId();
        DeviceBus bus = DeviceBus.getInstance();
        ErrorCodeEnum result = pkt.getSuccess() ? ErrorCodeEnum.DEVICE_SUCCESS : ErrorCodeEnum.DEVICE_INVALID_RESPONSE;
        JSONObject payload = parsePayload(pkt.getPayload());

        if (XpMethod.XP_METHOD_SDK_STARTUP_REPLY.equals(method)) {
            XconnectHandler.stopGatewayInitRetry();
            XpDevice gateway = bus.getXpGateway();
            if (gateway != null && gateway.getXpId() == null) {
                MsgToXp.getGatewayXpId();
            }
        } else if (XpMethod.XP_METHOD_DEVICE_XPID_GET_REPLY.equals(method)) {
            handleXpIdReply(result, payload, requestId);
        } else if (XpMethod.XP_METHOD_DEVICE_DISCOVERY_REPLY.equals(method)) {
            String xpId = payload.getString("xpId");
            String productKey = payload.getString("productKey");
            String deviceName = payload.getString("deviceName");
            if (ErrorCodeEnum.DEVICE_SUCCESS.equals(result) && TextUtils.isEmpty(xpId)
                    && !TextUtils.isEmpty(productKey) && !TextUtils.isEmpty(deviceName)) {
                // the cloud knows the device now; its xpId comes with the answer to this query
                MsgToXp.getXpId(productKey, deviceName, requestId);
                return;
            }
            handleXpIdReply(result, payload, requestId);
        } else if (XpMethod.XP_METHOD_SUBDEVICE_CONNECT_REPLY.equals(method)) {
            bus.connectAck(result, subDeviceXpId(payload, pkt), requestId);
        } else if (XpMethod.XP_METHOD_SUBDEVICE_DISCONNECT_REPLY.equals(method)) {
            bus.disconnectAck(result, subDeviceXpId(payload, pkt), requestId);
        } else if (XpMethod.XP_METHOD_SERVICE_BATCH_REGISTER_REPLY.equals(method)) {
            String xpId = payload.getString("xpId");
            bus.registerServiceAck(result, TextUtils.isEmpty(xpId) ? pkt.getDstXpId() : xpId, requestId);
        } else if (XpMethod.XP_METHOD_QUERY_DEVICES_BY_SERVICE_KEY_REPLY.equals(method)) {
            bus.queryDeviceListAck(pkt.getPayload(), requestId);
        } else if (method.startsWith(XpMethod.XP_METHOD_2T_ASYNC_SEND_PRE)) {
            remoteRequest(pkt, method.substring(XpMethod.XP_METHOD_2T_ASYNC_SEND_PRE.length()));
        } else if (method.startsWith(XpMethod.XP_METHOD_T2T_T1_SEND_DOWN_PRE)) {
            remoteRequest(pkt, method.substring(XpMethod.XP_METHOD_T2T_T1_SEND_DOWN_PRE.length()));
        } else if (method.startsWith(XpMethod.XP_METHOD_2S_ASYNC_RESP_PRE)) {
            bus.remoteAckThis(toXpMessage(pkt, method.substring(XpMethod.XP_METHOD_2S_ASYNC_RESP_PRE.length())));
        } else if (method.startsWith(XpMethod.XP_METHOD_T2T_T2_RESP_DOWN_PRE)) {
            bus.remoteAckThis(toXpMessage(pkt, method.substring(XpMethod.XP_METHOD_T2T_T2_RESP_DOWN_PRE.length())));
        } else {
            XLog.i(TAG, "handleXpDownPacket: no handler for " + method + " id: " + requestId);
        }
    }

    /**
     * Nothing posts a mesh file download to this gateway; the message is only logged.
     */
    public void handleFileDownLoad(Message msg) {
        XLog.i(TAG, "handleFileDownLoad: no downloader, ignored: " + msg.obj);
    }

    /**
     * An xpId for a product key and device name: the gateway's own (then it reports itself online),
     * or one a client app discovered (then that app gets its discovery ack).
     */
    private void handleXpIdReply(ErrorCodeEnum result, JSONObject payload, long requestId) {
        DeviceBus bus = DeviceBus.getInstance();
        String xpId = payload.getString("xpId");
        String productKey = payload.getString("productKey");
        String deviceName = payload.getString("deviceName");
        XpDevice gateway = bus.getXpGateway();
        if (gateway != null && TextUtils.equals(gateway.getProductKey(), productKey)
                && TextUtils.equals(gateway.getDeviceName(), deviceName)) {
            if (ErrorCodeEnum.DEVICE_SUCCESS.equals(result) && !TextUtils.isEmpty(xpId)) {
                gateway.setXpId(xpId);
                MsgToXp.reportGatewayOnline();
            }
            return;
        }
        if (ErrorCodeEnum.DEVICE_SUCCESS.equals(result) && !TextUtils.isEmpty(xpId)) {
            for (XpDevice device : bus.getXpDeviceList()) {
                if (TextUtils.equals(device.getProductKey(), productKey)
                        && TextUtils.equals(device.getDeviceName(), deviceName)) {
                    device.setXpId(xpId);
                }
            }
        } else if (ErrorCodeEnum.DEVICE_SUCCESS.equals(result)) {
            result = ErrorCodeEnum.DEVICE_INVALID_RESPONSE;
        }
        bus.discoveryDeviceAck(result, xpId, productKey, deviceName, requestId);
    }

    /**
     * A request from the cloud or another terminal to a device on this bus. A device the bus does
     * not hold gets an error answer at once.
     */
    private void remoteRequest(XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest pkt, String serviceMethod) {
        DeviceBus bus = DeviceBus.getInstance();
        XpDevice gateway = bus.getXpGateway();
        String dstXpId = pkt.getDstXpId();
        boolean toGateway = gateway != null && dstXpId.equals(gateway.getXpId());
        if (!toGateway && bus.getXpDevice(dstXpId) == null) {
            XLog.w(TAG, "remoteRequest: unknown device " + dstXpId);
            MsgToXp.errorAckToServer2TAndT2S2T(ErrorCodeEnum.DEVICE_INVALID_RESPONSE, pkt);
            return;
        }
        XpMessage xpMessage = ServiceManager.localServiceManager(toXpMessage(pkt, serviceMethod));
        if (xpMessage == null) {
            MsgToXp.errorAckToServer2TAndT2S2T(ErrorCodeEnum.DEVICE_INVALID_RESPONSE, pkt);
            return;
        }
        bus.remoteReqThis(xpMessage);
    }

    private static String subDeviceXpId(JSONObject payload, XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest pkt) {
        String xpId = payload.getString("slaverXpId");
        return TextUtils.isEmpty(xpId) ? pkt.getDstXpId() : xpId;
    }

    private static JSONObject parsePayload(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return new JSONObject();
        }
        try {
            JSONObject object = JSON.parseObject(payload);
            return object == null ? new JSONObject() : object;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * "toService.svc.ping" names service "svc" and method "ping"; anything else is a bare method.
     */
    static XpMessage toXpMessage(XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest pkt, String serviceMethod) {
        String serviceKey = null;
        String method = serviceMethod;
        if (serviceMethod.startsWith(TO_SERVICE_PRE)) {
            String rest = serviceMethod.substring(TO_SERVICE_PRE.length());
            int dot = rest.indexOf('.');
            serviceKey = dot < 0 ? rest : rest.substring(0, dot);
            method = dot < 0 ? "" : rest.substring(dot + 1);
        }
        XpMessage message = new XpMessage();
        message.setSrcXpId(pkt.getSrcXpId());
        message.setDstXpId(pkt.getDstXpId());
        message.setServiceKey(serviceKey);
        message.setMethod(method);
        message.setPayload(pkt.getPayload());
        message.setHeaders(pkt.getHeaders());
        message.setRequestId(pkt.getRequestId());
        message.setSuccess(pkt.getSuccess());
        message.setErrorCode(pkt.getErrorCode());
        message.setErrorMsg(pkt.getErrorMsg());
        return message;
    }
}
