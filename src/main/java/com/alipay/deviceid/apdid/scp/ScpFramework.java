/*
 * Wraps native IoTExport.scpSendEvent calls. sendScpEvent decodes the raw reply into
 * ScpFrameworkResult: a 4-byte error code, a 4-byte properties length, the properties text, and
 * any remaining bytes as external data. checkResourceUpdate and updateResource build requests on
 * top of it with fixed protocol ids. They check both the transport error code and a "result" field
 * in the reply JSON, and report failures through IoTMdap.reportScpResult.
 */
package com.alipay.deviceid.apdid.scp;

import com.alipay.deviceid.apdid.javani.IoTExport;
import com.alipay.deviceid.apdid.javani.IoTMdap;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.json.JSONObject;

@MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public final class ScpFramework {
    private static final String TAG = "ScpFrameworkEvents";

    /**
     * These codes are public and not final, so reassigning them changes what updateResource
     * returns for a null reply or a missing "result", and on exceptions.
     */
    public static int RESULT_NULL_CODE = -1;  // 结果为空或缺少result时的错误码
    public static int EXCEPTION_CODE   = -2;  // 异常时的错误码

    /**
     * 检测是否需要更新资源
     * @param properties 检测请求属性
     * @param timeout 超时时间
     * @return 去掉result字段后的返回属性，失败或为空时返回null
     */
    public static JSONObject checkResourceUpdate(String properties, int timeout) {
        String protocol = "20ef0d1d25517dfa";
        ScpFrameworkResult result = sendScpEvent(protocol, properties, null, timeout);
        Logger.d(TAG, "scpResourceCheckUpdate called. protocol=" + protocol + ", properties=" + properties + ", result=" + result);
        if (result == null) {
            Logger.e(TAG, "scpResourceCheckUpdate error: result is null.");
            return null;
        }
        if (result.errorCode != 0) {
            IoTMdap.getInstance().reportScpResult("sendEvent", protocol, String.valueOf(result.errorCode));
            Logger.e(TAG, "scpResourceCheckUpdate error: " + result.errorCode);
            return null;
        }
        try {
            // Any exception here, such as properties that are not a JSON object, is caught below,
            // reported with its message, and gives null.
            JSONObject remoteResourceInfo = new JSONObject(result.properties);
            if (!remoteResourceInfo.has("result")) {
                IoTMdap.getInstance().reportScpResult("sendEvent", protocol, "no result code");
                Logger.e(TAG, "resource check update error: no result code");
                return null;
            }
            int retCode = remoteResourceInfo.getInt("result");
            if (retCode != 0) {
                IoTMdap.getInstance().reportScpResult("sendEvent", protocol, String.valueOf(retCode));
                Logger.e(TAG, "resource check update error: " + retCode);
                return null;
            }
            // With "result" stripped, an empty remainder yields null: {"result":0} returns null,
            // while {"result":0,"v":1} returns {"v":1}.
            remoteResourceInfo.remove("result");
            if (remoteResourceInfo.length() > 0) {
                Logger.d(TAG, "scpResourceCheckUpdate return localResourceInfo.");
                return remoteResourceInfo;
            }
        } catch (final Exception e) {
            IoTMdap.getInstance().reportScpResult("sendEvent", protocol, e.getMessage());
            Logger.e(TAG, "sdf txt is detect event exception. e=" + e.getMessage());
        }
        Logger.d(TAG, "scpResourceCheckUpdate return null.");
        return null;
    }

    /**
     * 执行资源更新
     * @param packContent 资源内容
     * @param timeout 超时时间
     * @return 更新结果码
     */
    public static int updateResource(String appkey, String fileType, String keySalt, String fileConfig, String version, byte[] packContent, int timeout) {
        try {
            JSONObject updateProp = new JSONObject();
            updateProp.put("app", appkey);
            updateProp.put("type", fileType);
            updateProp.put("salt", keySalt);
            updateProp.put("option", fileConfig);
            updateProp.put("version", version);
            // The request always sends "config" as 0, and packContent travels as the binary
            // external part.
            updateProp.put("config", 0);

            String protocol = "c48bb1a4a76c38ba";
            ScpFrameworkResult result = sendScpEvent(protocol, updateProp.toString(), packContent, timeout);
            Logger.d(TAG, "scpResourceUpdate called. protocol=" + protocol + ", properties=" + updateProp.toString() + ", result=" + result);
            if (result == null) {
                Logger.e(TAG, "scpResourceUpdate. scpSendEvent result is null.");
                // The possible returns are -1 for a null reply or a missing "result", the
                // transport error code, the reply's "result" value, or -2 on an exception.
                return RESULT_NULL_CODE;
            }
            if (result.errorCode != 0) {
                IoTMdap.getInstance().reportScpResult("sendEvent", protocol, String.valueOf(result.errorCode));
                Logger.e(TAG, "resource update error: " + result.errorCode);
                return result.errorCode;
            }
            JSONObject resourceUpdateResult = new JSONObject(result.properties);
            if (!resourceUpdateResult.has("result")) {
                Logger.e(TAG, "resource update error, found no result in properties");
                return RESULT_NULL_CODE;
            }
            int retCode = resourceUpdateResult.getInt("result");
            Logger.d(TAG, "scpResourceUpdate return code=" + retCode);
            return retCode;
        } catch (final Exception e) {
            IoTMdap.getInstance().reportScpResult("sendEvent", "c48bb1a4a76c38ba", "resource update exception: " + e.getMessage());
            Logger.e(TAG, "resource update exception. e=" + e.getMessage());
            return EXCEPTION_CODE;
        }
    }

    /**
     * 发送事件调用
     * @param protocol 调用的协议名称
     * @param properties 请求的属性
     * @param external 请求的原始二进制
     * @param timeout 超时时间
     * @return Scp调用结果
     */
    public static ScpFrameworkResult sendScpEvent (String protocol, String properties, byte[] external, int timeout) {
        byte[] eventResult = IoTExport.scpSendEvent(protocol, properties, external, timeout);
        // A reply shorter than 4 bytes cannot hold the error code, so null is returned and
        // reported as an invalid result.
        if(eventResult == null || 4 > eventResult.length) {
            // fail(失败)
            IoTMdap.getInstance().reportScpResult("sendEvent", protocol, "invalid result");
            Logger.e(TAG, "send event protocol[" + protocol + "], invalid result");
            return null;
        }
        ScpFrameworkResult scpClientResult = new ScpFrameworkResult();
        // wrap with an offset sets the read position there, and ByteBuffer defaults to big-endian,
        // so bytes 00 00 00 05 give 5. The asIntBuffer view is discarded; getInt reads from the
        // byte buffer itself.
        ByteBuffer readBufferLength = ByteBuffer.wrap(eventResult, 0, 4);
        readBufferLength.asIntBuffer();
        scpClientResult.errorCode = readBufferLength.getInt();
        // success(成功)
        if (scpClientResult.errorCode == 0 && eventResult.length > 8) {
            int readReadLen = 4;
            readBufferLength = ByteBuffer.wrap(eventResult, readReadLen, 4);
            readBufferLength.asIntBuffer();
            int propertiesLen  = readBufferLength.getInt();
            readReadLen += 4;
            // Worked case: a 20-byte reply with length 10 takes properties from bytes 8 to 17 and
            // copies bytes 18 and 19 into external.
            if (0 < propertiesLen && readReadLen+propertiesLen <= eventResult.length) {
            	// Decoded with the platform default charset.
            	scpClientResult.properties = new String(eventResult, readReadLen, propertiesLen);
            }
            readReadLen += propertiesLen;
            if (readReadLen < eventResult.length) {
                int externalLen = eventResult.length - readReadLen;
                scpClientResult.external = new byte[externalLen];
                System.arraycopy(eventResult, readReadLen, scpClientResult.external, 0, externalLen);
            }
        }
        Logger.d(TAG, "scpSendEvent. protocol=" + protocol + ", properties=" + properties
                + ", external=" + Arrays.toString(external) + ", result=" + scpClientResult);
        return scpClientResult;
    }
}
