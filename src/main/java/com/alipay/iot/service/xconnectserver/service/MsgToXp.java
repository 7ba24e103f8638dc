/*
 * Builds the gateway's outbound messages and hands each one to XpMeshMessagePublish, with JSON
 * payloads made by fastjson from small beans or JSON objects. Some calls are addressed by the
 * gateway's product key and device name, read from the DeviceBus singleton; others are addressed
 * by XP id, with "0" used as the destination. The forwarding methods build a method string from an
 * optional "toService.<serviceKey>." part plus a routing prefix that depends on whether the
 * destination XP id is "0". Message ids are either passed in or taken from MsgIdGenerate.nextId().
 */
package com.alipay.iot.service.xconnectserver.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferTerminalPB;
import com.alipay.iot.sdk.xconnect.ErrorCodeEnum;
import com.alipay.iot.sdk.xconnect.XpDevice;
import com.alipay.iot.sdk.xconnect.XpMessage;
import com.alipay.iot.sdk.xconnect.XpService;
import com.alipay.iot.service.xconnectserver.bean.BatchRegisterServiceReq;
import com.alipay.iot.service.xconnectserver.bean.DeviceDiscoveryMsg;
import com.alipay.iot.service.xconnectserver.bean.XpSubDeviceInfo;
import com.alipay.iot.service.xconnectserver.bean.XpSubDeviceLineActionPayloadBuilder;
import com.alipay.iot.service.xconnectserver.bean.XpidReq;
import com.alipay.iot.service.xconnectserver.transport.XpMeshMessagePublish;
import com.alipay.iot.service.xconnectserver.utils.XLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-base-xpconnect", Level = "base-component", Product = "IoTSDK-Base")
public class MsgToXp {
    private static final String TAG = "MsgToXp";

    /**
     * Posts the start-up notice with an empty payload and a fresh id; XconnectHandler calls this
     * on connection success and again on each start-up retry.
     */
    static void sdkStartUp(){
        XpMeshMessagePublish.pushMessageToXp(
                DeviceBus.getInstance().getXpGateway().getProductKey(),
                DeviceBus.getInstance().getXpGateway().getDeviceName(),
                "cloudbus.alipayshare.startup.post",
                "",
                MsgIdGenerate.nextId());
    }

    /**
     * Asks for the gateway's own XP id by passing the gateway's identity to getXpId.
     */
    static void getGatewayXpId(){
        getXpId(DeviceBus.getInstance().getXpGateway().getProductKey(),
                DeviceBus.getInstance().getXpGateway().getDeviceName(),
                MsgIdGenerate.nextId());
    }

    /**
     * The sender is always the gateway, whatever productKey and deviceName are passed; the device
     * being queried appears only inside the XpidReq payload.
     */
    static void getXpId(String productKey, String deviceName, long msgId){
        XpidReq xpidReq = new XpidReq();
        xpidReq.setProductKey(productKey);
        xpidReq.setDeviceName(deviceName);
        String payload = JSON.toJSONString(xpidReq);
        XpMeshMessagePublish.pushMessageToXp(
                DeviceBus.getInstance().getXpGateway().getProductKey(),
                DeviceBus.getInstance().getXpGateway().getDeviceName(),
                "cloudbus.topomng.xpid.get",
                payload, msgId);
    }

    static void reportDeviceDiscovery(XpDevice device, long msgId){
        DeviceDiscoveryMsg msg = new DeviceDiscoveryMsg();
        msg.setDeviceType(device.getDeviceType());
        msg.setProductKey(device.getProductKey());
        msg.setDeviceName(device.getDeviceName());
        // The device's properties are carried in the payload's ext field.
        msg.setExt(device.getProperties());
        String payload = JSON.toJSONString(msg);
        XpMeshMessagePublish.pushMessageToXp(
                DeviceBus.getInstance().getXpGateway().getProductKey(),
                DeviceBus.getInstance().getXpGateway().getDeviceName(),
                "cloudbus.device.discovery.post",
                payload, msgId);
    }

