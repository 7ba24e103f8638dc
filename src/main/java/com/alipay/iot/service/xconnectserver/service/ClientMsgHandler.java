package com.alipay.iot.service.xconnectserver.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.iot.sdk.xconnect.XpDevice;
import com.alipay.iot.sdk.xconnect.XpMessage;
import com.alipay.iot.sdk.xconnect.XpService;
import com.alipay.iot.service.xconnectserver.utils.XLog;

/**
 * Handles what client apps send over IClientToServer (run on the XConnect worker thread). The
 * request is first recorded with DeviceBus, so the cloud's answer (or a timeout) goes back to the
 * calling app under the same request id; then the matching post goes up through MsgToXp.
 * The arguments travel in the "extras" Bundle: "xpDevice" (an XpDevice), "xpId", "serviceKey",
 * "version", "xpMessage" (an XpMessage) and "payload", as each method needs.
 */
public class ClientMsgHandler {
    private static final String TAG = ClientMsgHandler.class.getSimpleName();

    public static final String METHOD_DISCOVERY_DEVICE = "discoveryDevice";
    public static final String METHOD_CONNECT = "connect";
    public static final String METHOD_DISCONNECT = "disconnect";
    public static final String METHOD_HEARTBEAT = "heartbeat";
    public static final String METHOD_REGISTER_SERVICE = "registerService";
    public static final String METHOD_UNREGISTER_SERVICE = "unregisterService";
    public static final String METHOD_QUERY_DEVICE_LIST = "queryDeviceList";
    public static final String METHOD_REMOTE_REQ = "remoteReq";
    public static final String METHOD_REMOTE_ACK = "remoteAck";
    public static final String METHOD_REPORT_TIME_LOG = "reportTimeLog";

    public void handlerMsgFromClient(String method, Bundle extras, long msgId, boolean isReq, int timeout, String callerPackage) {
        XLog.i(TAG, "handlerMsgFromClient: " + method + " id: " + msgId + " from: " + callerPackage);
        if (TextUtils.isEmpty(method)) {
            return;
        }
        if (extras == null) {
            extras = new Bundle();
        }
        extras.setClassLoader(XpDevice.class.getClassLoader());
        DeviceBus bus = DeviceBus.getInstance();
        bus.recordCache(msgId, isReq, timeout, callerPackage);

        switch (method) {
            case METHOD_DISCOVERY_DEVICE: {
                XpDevice device = extras.getParcelable("xpDevice");
                if (device == null) {
                    XLog.w(TAG, "discoveryDevice: no device");
                    return;
                }
                device.setPkg(callerPackage);
                int added = bus.addXpDevice(device);
                if (added != 0) {
                    XLog.w(TAG, "discoveryDevice: bus refused the device: " + added);
                    return;
                }
                MsgToXp.reportDeviceDiscovery(device, msgId);
                break;
            }
            case METHOD_CONNECT:
                MsgToXp.reportDeviceConnect(extras.getString("xpId"), gatewayXpId(), msgId);
                break;
            case METHOD_DISCONNECT:
                MsgToXp.reportDeviceDisconnect(extras.getString("xpId"), gatewayXpId(), msgId);
                break;
            case METHOD_HEARTBEAT:
                MsgToXp.reportHeartbeat(extras.getString("xpId"), gatewayXpId(), msgId);
                break;
            case METHOD_REGISTER_SERVICE: {
                String xpId = extras.getString("xpId");
                XpService service = new XpService(extras.getString("serviceKey"), extras.getString("version"));
                bus.updateCache(msgId, xpId, service);
                MsgToXp.reportServiceKeysBatch(xpId, service, msgId);
                break;
            }
            case METHOD_UNREGISTER_SERVICE: {
                String xpId = extras.getString("xpId");
                XpService service = new XpService(extras.getString("serviceKey"), extras.getString("version"));
                XpDevice device = bus.getXpDevice(xpId);
                if (device != null && service.getServiceKey() != null) {
                    device.getServicePkg().remove(service.getServiceKey());
                }
                bus.removeUnregisterServiceInCache(xpId, service);
                break;
            }
            case METHOD_QUERY_DEVICE_LIST:
                MsgToXp.queryDeviceListByService(extras.getString("serviceKey"), msgId);
                break;
            case METHOD_REMOTE_REQ: {
                XpMessage xpMessage = extras.getParcelable("xpMessage");
                if (xpMessage != null) {
                    MsgToXp.reqMsgToDeviceByCloudBus(xpMessage);
                }
                break;
            }
            case METHOD_REMOTE_ACK: {
                XpMessage xpMessage = extras.getParcelable("xpMessage");
                if (xpMessage != null) {
                    MsgToXp.respMsgToDeviceByCloudBus(xpMessage);
                }
                break;
            }
            case METHOD_REPORT_TIME_LOG:
                MsgToXp.reportTimeLog(extras.getString("payload"), msgId);
                break;
            default:
                XLog.i(TAG, "handlerMsgFromClient: unknown method " + method);
                break;
        }
    }

    private static String gatewayXpId() {
        XpDevice gateway = DeviceBus.getInstance().getXpGateway();
        return gateway == null ? null : gateway.getXpId();
    }
}
