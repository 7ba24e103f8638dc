/*
 * Screens text content against per-scene strategies and reports the verdicts for upload. The
 * detect method validates the content, truncates it to the configured length, and hands it to
 * runStrategies. That method sends one event to ScpFramework for each sampled strategy and routes
 * the outcome through a callback. The callback collects the outcomes in shared hit and no-hit
 * maps. Afterwards, one merged result per non-empty map goes to reportResult, which uses the
 * traffic-control rules to decide what is uploaded. Results for "stg_antds" are kept out of the
 * merged maps and reported one at a time.
 */
package com.alipay.deviceid.edge.contentsecurity.detector;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.apdid.javani.IoTMdap;
import com.alipay.deviceid.apdid.scp.ScpFramework;
import com.alipay.deviceid.apdid.scp.ScpFrameworkResult;
import com.alipay.deviceid.apdid.sdfdetect.SdfDetectProtocol;
import com.alipay.deviceid.edge.contentsecurity.detector.xnn.DetectCallback;
import com.alipay.deviceid.edge.contentsecurity.detector.sdf.SdfDetector;
import com.alipay.deviceid.edge.contentsecurity.model.config.DetectConst.StatusCode;
import com.alipay.deviceid.edge.contentsecurity.model.config.DetectStrategy;
import com.alipay.deviceid.edge.contentsecurity.model.config.TextLengthConfig;
import com.alipay.deviceid.edge.contentsecurity.model.config.TrafficControl;
import com.alipay.deviceid.edge.contentsecurity.model.content.BaseContent;
import com.alipay.deviceid.edge.contentsecurity.model.content.TextContent;
import com.alipay.deviceid.edge.contentsecurity.model.b.BaseContentResult;
import com.alipay.deviceid.edge.contentsecurity.model.b.ContentResult;
import com.alipay.deviceid.edge.contentsecurity.report.ContentSecurityReporter;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.MapTool;
import com.alipay.deviceid.tool.other.OtherTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework",
    Product = "IoTSDK-Core")
public final class TextDetector implements ContentDetector {

    /**
     * Assigned in the constructor but not read by any method in this class; detection goes through
     * ScpFramework instead.
     */
    private SdfDetector sdfDetector;
    private DetectStrategy strategyConfig;
    private TextLengthConfig lengthConfig;
    /**
     * Traffic-control rules that reportResult consults before uploading a hit or a no-hit result.
     */
    private TrafficControl ruleConfig;

    /**
     * These four keys index the ext map that runStrategies shares with every callback, so the loop
     * and the callback can reach the same aggregation maps, the shared result, and the error
     * description for the current strategy.
     */
    private final String extHitMapKey = "ext_hit_map";
    private final String extNoHitMapKey = "ext_no_hit_map";
    private final String extDetectResultKey = "ext_detect_result";
    private final String extErrDescKey = "ext_err_desc";

    /**
     * Takes the singleton instances of the configuration holders, so every detector shares the
     * same configuration state.
     */
    public TextDetector() {
        this.sdfDetector = SdfDetector.getInstance();
        this.strategyConfig = DetectStrategy.getInstance();
        this.lengthConfig = TextLengthConfig.getInstance();
        this.ruleConfig = TrafficControl.getInstance();
    }

    /**
     * Loads all three configurations once up front; detect, runStrategies and pickContent reload
     * them again before each use.
     */
    @Override
    public final void init() {
        Logger.i("EdgeTextDetector", "edge text detector init ...");
        this.strategyConfig.loadConfig();
        this.lengthConfig.loadConfig();
        this.ruleConfig.reload();
    }

