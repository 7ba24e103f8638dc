package com.alipay.deviceid.edge.contentsecurity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.edge.contentsecurity.detector.PictureDetector;
import com.alipay.deviceid.edge.contentsecurity.detector.TextDetector;
import com.alipay.deviceid.edge.contentsecurity.detector.xnn.XnnOcrDetector;
import com.alipay.deviceid.edge.contentsecurity.model.content.PictureContent;
import com.alipay.deviceid.edge.contentsecurity.model.content.TextContent;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the content checks: holds one text and one picture detector and runs the one the type
 * names. The content is the flat JSON map the content models read (scene, content, source_appid,
 * ..., content_picture_data); plain text is taken as the text itself, or as the picture data.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class SecurityInitializer {
    private static volatile SecurityInitializer instance;
    private final Context context;
    private TextDetector textDetector;
    private PictureDetector pictureDetector;

    private SecurityInitializer(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (SecurityInitializer.class) {
                if (instance == null) {
                    instance = new SecurityInitializer(context);
                }
            }
        }
    }

    /**
     * Created without a context when init has not run yet.
     */
    public static SecurityInitializer getInstance() {
        init(null);
        return instance;
    }

    /**
     * Builds the detectors and loads their configs; later calls reload the configs.
     */
    public synchronized void start() {
        if (textDetector == null) {
            if (context != null) {
                XnnOcrDetector.setContext(context);
            }
            textDetector = new TextDetector();
            pictureDetector = new PictureDetector();
        }
        try {
            textDetector.init();
            pictureDetector.init();
        } catch (Throwable e) {
            Logger.e("SecurityInitializer", "detector init failed: " + e);
        }
    }

    public void detect(String type, String content) {
        if (textDetector == null) {
            start();
        }
        Map<String, String> fields = toFields(content);
        if ("text_detect".equals(type)) {
            if (!fields.containsKey("content")) {
                fields.put("content", content == null ? "" : content);
                fields.put("content_length", String.valueOf(content == null ? 0 : content.length()));
            }
            textDetector.detect(new TextContent(fields));
        } else if ("picture_detect".equals(type)) {
            if (!fields.containsKey("content_picture_data")) {
                fields.put("content_picture_data", content == null ? "" : content);
            }
            pictureDetector.detect(new PictureContent(fields));
        } else {
            Logger.e("SecurityInitializer", "unknown detect type: " + type);
        }
    }

    private static Map<String, String> toFields(String content) {
        Map<String, String> fields = new HashMap<String, String>();
        try {
            Object parsed = JSON.parse(content);
            if (parsed instanceof JSONObject) {
                for (Map.Entry<String, Object> entry : ((JSONObject) parsed).entrySet()) {
                    fields.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                }
            }
        } catch (Exception e) {
            // plain text
        }
        return fields;
    }
}
