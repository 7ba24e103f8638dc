/*
 * Declares the method-name strings used in XP messages, grouped by operation, with no behaviour of
 * its own. Most request names come paired with a reply name. The constants ending in _PRE end in a
 * dot, unlike the complete names.
 */
package com.alipay.iot.service.xconnectserver.service;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public interface XpMethod {
    String XP_METHOD_DEVICE_DISCOVERY = "cloudbus.device.discovery.post";
    /**
     * A reply name is its request name with "_reply" appended, and every request/reply pair below
     * follows the same pattern.
     */
    String XP_METHOD_DEVICE_DISCOVERY_REPLY = "cloudbus.device.discovery.post_reply";

    String XP_METHOD_SDK_STARTUP = "cloudbus.alipayshare.startup.post";
    String XP_METHOD_SDK_STARTUP_REPLY = "cloudbus.alipayshare.startup.post_reply";

    String XP_METHOD_SERVICE_BATCH_REGISTER_POST = "service.bundle.batchRegister.post";
    String XP_METHOD_SERVICE_BATCH_REGISTER_REPLY = "service.bundle.batchRegister.post_reply";

    String XP_METHOD_SUBDEVICE_CONNECT = "cloudbus.device.connect.post";
    String XP_METHOD_SUBDEVICE_CONNECT_REPLY = "cloudbus.device.connect.post_reply";

    String XP_METHOD_SUBDEVICE_DISCONNECT = "cloudbus.device.disconnect.post";
    String XP_METHOD_SUBDEVICE_DISCONNECT_REPLY = "cloudbus.device.disconnect.post_reply";

    String XP_METHOD_SUBDEVICE_ONLINE = "sys.device.status.online";
    String XP_METHOD_SUBDEVICE_ONLINE_REPLY = "sys.device.status.online_reply";

    String XP_METHOD_SUBDEVICE_HEARTBEAT = "cloudbus.device.connect.heartbeat";
    String XP_METHOD_SUBDEVICE_HEARTBEAT_REPLY = "cloudbus.device.connect.heartbeat_reply";

    String XP_METHOD_QUERY_DEVICES_BY_SERVICE_KEY = "servicemodel.service.list.query";
    String XP_METHOD_QUERY_DEVICES_BY_SERVICE_KEY_REPLY = "servicemodel.service.list.query_reply";

    /**
     * The t2t prefixes come in up and down pairs, one pair for sends and one for responses.
     */
    String XP_METHOD_T2T_T1_SEND_UP_PRE = "cloudbus_t2t_async_send_up.";
    String XP_METHOD_T2T_T1_SEND_DOWN_PRE = "cloudbus_t2t_async_send_down.";

    String XP_METHOD_T2T_T2_RESP_UP_PRE = "cloudbus_t2t_async_resp_up.";
    String XP_METHOD_T2T_T2_RESP_DOWN_PRE = "cloudbus_t2t_async_resp_down.";

    String XP_METHOD_DEVICE_XPID_GET = "cloudbus.topomng.xpid.get";
    String XP_METHOD_DEVICE_XPID_GET_REPLY = "cloudbus.topomng.xpid.get_reply";

    /**
     * The 2t and 2s prefixes have no up/down split, only a send and a response form each.
     */
    String XP_METHOD_2T_ASYNC_SEND_PRE = "cloudbus_2t_async_send.";
    String XP_METHOD_2T_ASYNC_RESP_PRE = "cloudbus_2t_async_resp.";

    String XP_METHOD_2S_ASYNC_SEND_PRE = "cloudbus_2s_async_send.";
    String XP_METHOD_2S_ASYNC_RESP_PRE = "cloudbus_2s_async_resp.";

    /**
     * These two log names differ only in their first segment, servicemodel versus cloudbus.
     */
    String XP_METHOD_SERVICE_REPORT_LOG = "servicemodel.report.communication.log";
    String XP_METHOD_REPORT_TIME_LOG = "cloudbus.report.communication.log";

    /**
     * This evaluation task name has no matching reply constant here.
     */
    String XP_METHOD_TEST = "cloudbus.evaluation.task.post";

}