    @Override
    public final void detect(BaseContent baseContent) {
        final TextContent content = (TextContent) baseContent;
        Logger.d("EdgeTextDetector",
            "detect text content: " + JSON.toJSONString(content));

        String keyScene = content.scene;
        DetectStrategy strategy = this.strategyConfig;
        strategy.loadConfig();
        // Detection is skipped without any report when the main switch is off, the timeout is
        // zero, or the content's scene has no strategy entry.
        if (strategy.mainSwitch == 0 || strategy.timeoutMs == 0 || strategy.sceneStrategies == null
            || !strategy.sceneStrategies.containsKey(keyScene)) {
            Logger.d("EdgeTextDetector", "strategy config do not detect");
            return;
        }

        // One result object is created per call and reused by every strategy callback and both
        // merged reports, so later writes overwrite earlier fields.
        final ContentResult<TextContent> resultTmp = new ContentResult<>(content);
        resultTmp.startTime = System.currentTimeMillis();

        try {
            // Content longer than 204800 is not scanned; a result with an empty content field and
            // BASE_OVER_SIZE is still reported, so the rejection is visible.
            if (content.getContentLength() > 204800) {
                Logger.d("EdgeTextDetector",
                    "content text over size:" + content.getContentLength());
                resultTmp.failCode = StatusCode.BASE_OVER_SIZE.getDesc();
                resultTmp.checkResult = "SAMPLE";
                resultTmp.checkDetail = "NO_DETECT";
                resultTmp.content = "";
                this.reportResult(resultTmp);
                return;
            }

            // A positive length with blank text means the length and the text disagree, so the
            // content is reported as an illegal parameter rather than scanned.
            if (StringTool.isBlank(content.content) && content.getContentLength() > 0) {
                Logger.e("EdgeTextDetector", "invalid text content");
                resultTmp.failCode = StatusCode.BASE_ILLEGAL_PARAM.getDesc();
                resultTmp.checkResult = "SAMPLE";
                resultTmp.checkDetail = "NO_DETECT";
                resultTmp.content = "";
                this.reportResult(resultTmp);
                return;
            }

            IoTConfig.getInstance();
            // Decoding happens only when the remote content-check switch parses to a nonzero int;
            // a missing or unparsable value defaults to 0 and leaves the text as is.
            if (StringTool.parseInt(IoTConfig.getContentCheckConfig(
                "content_charset_format_switch_on"), 0) != 0) {
                content.decodeContent();
            }

            this.lengthConfig.loadConfig();
            int cutoffLen = this.lengthConfig.detectMaxLength;
            int textLen = content.getContentLength();
            // For example, with textLen 5000 and cutoffLen 2000, the text is replaced by
            // subRandomString(text, 2000) and isComplete is set to 0, marking the scanned text as
            // partial.
            if (textLen > cutoffLen) {
                Logger.d("EdgeTextDetector",
                    "detect textLen: " + textLen + ", cutoffLen:" + cutoffLen);
                content.content = StringTool.subRandomString(content.content, cutoffLen);
                content.isComplete = 0;
            }

            // Exceptions anywhere above, including a ClassCastException from a non-text
            // BaseContent, are only logged, and nothing is reported.
            this.runStrategies(content.content, resultTmp);
        } catch (Exception e) {
            Logger.e("EdgeTextDetector", "detect text exception: " + e);
        }
    }

