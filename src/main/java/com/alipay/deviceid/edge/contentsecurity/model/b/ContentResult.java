/*
 * Holds the outcome of checking one piece of content and turns it into a flat string map for
 * upload. toUploadMap starts from the wrapped content's own map when it is text or picture
 * content, then adds the check fields and any extra parameters. toString reuses that map for
 * logging, swapping the content text for its length.
 */
package com.alipay.deviceid.edge.contentsecurity.model.b;

import com.alibaba.fastjson.JSON;
import com.alipay.deviceid.edge.contentsecurity.model.content.ContentInfo;
import com.alipay.deviceid.edge.contentsecurity.model.content.PictureContent;
import com.alipay.deviceid.edge.contentsecurity.model.content.TextContent;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core",Level = "framework",BundleName = "iotsdk-main-secure")

public final class ContentResult<T extends ContentInfo> extends BaseContentResult {
    /**
     * Whether the check flagged the content; it appears only as is_hit in toString, never in the
     * upload map.
     */
    public boolean hit;
    public T baseContent;
    public String content = "";

    public String source = "";
    public String checkResult = "";
    public String checkDetail = "";
    public String failCode = "";
    public String strategy = "";
    public String reason = "";
    public String version = "";
    public String detail = "";
    public String filterPassed = "";
    /**
     * Copied into the upload map last, so keys here override both the content's own entries and
     * the fixed check fields.
     */
    public Map<String, String> extraParams = new HashMap();

    /**
     * Used only by toString, which formats it with StringTool.formatTimestamp as start_time.
     */
    public long startTime;

    public ContentResult() {
    }

    public ContentResult(T content) {
        this.baseContent = content;
    }

    /**
     * Logs and returns an empty map when no content is wrapped. Later puts win on key clashes, so
     * a content map key such as content or strategy is overwritten by this result's field.
     */
    public final Map<String, String> toUploadMap() {
        Map<String, String> reqDataMap = new HashMap();
        if (null == this.baseContent) {
            Logger.e("ContentResult", "obtain upload data, base content is null");
            return reqDataMap;
        } else {
            if (this.baseContent instanceof TextContent) {
                reqDataMap.putAll(((TextContent) this.baseContent).toMap());
            }

            if (this.baseContent instanceof PictureContent) {
                reqDataMap.putAll(((PictureContent) this.baseContent).toMap());
            }

            reqDataMap.put("content", this.content);
            reqDataMap.put("check_result", this.checkResult);
            reqDataMap.put("check_detail", this.checkDetail);
            reqDataMap.put("fail_code", this.failCode);
            reqDataMap.put("strategy", this.strategy);
            // filter_passed is sent only for picture content; text uploads never carry it.
            if (this.baseContent instanceof PictureContent) {
                reqDataMap.put("filter_passed", this.filterPassed);
            }

            if (null != this.extraParams && this.extraParams.size() > 0) {
                reqDataMap.putAll(this.extraParams);
            }

            return reqDataMap;
        }
    }

    /**
     * Returns the wrapped content's biz id rather than the content field, or an empty string when
     * there is no content or getBizId throws.
     */
    public final String getContent() {
        if (null == this.baseContent) {
            return "";
        } else {
            try {
                return this.baseContent.getBizId();
            } catch (Exception e) {
                Logger.e("ContentResult", e);
                return "";
            }
        }
    }

    /**
     * Returns the wrapped content's scene field rather than checkResult, and an empty string when
     * no content is wrapped.
     */
    public final String getCheckResult() {
        if (null == this.baseContent) {
            return "";
        } else {
            try {
                return this.baseContent.scene;
            } catch (Exception e) {
                Logger.e("ContentResult", e);
                return "";
            }
        }
    }

    @Override
    public final String toString() {
        Map resultMap = this.toUploadMap();
        resultMap.put("is_hit", String.valueOf(this.hit));
        resultMap.put("start_time", StringTool.formatTimestamp(this.startTime));
        String dataContent = (String) resultMap.get("content");
        // Logs only the length of the text, so a 12-character content logs as "12" and a missing
        // one as "0".
        resultMap.put("content", "" + (dataContent == null ? 0 : dataContent.length()));
        return JSON.toJSONString(resultMap);
    }
}
