/*
 * Text content item that normalizes its text and encodes it for sending. decodeContent rewrites
 * content in place, either as re-serialized JSON or with unicode escapes decoded, and
 * encodeContent then cuts, optionally encrypts and Base64-encodes the current content.
 */
package com.alipay.deviceid.edge.contentsecurity.model.content;

import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.apdid.config.BehaviorType;
import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.apdid.javani.IoTEncrypt;
import com.alipay.deviceid.apdid.javani.IoTMdap;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.Base64Encode;
import com.alipay.deviceid.tool.other.MapTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 端智能内容检测文本内容
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class TextContent extends ContentInfo {

    /**
     * Defaults to 1 and is written by toMap as is_complete.
     */
    public int isComplete = 1;

    public TextContent() {
    }

    public TextContent(Map<String, String> extra) {
        super(extra);
    }

    /**
     * Returns the milliseconds spent normalizing content, or 0 when it is neither a parsable JSON
     * object nor contains unicode. A JSON object takes priority: content becomes its fastjson
     * serialization and the unicode step is skipped.
     */
    public final long decodeContent() {
        long expend = 0;
        long normalTime = System.currentTimeMillis();
        String oContent = content;

        // parse object
        try {
            JSONObject object = JSONObject.parseObject(content);
            if (object != null) {
                content = object.toJSONString();
                expend = System.currentTimeMillis() - normalTime;
                Logger.d("TextContent", "json expend:" + expend +
                        ", oLen:" + oContent.length() + ", nLen:" + content.length());
                return expend;
            }
        } catch (Exception e) {
            //ignore
        }

        // unicode decode
        if (StringTool.hasUnicode(content)) {
            content = StringTool.unicodeToString2(oContent);
            expend = System.currentTimeMillis() - normalTime;
            int len = getContentLength();
            IoTConfig.getInstance();
            // The monitor event's sampling rate comes from the content_detect_monitor_switch
            // config value, with 0 passed as the fallback. The reported length is the declared
            // content_length, not the length of the decoded text.
            double sampling = StringTool.parseDouble(IoTConfig.getContentCheckConfig("content_detect_monitor_switch"), 0);
            Map<String, String> args = new HashMap<>();
            args.put("length", String.valueOf(len));
            args.put("expend", String.valueOf(expend));
            IoTMdap.getInstance().onMdapFew(BehaviorType.UC_CONTENT_DETECT_MONITOR, sampling, args, "charset_format_monitor");
            Logger.d("ContentMonitor", "monitor format end msg: " + MapTool.map2jsonString(args));
            Logger.d("TextContent", "manual expend:" + expend + ", oLen:" + oContent.length() +
                    ", nLen:" + content.length());
            return expend;
        }

        return expend;
    }

    /**
     * 超过 maxLen 时随机截取，再按需加密并进行 Base64 编码
     *
     * @param needEncrypt false-不加密 true-正常加密
     */
    public final String encodeContent(boolean needEncrypt, int maxLen) {
        // Empty content yields an empty string. Content longer than maxLen, for example 300 chars
        // with maxLen 200, is passed to StringTool.subRandomString before encoding.
        if (content.isEmpty()) {
            return "";
        }

        //1.checkMaxLen
        String out = content.length() <= maxLen ? content : StringTool.subRandomString(content, maxLen);

        //2.format
        String summary = "";
        // With encryption, blank text or any Throwable from encryption or encoding yields an empty
        // string. Without it, the text's default-charset bytes are Base64-encoded directly.
        if (needEncrypt) {
            try {
                if (StringTool.isNotBlank(out)) {
                    summary = Base64Encode.encode(IoTEncrypt.encryptByte(out.getBytes()));
                }
            } catch (Throwable throwable) {
                Logger.e("TextContent", throwable);
            }
        } else {
            summary = Base64Encode.encode(out.getBytes());
        }

        return summary;
    }

    @Override
    public final Map<String, String> toMap() {
        // Adds is_complete to the base map, so content is still not included.
        Map<String, String> map = super.toMap();
        map.put("is_complete", String.valueOf(isComplete));
        return map;
    }
}