    static void reportGatewayOnline() {
        String deviceProductKey = DeviceBus.getInstance().getXpGateway().getProductKey();
        String deviceName = DeviceBus.getInstance().getXpGateway().getDeviceName();
        long msgId = MsgIdGenerate.nextId();
        // Sent under the gateway's own identity, with the builder's content as the payload.
        XpMeshMessagePublish.pushMessageToXp(
                deviceProductKey,
                deviceName,
                "sys.device.status.online",
                new XpSubDeviceLineActionPayloadBuilder(deviceProductKey, deviceName, null, "").getContent(),
                msgId);
    }

    /**
     * Sent from the sub-device's XP id to destination "0"; the payload names both the master and
     * the slave XP ids, the master taken from masterRpId.
     */
    static void reportDeviceConnect(String subDeviceXpId, String masterRpId, long msgId){
        XpSubDeviceInfo xpSubDeviceInfo = new XpSubDeviceInfo();
        xpSubDeviceInfo.setMasterXpId(masterRpId);
        xpSubDeviceInfo.setSlaverXpId(subDeviceXpId);
        XpMeshMessagePublish.pushMessageToXpByXpId(
                subDeviceXpId,
                "0",
                "cloudbus.device.connect.post",
                JSONObject.toJSONString(xpSubDeviceInfo),
                msgId);
    }

    /**
     * Same shape as reportDeviceConnect; only the method name differs.
     */
    static void reportDeviceDisconnect(String subDeviceXpId, String masterRpId, long msgId){
        XpSubDeviceInfo xpSubDeviceInfo = new XpSubDeviceInfo();
        xpSubDeviceInfo.setMasterXpId(masterRpId);
        xpSubDeviceInfo.setSlaverXpId(subDeviceXpId);
        XpMeshMessagePublish.pushMessageToXpByXpId(
                subDeviceXpId,
                "0",
                "cloudbus.device.disconnect.post",
                JSONObject.toJSONString(xpSubDeviceInfo),
                msgId);
    }

    /**
     * Same payload and addressing as connect and disconnect, under the heartbeat method.
     */
    static void reportHeartbeat(String subDeviceXpId, String masterRpId, long msgId){
        XpSubDeviceInfo xpSubDeviceInfo = new XpSubDeviceInfo();
        xpSubDeviceInfo.setMasterXpId(masterRpId);
        xpSubDeviceInfo.setSlaverXpId(subDeviceXpId);
        XpMeshMessagePublish.pushMessageToXpByXpId(
                subDeviceXpId,
                "0",
                "cloudbus.device.connect.heartbeat",
                JSONObject.toJSONString(xpSubDeviceInfo),
                msgId);
    }

    static void reportServiceKeysBatch(String xpSubDeviceId, XpService service,
                                       long msgId) {
        // Builds a one-element list holding only the service key and version, so other fields of
        // the passed service are not sent.
        List<XpService> servicesKeys = new ArrayList<XpService>();
        servicesKeys.add(new XpService(service.getServiceKey(), service.getVersion()));
        BatchRegisterServiceReq batchRegisterServiceReq = new BatchRegisterServiceReq();
        batchRegisterServiceReq.setXpId(xpSubDeviceId);
        batchRegisterServiceReq.setServiceList(servicesKeys);
        XpMeshMessagePublish.pushMessageToXpByXpId(
                xpSubDeviceId,
                "0",
                "service.bundle.batchRegister.post",
                JSON.toJSONString(batchRegisterServiceReq), msgId);
    }

    /**
     * Example: serviceKey "svc", method "m" and dst "0" give
     * "cloudbus_2s_async_send.toService.svc.m", and any other dst gives
     * "cloudbus_t2t_async_send_up.toService.svc.m"; an empty service key leaves just "m" under the
     * prefix.
     */
    static void reqMsgToDeviceByCloudBus(XpMessage xpMessage) {
        String method;
        if (!TextUtils.isEmpty(xpMessage.getServiceKey())) {
            method = "toService." + xpMessage.getServiceKey() + "." + xpMessage.getMethod();
        } else {
            method = xpMessage.getMethod();
        }

        if ("0".equals(xpMessage.getDstXpId())) {
            method = "cloudbus_2s_async_send." + method;
        } else {
            method = "cloudbus_t2t_async_send_up." + method;
        }
        XLog.d(TAG, "reqMsgToDeviceByT2S2T method: " + method);
        // The message's request id is reused as the message id, and its headers are forwarded
        // unchanged.
        XpMeshMessagePublish.pushMessageToXpByXpId(
                xpMessage.getSrcXpId(),
                xpMessage.getDstXpId(),
                method,
                xpMessage.getPayload(),
                xpMessage.getHeaders(),
                xpMessage.getRequestId());
    }

