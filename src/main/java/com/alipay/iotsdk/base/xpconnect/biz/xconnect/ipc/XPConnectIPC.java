/*
 * Bridges an IXPConnect connection to other processes over the "cmdXpIpc" IPC channel. init stores
 * the connection and registers this object as the channel's receiver. onRecvMsg then routes each
 * incoming GeneralMessage by its cmd to a handler, which queries or publishes through the
 * connection and answers with a Gson JSON reply carrying the same cmd and request id.
 * notifyMessageWithIPC goes the other way, broadcasting a downstream message with cmd 100. uninit
 * unregisters and drops the connection; a handler that runs after that replies with default
 * values.
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.ipc;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferTerminalPB;
import com.alipay.iot.service.proto.General;
import com.alipay.iot.service.rpc.INanoRpcServiceCallback;
import com.alipay.iot.service.rpc.RpcRegister;
import com.alipay.iot.service.rpc.RpcService;
import com.alipay.iotsdk.base.xpconnect.api.IXPConnect;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.gson.Gson;
import com.google.protobuf.GeneratedMessageV3;

@MpaasClassInfo(ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base", BundleName = "iotsdk-base-xpconnect")
public class XPConnectIPC implements INanoRpcServiceCallback {
    /**
     * Single channel name used for registration, replies and broadcasts alike, so the peer must
     * use the same string.
     */
    private static final String CMD_XP_IPC = "cmdXpIpc";
    /**
     * Cmd for pushed messages, kept apart from the request cmds 1 to 4 so receivers can tell
     * broadcasts from replies.
     */
    private static final int CMD_ON_MESSAGE = 100;
    private static final int CMD_GET_DEVICE_ACTIVATION = 1;
    private static final int CMD_PUBLISH = 2;
    private static final int CMD_GET_PK = 3;
    private static final int CMD_PUBLISH_EX = 4;

    private Context mContext;
    private IXPConnect mIXPConnect = null;

    public XPConnectIPC(Context context) {
        this.mContext = context;
    }

    /**
     * The connection is stored before registering, so a request arriving right after registration
     * already sees it; always returns true.
     */
    public boolean init(IXPConnect connect) {
        this.mIXPConnect = connect;
        RpcRegister.registerIpcService(CMD_XP_IPC, this, General.GeneralMessage.class);
        return true;
    }

    /**
     * Unregisters before clearing the connection; a handler already running may still see null,
     * and then it replies with defaults.
     */
    public void uninit() {
        RpcRegister.unregisterIpcService(CMD_XP_IPC);
        this.mIXPConnect = null;
    }

    public void notifyMessageWithIPC(String method, XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest request) {
        DownMessage downMessage = new DownMessage();
        downMessage.method = method;
        downMessage.body = request.getPayload();
        // Besides the payload text, the whole request is serialized, so receivers can rebuild
        // every field of it.
        downMessage.evertything = Base64.encodeToString(request.toByteArray(), Base64.DEFAULT);
        RpcService.publishIpcMsg(CMD_XP_IPC,
                General.GeneralMessage.newBuilder()
                        .setCmd(CMD_ON_MESSAGE)
                        .setContent(new Gson().toJson(downMessage)).build());
    }

    @Override
    public void onRecvMsg(String channel, int id, GeneratedMessageV3 msg) {
        Log.d("xpconnect", "onRecvMsg");
        // Messages on any other channel are dropped without a reply.
        if (channel.compareTo(CMD_XP_IPC) != 0) {
            return;
        }
        // A null msg casts to null and is caught below; a non-GeneralMessage would throw
        // ClassCastException here.
        General.GeneralMessage gm = (General.GeneralMessage) msg;
        if (gm == null) {
            return;
        }
        Log.d("xpconnect", "onRecvMsg, cmd = " + gm.getCmd());
        // A cmd outside 1 to 4 matches no case, so the sender gets no reply at all.
        switch (gm.getCmd()) {
            case CMD_GET_PK:
                onGetPK(id, gm.getContent());
                break;
            case CMD_GET_DEVICE_ACTIVATION:
                onGetDeviceActivation(id, gm.getContent());
                break;
            case CMD_PUBLISH:
                onPublish(id, gm.getContent());
                break;
            case CMD_PUBLISH_EX:
                onPublishEx(id, gm.getContent());
                break;
        }
    }

    private void onGetDeviceActivation(int id, String body) {
        GetDeviceActivationRequest activationRequest = new Gson().fromJson(body, GetDeviceActivationRequest.class);
        GetDeviceActivationResponse activationResponse = new GetDeviceActivationResponse();
        if (null != mIXPConnect) {
            activationResponse.isActivated = mIXPConnect.isActivated();
        }
        // The id pairs this reply with the pending request, and the cmd echoes the request's cmd.
        RpcService.sendIpcRspForReq(CMD_XP_IPC, id,
                General.GeneralMessage.newBuilder()
                        .setCmd(CMD_GET_DEVICE_ACTIVATION)
                        .setContent(new Gson().toJson(activationResponse)).build());
    }

    private void onPublish(int id, String body) {
        Log.d("xpconnect", "publish, body = " + body);
        PublishRequest publishRequest = new Gson().fromJson(body, PublishRequest.class);
        if (null != mIXPConnect) {
            mIXPConnect.publish(publishRequest.method, publishRequest.body, publishRequest.sessionId, publishRequest.header);
        }
        PublishResponse publishResponse = new PublishResponse();
        // Reported true whether or not a connection was present to publish, unlike onPublishEx.
        publishResponse.result = true;
        RpcService.sendIpcRspForReq(CMD_XP_IPC, id,
                General.GeneralMessage.newBuilder()
                        .setCmd(CMD_PUBLISH)
                        .setContent(new Gson().toJson(publishResponse)).build());
    }

    private void onPublishEx(int id, String body) {
        Log.d("xpconnect", "publish ex, body = " + body);
        PublishExRequest publishexRequest = new Gson().fromJson(body, PublishExRequest.class);

        PublishResponse publishResponse = new PublishResponse();
        if (null != mIXPConnect) {
            // Without a connection, result keeps its default of false.
            publishResponse.result = mIXPConnect.publish(publishexRequest.protoString);
        }

        RpcService.sendIpcRspForReq(CMD_XP_IPC, id,
                General.GeneralMessage.newBuilder()
                        .setCmd(CMD_PUBLISH_EX)
                        .setContent(new Gson().toJson(publishResponse)).build());
    }

    private void onGetPK(int id, String body) {
        GetProductKeyResponse pkResponse = new GetProductKeyResponse();
        if (null != mIXPConnect) {
            // A null product key is mapped to "", so the JSON always carries a string.
            pkResponse.productKey = mIXPConnect.getProductKey() != null ? mIXPConnect.getProductKey() : "";
        }
        RpcService.sendIpcRspForReq(CMD_XP_IPC, id,
                General.GeneralMessage.newBuilder()
                        .setCmd(CMD_GET_PK)
                        .setContent(new Gson().toJson(pkResponse)).build());
    }
}