    /**
     * Runs every sampled strategy of the scene synchronously, one after another, and then emits up
     * to two merged reports: one for hits and one for no-hits.
     */
    private void runStrategies(String textStr, final ContentResult<TextContent> resultTmp) {
        final int timeout = strategyConfig.timeoutMs;
        final JSONObject nativeCfg = strategyConfig.nativeConfig;
        String keyScene = resultTmp.baseContent.scene;
        this.strategyConfig.loadConfig();
        Map<String, Integer> strategies = this.strategyConfig.sceneStrategies != null
            ? this.strategyConfig.sceneStrategies.get(keyScene) : new HashMap<String, Integer>();
        // Each aggregation map holds parallel lists indexed by strategy order; the "check_result"
        // key appears only once a strategy lands in that bucket, and that is what triggers the
        // merged report below.
        final Map<String, Object> hitMap = new HashMap<String, Object>() {
            {
                put("check_detail", new ArrayList<>());
                put("fail_code", new ArrayList<>());
                put("strategy", new ArrayList<>());
                put("status", new ArrayList<>());
            }
        };
        final Map<String, Object> noHitMap = new HashMap<String, Object>() {
            {
                put("check_detail", new ArrayList<>());
                put("fail_code", new ArrayList<>());
                put("strategy", new ArrayList<>());
                put("status", new ArrayList<>());
            }
        };
        final Map<String, Object> ext = new HashMap<>();
        ext.put(this.extHitMapKey, hitMap);
        ext.put(this.extNoHitMapKey, noHitMap);
        ext.put(this.extDetectResultKey, resultTmp);

        // Strategy order follows HashMap key iteration, so the order of entries in the merged
        // lists is not fixed.
        for (String strategyName : strategies.keySet()) {
            // The strategy's configured integer is passed to OtherTool.sample; when sample returns
            // false, the strategy is skipped entirely and leaves no trace in either map.
            if (!OtherTool.sample(strategies.get(strategyName))) {
                continue;
            }
            // Captured as a final copy so the anonymous callback can record which strategy
            // produced the outcome.
            final String thisStrategyName = strategyName;
            final DetectCallback cb = new DetectCallback() {

                // Turns one strategy's status code into fields on the shared result and appends
                // them to the hit or no-hit lists. Any code other than BASE_SDF_POSITIVE or
                // BASE_SDF_NEGATIVE counts as a failed no-hit.
                @Override
                public final void onResult(StatusCode code, Map<String, Object> ext, String detail,
                    boolean hit) {
                    ContentResult<TextContent> result = null;
                    try {
                        final Map<String, Object> theHit = (Map<String, Object>) ext
                            .get(TextDetector.this.extHitMapKey);
                        final Map<String, Object> theNoHit = (Map<String, Object>) ext
                            .get(TextDetector.this.extNoHitMapKey);
                        result = (ContentResult<TextContent>) ext
                            .get(TextDetector.this.extDetectResultKey);

                        if (result == null || theHit == null || theNoHit == null) {
                            Logger.e("EdgeTextDetector",
                                "sdf extra data to text result failed");
                            return;
                        }

                        result.strategy = thisStrategyName;
                        // The ext error description wins when present; the loop rewrites it for
                        // every strategy, so a value left by an earlier strategy is cleared to
                        // null before this read.
                        result.failCode = ext.get(TextDetector.this.extErrDescKey) != null
                            ? (String) ext.get(TextDetector.this.extErrDescKey) : code.getDesc();
                        // The content is encoded with "stg_antds" limits when that strategy is the
                        // one being handled; otherwise the non-security limits apply.
                        result.content = pickContent(hit,
                            "stg_antds".equals(thisStrategyName),
                            result.baseContent);
                        if (code != StatusCode.BASE_SDF_POSITIVE
                            && code != StatusCode.BASE_SDF_NEGATIVE) {
                            result.hit = false;
                            result.source = "failed";
                            result.checkResult = "SAMPLE";
                            result.checkDetail = "NO_HIT";
                            if (!"stg_antds".equals(result.strategy)) {
                                ((List<String>) theNoHit.get("status")).add(result.source);
                                ((List<String>) theNoHit.get("fail_code")).add(result.failCode);
                                ((List<String>) theNoHit.get("strategy")).add(result.strategy);
                                ((List<String>) theNoHit.get("check_detail"))
                                    .add(result.checkDetail);
                                // Setting check_result marks the no-hit bucket as non-empty so
                                // runStrategies emits its merged report.
                                theNoHit.put("check_result", result.checkResult);
                            }
                            return;
                        }

                        result.hit = hit;
                        result.source = "success";
                        if (hit) {
                            result.checkResult = "KEYWORD_MATCH";
                            result.checkDetail = detail;
                            if (!"stg_antds".equals(result.strategy)) {
                                ((List<String>) theHit.get("status")).add(result.source);
                                ((List<String>) theHit.get("fail_code")).add(result.failCode);
                                ((List<String>) theHit.get("strategy")).add(result.strategy);
                                ((List<String>) theHit.get("check_detail"))
                                    .add(result.checkDetail);
                                theHit.put("check_result", result.checkResult);
                            }
                        } else {
                            result.checkResult = "SAMPLE";
                            result.checkDetail = "NO_HIT";
                            if (!"stg_antds".equals(result.strategy)) {
                                ((List<String>) theNoHit.get("status")).add(result.source);
                                ((List<String>) theNoHit.get("fail_code")).add(result.failCode);
                                ((List<String>) theNoHit.get("strategy")).add(result.strategy);
                                ((List<String>) theNoHit.get("check_detail"))
                                    .add(result.checkDetail);
                                theNoHit.put("check_result", result.checkResult);
                            }
                        }
                    } catch (Exception e) {
                        Logger.e("EdgeTextDetector", e);
                    } finally {
                        // stg_antds results stay out of the merged maps and are reported one by one
                        if ("stg_antds".equals(thisStrategyName)
                            && result != null) {
                            reportResult(result);
                        }
                    }
                }
            };

            // Defaults apply when the event is never answered: code BASE_RUNNING is replaced in
            // every exit path, and hit stays false unless status 2 is seen.
            StatusCode code = StatusCode.BASE_RUNNING;
            String detail = "";
            boolean hit = false;
            // Declared inside the loop so each strategy starts with no error description, and an
            // earlier strategy's error cannot leak into this one's fail code.
            String errDesc = null;
            try {
                JSONObject strategyJson = new JSONObject();
                strategyJson.put("sname", strategyName);
                // The strategy name always goes in the request properties; the shared native
                // config is attached only when one is loaded.
                if (nativeCfg != null) {
                    strategyJson.put("cfg", nativeCfg);
                }

                SdfDetectProtocol.SdfDetectRequest req = new SdfDetectProtocol.SdfDetectRequest();
                req.properties = strategyJson.toJSONString();
                // The text is sent as bytes in the platform default charset.
                req.external = textStr.getBytes();
                req.timeout = timeout;

                ScpFrameworkResult rsp = ScpFramework.sendScpEvent(req.protocol, req.properties,
                    req.external, req.timeout);
                if (null == rsp) {
                    Logger.e("EdgeSdfTextDetector", "sdf return null");
                    code = StatusCode.TEXT_SDF_NO_RESULT;
                    // The continue still passes through finally, so the callback receives
                    // TEXT_SDF_NO_RESULT with a null error description and reports the strategy as
                    // failed.
                    continue;
                }

                final SdfDetectProtocol.SdfDetectResult sdfResult =
                    SdfDetectProtocol.parseDetectResult(rsp.properties);
                if (0 != sdfResult.errorCode) {
                    Logger.e("EdgeSdfTextDetector",
                        "sdf parse response failed: {strategy:" + strategyName + ", error:"
                            + sdfResult.errorCode + "}");
                    code = StatusCode.TEXT_SDF_IN_ERROR;
                    // The error number is carried in ext, so onResult reports it as the fail
                    // code.
                    errDesc = String.valueOf(sdfResult.errorCode);
                    continue;
                }

                // Only end status 1 (negative) and 2 (positive) count as a completed detection;
                // any other value, such as 0, is carried as the error description under
                // TEXT_SDF_IN_ERROR.
                if (sdfResult.endStatus != 1 && sdfResult.endStatus != 2) {
                    Logger.e("EdgeSdfTextDetector",
                        "sdf detect failed: {strategy:" + strategyName + ", end:"
                            + sdfResult.endStatus + "}");
                    code = StatusCode.TEXT_SDF_IN_ERROR;
                    errDesc = String.valueOf(sdfResult.endStatus);
                    continue;
                }

                if (sdfResult.endStatus == 1) {
                    code = StatusCode.BASE_SDF_NEGATIVE;
                    hit = false;
                } else {
                    hit = true;
                    code = StatusCode.BASE_SDF_POSITIVE;
                    // On a hit, the match details are serialised to JSON and become the
                    // checkDetail in the callback.
                    detail = JSONObject.toJSONString(sdfResult.detail.prsResults);
                }

                Logger.d("EdgeSdfTextDetector",
                    "sdf detect success: {end:" + sdfResult.endStatus + ", strategy:" + strategyName
                        + ", result:" + detail + "}");
            } catch (Throwable t) {
                // Throwable is caught so errors as well as exceptions still reach the callback
                // through finally.
                code = StatusCode.TEXT_SDF_EXCEPTION;
                Logger.e("EdgeSdfTextDetector", "sdf detect response exception" + t);
            } finally {
                ext.put(this.extErrDescKey, errDesc);
                cb.onResult(code, ext, detail, hit);
            }
        }

        // Merged hit report: for example, if strategy A hits while B is negative and C errors,
        // this report carries strategy ["A"], and the no-hit report below carries ["B","C"], both
        // taken from the same result object.
        if (hitMap.get("check_result") != null) {
            resultTmp.hit = true;
            // Merged reports always use the non-security content limits, regardless of which
            // strategies contributed.
            resultTmp.content = pickContent(resultTmp.hit, false, resultTmp.baseContent);
            resultTmp.strategy = MapTool.mapItem2jsonString(hitMap, "strategy");
            resultTmp.failCode = MapTool.mapItem2jsonString(hitMap, "fail_code");
            resultTmp.source = MapTool.mapItem2jsonString(hitMap, "status");
            resultTmp.checkDetail = MapTool.mapItem2jsonString(hitMap, "check_detail");
            resultTmp.checkResult = MapTool.mapItem2jsonString(hitMap, "check_result");
            hitMap.get("error_code");
            reportResult(resultTmp);
        }

        // Runs independently of the hit block, so one detection can produce two uploads. Fields
        // set by the hit block are overwritten here.
        if (noHitMap.get("check_result") != null) {
            resultTmp.hit = false;
            resultTmp.content = pickContent(resultTmp.hit, false, resultTmp.baseContent);
            resultTmp.source = MapTool.mapItem2jsonString(noHitMap, "status");
            resultTmp.strategy = MapTool.mapItem2jsonString(noHitMap, "strategy");
            resultTmp.failCode = MapTool.mapItem2jsonString(noHitMap, "fail_code");
            resultTmp.checkDetail = MapTool.mapItem2jsonString(noHitMap, "check_detail");
            resultTmp.checkResult = MapTool.mapItem2jsonString(noHitMap, "check_result");
            noHitMap.get("error_code");
            reportResult(resultTmp);
        }
    }