    /**
     * Response counterpart of reqMsgToDeviceByCloudBus: dst "0" gets "cloudbus_2t_async_resp.",
     * any other dst gets "cloudbus_t2t_async_resp_up.", and the success flag, error code and error
     * message travel with the ack.
     */
    static void respMsgToDeviceByCloudBus(XpMessage xpMessage) {
        String method;
        if (!TextUtils.isEmpty(xpMessage.getServiceKey())) {
            method = "toService." + xpMessage.getServiceKey() + "." + xpMessage.getMethod();
        } else {
            method = xpMessage.getMethod();
        }

        if ("0".equals(xpMessage.getDstXpId())) {
            method = "cloudbus_2t_async_resp." + method;
        } else {
            method = "cloudbus_t2t_async_resp_up." + method;
        }
        XLog.d(TAG, "respMsgToDeviceByCloud method: " + method);
        XpMeshMessagePublish.pushAckMessageToXpByXpId(
                xpMessage.getSrcXpId(),
                xpMessage.getDstXpId(),
                method,
                xpMessage.getPayload(),
                xpMessage.getHeaders(),
                xpMessage.getRequestId(),
                xpMessage.isSuccess(),
                xpMessage.getErrorCode(),
                xpMessage.getErrorMsg());
    }

    /**
     * The payload is the single-field JSON object {"serviceKey": serviceKey}.
     */
    static void queryDeviceListByService(String serviceKey, long msgId){
        JSONObject ob = new JSONObject();
        ob.put("serviceKey",serviceKey);
        String payload = ob.toJSONString();
        XpMeshMessagePublish.pushMessageToXp(
                DeviceBus.getInstance().getXpGateway().getProductKey(),
                DeviceBus.getInstance().getXpGateway().getDeviceName(),
                "servicemodel.service.list.query",
                payload,
                msgId);
    }

    /**
     * The payload is sent as given, under the gateway's identity.
     */
    static void reportTimeLog(String payload, long msgId){
        XpMeshMessagePublish.pushMessageToXp(
                DeviceBus.getInstance().getXpGateway().getProductKey(),
                DeviceBus.getInstance().getXpGateway().getDeviceName(),
                "cloudbus.report.communication.log",
                payload,
                msgId);
    }

    /**
     * Answers a failed incoming request with an error ack, e.g.
     * "cloudbus_2t_async_send.toService.x.m" becomes "cloudbus_2t_async_resp.toService.x.m"; a
     * method with neither send prefix gets no ack at all.
     */
    static void errorAckToServer2TAndT2S2T(ErrorCodeEnum errorCodeEnum, XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest pkt) {
        String retMethod;
        if (pkt.getMethod().contains("cloudbus_2t_async_send.")) {
            retMethod = pkt.getMethod().replaceFirst("cloudbus_2t_async_send.", "cloudbus_2t_async_resp.");
        } else if (pkt.getMethod().contains("cloudbus_t2t_async_send_down.")) {
            retMethod = pkt.getMethod().replaceFirst("cloudbus_t2t_async_send_down.", "cloudbus_t2t_async_resp_up.");
        } else {
            return;
        }
        // Source and destination are swapped so the ack goes back to the sender; the payload is
        // empty, success is false, and the code and text come from the enum.
        XpMeshMessagePublish.pushAckMessageToXpByXpId(pkt.getDstXpId(),
                pkt.getSrcXpId(),
                retMethod,
                "",
                pkt.getHeaders(),
                pkt.getRequestId(),
                false,
                errorCodeEnum.getCode(),
                errorCodeEnum.getMsg());
    }
}
