package com.alipay.android.iot.iotsdk.transport.mqtt.util;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * proto buffer serialize and deserialize util
 * 
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-main-network", Level = "framework", Product = "IoTSDK-Core")
public class SeriDataUtil {

    // tag
    private static final String TAG = "SeriDataUtil";

    /**
     * proto buffer3 serialize method
     *
     * @param object object
     * @return byte array
     * @throws NoSuchMethodException no such method exception
     * @throws InvocationTargetException invocation target exception
     * @throws IllegalAccessException illegal access exception
     */
    public static byte[] serializePb3(Object object) throws NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        // A null object yields null instead of an exception.
        if (object == null) {
            LogUtil.warn(TAG, "[serializePb3] object is null.");
            return null;
        }
        Class<?> objectClass = object.getClass();

        // getMethod finds public methods, including inherited ones. Any object with a public
        // no-arg toByteArray returning byte[] works. Otherwise this throws NoSuchMethodException,
        // or ClassCastException on the cast below.
        Method method = objectClass.getMethod("toByteArray");
        byte[] bytes = (byte[]) method.invoke(object);
        return bytes;
    }

    /**
     * proto buffer deserialize method
     * 
     * @param messageClass
     *            message class
     * @param payload
     *            payload
     * @param <T>
     *            message type
     * @return target message
     * @throws NoSuchMethodException
     *             no such method exception
     * @throws InvocationTargetException
     *             invocation target exception
     * @throws IllegalAccessException
     *             illegal access exception
     */
    public static <T> T deserilizePb3(Class<T> messageClass, byte[] payload) throws NoSuchMethodException,
                                                                            InvocationTargetException, IllegalAccessException {

        // A null class yields null before any payload handling.
        if (messageClass == null) {
            LogUtil.warn(TAG, "[deserilizePb3] messageClass is null.");
            return null;
        }

        // A null payload becomes a zero-length array, so parseFrom receives empty input rather
        // than null.
        if (payload == null || payload.length < 0) {
            LogUtil.warn(TAG, "[deserilizePb3] payload length < 0.");
            payload = new byte[0];
        }

        // check if data proto is supported.
        if (!isSupportedDataProto(messageClass)) {
            // Unsupported classes yield null; isSupportedDataProto has already logged the class
            // name.
            return null;
        }

        // parseFrom(byte[]) must be declared on messageClass itself. byte[] passes the support
        // check but declares no parseFrom, so it throws NoSuchMethodException here.
        Method method = messageClass.getDeclaredMethod("parseFrom", new Class[] { byte[].class });

        // parseFrom is static, so the receiver argument is ignored by invoke.
        return (T) method.invoke(messageClass, new Object[] { payload });
    }

    /**
     * Check weather the dataProto is supported by AlipayIoTSDK.
     * 
     * @param messageClass
     *            message class
     * @return true if data proto is supported, or else not supported.
     */
    public static boolean isSupportedDataProto(Class messageClass) {
        // Checks run in order: full protobuf, lite, byte array, and the first match wins. Each
        // failed check logs its own warning, so a lite message first logs the GeneratedMessageV3
        // warning.
        if (isGoogleProtobuf(messageClass)) {
            return true;
        } else if (isGoogleProtobufLite(messageClass)) {
            return true;
        } else if (isByteArray(messageClass)) {
            return true;
        } else {
            LogUtil.warn(TAG, "[isSupportedDataProto] Unknown message data proto. messageClass = "
                    + messageClass.getName());
            return false;
        }
    }
    /**
     * determine the message type is byte[] class type
     * @param messageClass
     *            message class
     * @return true if message class is assignable from byte[]
     */
    public final static boolean isByteArray(Class messageClass) {
        // True for byte[] and for its supertypes Object, Cloneable and Serializable, so
        // Object.class also counts here.
        if (messageClass.isAssignableFrom(byte[].class)) {
            return true;
        }
        return false;

    }
    /**
     * message is google protobuf
     * 
     * @param messageClass
     *            message
     * @return boolean
     */
    public final static boolean isGoogleProtobuf(Class messageClass) {

        Class<?> generatedMessageV3Class = null;
        // Loaded by name so the full protobuf runtime is optional. Any Throwable, including a
        // ClassNotFoundException or LinkageError, counts as unsupported without logging.
        try {
            generatedMessageV3Class = Class.forName("com.google.protobuf.GeneratedMessageV3");
        } catch (Throwable throwable) {
            return false;
        }

        if (generatedMessageV3Class == null) {
            LogUtil.warn(TAG, "[isGoogleProtobuf] generatedMessageV3Class is null");
            return false;
        }

        // Only subclasses of GeneratedMessageV3 qualify.
        if (!generatedMessageV3Class.isAssignableFrom(messageClass)) {
            LogUtil.warn(TAG, "[isGoogleProtobuf] GeneratedMessageV3 not assignable from messageClass = "
                    + messageClass.getName());
            return false;
        }

        return true;
    }

    /**
     * message is google protobuf lite
     * 
     * @param messageClass
     *            message
     * @return boolean
     */
    public final static boolean isGoogleProtobufLite(Class messageClass) {
        Class<?> generatedMessageLiteClass = null;
        try {
            // Same lookup as the full runtime. A missing lite runtime means unsupported, with no
            // log line.
            generatedMessageLiteClass = Class.forName("com.google.protobuf.GeneratedMessageLite");
        } catch (Throwable throwable) {
            return false;
        }

        if (generatedMessageLiteClass == null) {
            LogUtil.warn(TAG, "[isGoogleProtobufLite] generatedMessageLiteClass is null");
            return false;
        }

        // Only subclasses of GeneratedMessageLite qualify.
        if (!generatedMessageLiteClass.isAssignableFrom(messageClass)) {
            LogUtil.warn(TAG, "[isGoogleProtobufLite] GeneratedMessageLite "
                    + "not assignable from messageClass = "
                    + messageClass.getName());
            return false;
        }

        return true;
    }
}
