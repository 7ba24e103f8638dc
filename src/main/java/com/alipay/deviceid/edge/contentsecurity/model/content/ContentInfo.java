/*
 * Holds the metadata and text of a content item to be checked, read from and written back to a
 * string map with snake_case keys such as source_appid and trace_id. Subclasses add their own
 * fields and extend that map.
 */
package com.alipay.deviceid.edge.contentsecurity.model.content;

import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ContentInfo extends BaseContent {

    public String bizinstId;

    public String appId;

    public String traceId;

    public String appVersion;

    public String scene;

    public String visitTime;

    public String refererUrl;

    public String requestUrl;

    public String firstPage;

    public String appStack;

    public String content;

    public String contentType;

    public String contentLength;

    public String contentDigest;

    public ContentInfo() {
    }

    /**
     * Each field is read from extra by its key through StringTool.getString, so what an absent key
     * yields is up to that helper.
     */
    public ContentInfo(Map<String, String> extra) {
        appId = StringTool.getString(extra, "source_appid");
        bizinstId = StringTool.getString(extra, "bizinst_id");
        traceId = StringTool.getString(extra, "trace_id");
        appVersion = StringTool.getString(extra, "source_appversion");
        scene = StringTool.getString(extra, "scene");
        visitTime = StringTool.getString(extra, "visit_time");
        refererUrl = StringTool.getString(extra, "referer_url");
        requestUrl = StringTool.getString(extra, "request_url");
        firstPage = StringTool.getString(extra, "first_page");
        appStack = StringTool.getString(extra, "app_stack");
        content = StringTool.getString(extra, "content");
        contentType = StringTool.getString(extra, "content_type");
        contentLength = StringTool.getString(extra, "content_length");
        contentDigest = StringTool.getString(extra, "content_digest");
    }

    /**
     * Writes every field except content under the same keys the constructor reads, so the text
     * itself is not part of the map; fields never set go in as null values, which HashMap accepts.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("source_appid", appId);
        map.put("bizinst_id", bizinstId);
        map.put("trace_id", traceId);
        map.put("source_appversion", appVersion);
        map.put("scene", scene);
        map.put("visit_time", visitTime);
        map.put("referer_url", refererUrl);
        map.put("request_url", requestUrl);
        map.put("first_page", firstPage);
        map.put("app_stack", appStack);
        map.put("content_type", contentType);
        map.put("content_length", contentLength);
        map.put("content_digest", contentDigest);

        return map;
    }

    /**
     * Parses the caller-declared contentLength string, with 0 passed as the fallback, rather than
     * measuring content itself.
     */
    public final int getContentLength() {
        return StringTool.parseInt(contentLength, 0);
    }

    /**
     * Mini app and mini game scenes prefer appId: scene tinyapp with appId set returns appId, and
     * with appId blank returns bizinstId. Every other scene returns bizinstId.
     */
    public final String getBizId() {
        if ("tinyapp".equals(scene) || "tinygame".equals(scene)) {
            if (StringTool.isNotBlank(appId)) {
                return appId;
            } else {
                return bizinstId;
            }
        } else {
            return bizinstId;
        }
    }
}