    /**
     * Uploads a result to IoTMdap and ContentSecurityReporter only if the traffic-control rule for
     * its hit state allows it. The check uses the check result and the chosen content for the
     * "text" type.
     */
    public final void reportResult(BaseContentResult resultTmp) {
        ContentResult<TextContent> contentResult = (ContentResult<TextContent>) resultTmp;
        String checkResult = contentResult.getCheckResult();
        String hitContent = contentResult.getContent();

        if (contentResult.hit) {
            if (ruleConfig.allowHitUpload(checkResult, hitContent, "text")) {
                IoTMdap.getInstance().onContent(contentResult.toUploadMap());
                ContentSecurityReporter.report(contentResult);
                Logger.d("EdgeTextDetector",
                    "detect result text hit:" + contentResult.toString());
            }
        } else {
            if (ruleConfig.allowNoHitUpload(checkResult, hitContent, "text")) {
                // A "stg_antds" no-hit is never uploaded, even when the no-hit rule allows it; its
                // hits still upload normally.
                if ("stg_antds".equals(contentResult.strategy)) {
                    return;
                }
                IoTMdap.getInstance().onContent(contentResult.toUploadMap());
                ContentSecurityReporter.report(contentResult);
                Logger.d("EdgeTextDetector",
                    "detect result text no hit:" + contentResult.toString());
            }
        }
    }

    /**
     * Chooses the length limit passed to encodeContent. Security-service content uses the
     * configured limits dsHitMaxLength and dsNoHitMaxLength, which are reloaded on each call.
     * Other content uses its full length on a hit and 10240 on a no-hit.
     */
    final String pickContent(boolean hit, boolean isSecurityService, TextContent content) {
        String hitContent = "";
        if (hit) {
            if (isSecurityService) {
                this.lengthConfig.loadConfig();
                hitContent = content.encodeContent(isSecurityService,
                    this.lengthConfig.dsHitMaxLength);
            } else {
                hitContent = content.encodeContent(isSecurityService, content.getContentLength());
            }
        } else {
            if (isSecurityService) {
                this.lengthConfig.loadConfig();
                hitContent = content.encodeContent(isSecurityService,
                    this.lengthConfig.dsNoHitMaxLength);
            } else {
                hitContent = content.encodeContent(isSecurityService, 10240);
            }
        }
        return hitContent;
    }
}
