/*
 * Pairs stream ids with their stream objects so that a response reaches its stream whether it
 * arrives before or after the stream is registered. setStream and setInvalidStreamMap each check
 * the other map under the instance lock. A response that arrives first is parked in
 * invalidStreamMap and handed over when the stream is set; otherwise it goes straight to the
 * stream. removeStream clears both entries for an id.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.bifrost;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcResponse;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 流模式请求之流信息保存
 */

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostRpcStreamManager {
    private static final String TAG = "BifrostRpcStreamManager";
    private Map<Long, BifrostRpcStream> streamMap = new ConcurrentHashMap<>();
    /**
     * Responses that arrived for ids with no registered stream; an entry stays here until
     * removeStream is called, even after setStream has delivered it.
     */
    private Map<Long, BifrostRpcResponse> invalidStreamMap = new ConcurrentHashMap<>();

    /**
     * When a parked response exists, it is delivered at once and the stream is not added to
     * streamMap.
     */
    public synchronized void setStream(long streamId, BifrostRpcStream bifrostRpcStream) {
        BifrostRpcResponse response = invalidStreamMap.get(streamId);
        if (response != null) {
            LogUtil.warn(TAG, "find Invalid streamId = " + streamId + ", callback");
            bifrostRpcStream.receiveResponse(response);
        } else {
            streamMap.put(streamId, bifrostRpcStream);
        }
    }

    public BifrostRpcStream getStream(long streamId) {
        return streamMap.get(streamId);
    }

    public synchronized void removeStream(long streamId) {
        streamMap.remove(streamId);
        invalidStreamMap.remove(streamId);
    }

    public synchronized void setInvalidStreamMap(long streamId, BifrostRpcResponse response) {
        BifrostRpcStream stream = streamMap.get(streamId);
        if (stream == null) {
            invalidStreamMap.put(streamId, response);
        } else {
            stream.receiveResponse(response);
        }
    }

}
