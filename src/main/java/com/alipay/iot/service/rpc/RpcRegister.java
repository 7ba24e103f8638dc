/*
 * Static Java front for native registration of request slots and message subscriptions. Slot
 * registration hands the request and response protobuf classes to native code by name.
 * Subscription wraps the caller's typed callback in a raw-bytes callback that native code invokes;
 * it parses each payload with the message class's static parseFrom through reflection and then
 * forwards the result. Register and unregister calls are paired by service name, and for slots
 * also by the same object.
 */
package com.alipay.iot.service.rpc;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.GeneratedMessageV3;

import android.util.Log;

import java.lang.reflect.Method;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class RpcRegister {
    private static native void nativeRegisterIpcSlot(Object weakThiz, String serviceName, String encodeMsgClzName, String decodeMsgClzName);

    private static native void nativeUnregisterIpcSlot(Object weakThiz, String serviceName);

    private static native void nativeRegisterIpcService(String serviceName, INanoRpcServiceCallbackInternal callback);

    private static native void nativeUnregisterIpcService(String serviceName);

    /**
     * 注册请求的解码以及响应的编码
     *
     * @param classObject Java层传入的对象
     * @param name        请求名称
     * @param reqClz      request类型，必须为Protobuf对象
     * @param rspClz      response类型，必须为Protobuf对象
     */
    public static void registerIpcSlot(Object classObject, String name, Class<? extends GeneratedMessageV3> reqClz, Class<? extends GeneratedMessageV3> rspClz) {
        // Only the class names cross into native code; getName gives the binary name, so a nested
        // message class appears as Outer$Inner.
        nativeRegisterIpcSlot(classObject, name, reqClz.getName(), rspClz.getName());
    }

    public static void unregisterIpcSlot(Object classObject, String name) {
        nativeUnregisterIpcSlot(classObject, name);
    }

    /**
     * 注册IPC消息的订阅
     *
     * @param serviceName 消息名称
     * @param cb          消息处理的回调
     * @param msgClz      消息类型，必须为Protobuf对象
     */
    public static void registerIpcService(final String serviceName, final INanoRpcServiceCallback cb, final Class<? extends GeneratedMessageV3> msgClz) {
        // The anonymous wrapper captures cb and msgClz, so each subscription keeps its own message
        // type.
        nativeRegisterIpcService(serviceName, new INanoRpcServiceCallbackInternal() {

            @Override
            public void onRecvMsg(String serviceName, int msgId, byte[] msg) {
                GeneratedMessageV3 gmsg = null;
                try {
                    if (msg != null) {
                        // Reflection is needed because parseFrom is a static method generated on
                        // each concrete protobuf class; it is looked up again for every message.
                        Method parseFromMethod = msgClz.getMethod("parseFrom", byte[].class);
                        // For a static method the receiver argument of invoke is ignored.
                        gmsg = (GeneratedMessageV3) parseFromMethod.invoke(msgClz, msg);
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; execution continues and the callback still
                    // fires with a null message.
                    Log.e("RpcRegister", "parse msg failed, service: " + serviceName + ", msgId: " + msgId, e);
                }

                // With a null cb the message is parsed and then dropped.
                if (cb != null) {
                    cb.onRecvMsg(serviceName, msgId, gmsg);
                }
            }
        });
    }

    public static void unregisterIpcService(String serviceName) {
        nativeUnregisterIpcService(serviceName);
    }
}
