/*
 * Checks one picture in up to two asynchronous engine stages and reports the outcome. detect
 * rejects oversized or blank content straight away, then reloads the filter config. If the filter
 * switch is off it goes straight to OCR. Otherwise it runs a classification whose callback either
 * reports a filter hit or hands off to OCR. The ContentResult travels to each callback inside the
 * extras map under resultKey, and each path that produces a result ends in report, which lets
 * traffic control decide whether anything is uploaded. init loads the strategy and traffic-control
 * settings, which detect itself never reloads.
 */
package com.alipay.deviceid.edge.contentsecurity.detector;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.apdid.javani.IoTMdap;
import com.alipay.deviceid.edge.contentsecurity.detector.xnn.DetectCallback;
import com.alipay.deviceid.edge.contentsecurity.detector.xnn.XnnOcrDetector;
import com.alipay.deviceid.edge.contentsecurity.model.config.DetectConst.StatusCode;
import com.alipay.deviceid.edge.contentsecurity.model.config.DetectStrategy;
import com.alipay.deviceid.edge.contentsecurity.model.config.PictureFilterConfig;
import com.alipay.deviceid.edge.contentsecurity.model.config.TrafficControl;
import com.alipay.deviceid.edge.contentsecurity.model.content.BaseContent;
import com.alipay.deviceid.edge.contentsecurity.model.content.PictureContent;
import com.alipay.deviceid.edge.contentsecurity.model.b.BaseContentResult;
import com.alipay.deviceid.edge.contentsecurity.model.b.ContentResult;
import com.alipay.deviceid.edge.contentsecurity.report.ContentSecurityReporter;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Detects picture content: an optional picture filter first, then OCR, and reports the result.
 */


@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class PictureDetector implements ContentDetector {
    /**
     * Key under which the per-call ContentResult is put into the extras map handed to the engine,
     * so that each callback can get back the result it belongs to.
     */
    private final String resultKey = "ext_detect_result";                                   // key of the result in the extra data
    private XnnOcrDetector detectorEngine;      // detect engine
    private DetectStrategy modelConfig;                 //detect model configuration
    /**
     * Package-private because the anonymous filter callback reads its score threshold directly.
     */
    PictureFilterConfig pictureFilterConfig;    // picture filter config
    private TrafficControl trafficControl;       //traffic control

    /**
     * Each field holds a shared singleton, so every PictureDetector instance works on the same
     * engine and the same configuration objects.
     */
    public PictureDetector() {
        this.detectorEngine = XnnOcrDetector.getInstance();
        this.modelConfig = DetectStrategy.getInstance();
        this.pictureFilterConfig = PictureFilterConfig.getInstance();
        this.trafficControl = TrafficControl.getInstance();
    }

    /**
     * loads the detector configurations
     */
    @Override
    public final void init() {
        Logger.i("EdgePictureDetector", "edge picture detector init ...");
        // modelConfig is loaded only here, while the filter config is also reloaded on each detect
        // call.
        this.modelConfig.loadConfig();
        this.pictureFilterConfig.loadConfig();
        this.trafficControl.reload();
    }

    /**
     * detect engine for the edge picture content.
     * Use two-section detection logic here, that is, first do a filter detection if filter detection is enabled; if its score is below the configured one,
     * the result is reported, otherwise (or on failure) OCR detection follows. Finally, the detection result is reported
     *
     * @param content input picture content to be checked
     */
    @Override
    public final void detect(BaseContent content) {
        // cast
        final PictureContent pictureContent = (PictureContent) content;
        Logger.d("EdgePictureDetector", "detect picture content: " + JSON.toJSONString(pictureContent));
        // A fresh result object is built for every call, so concurrent detections do not share
        // result state.
        final ContentResult<PictureContent> contentResult = new ContentResult<PictureContent>(pictureContent);
        contentResult.strategy = "stg_ocr";
        contentResult.startTime = System.currentTimeMillis();
        contentResult.content = pictureContent.content;
        try {
            // picture size over limit
            if (pictureContent.getContentLength() > 204800) {
                // The limit is 204800, which is 200 × 1024, as measured by getContentLength;
                // larger content is reported as failed without calling the engine.
                Logger.e("EdgePictureDetector", "content picture is so long that can not be passed here");
                contentResult.failCode = StatusCode.BASE_OVER_SIZE.getDesc();
                contentResult.source = "failed";
                contentResult.checkResult = "SAMPLE";
                contentResult.checkDetail = "NO_DETECT";
                report(contentResult);
                return;
            }

            // Blank content is checked only after the size limit, so an oversized blank input is
            // reported as BASE_OVER_SIZE rather than BASE_ILLEGAL_PARAM.
            if (StringTool.isBlank(pictureContent.content)) {
                Logger.e("EdgePictureDetector", "invalid picture content");
                contentResult.failCode = StatusCode.BASE_ILLEGAL_PARAM.getDesc();
                contentResult.source = "failed";
                contentResult.checkResult = "SAMPLE";
                contentResult.checkDetail = "NO_DETECT";
                report(contentResult);
                return;
            }


            // The engine is fed pictureData, whereas the validation above only looked at the
            // content field.
            final String pictureData = pictureContent.pictureData;
            // whether to perform OCR detection
            boolean needOcr = false;

            // reload the latest filter configuration
            final PictureFilterConfig filterConfig = this.pictureFilterConfig;
            // Reloading on every call lets a changed switch or score take effect without calling
            // init again.
            filterConfig.loadConfig();
            // Filter detection switch is off
            if (filterConfig.switchOn == 0) {
                Logger.d("EdgePictureDetector", "picture filter switch is off");
                // Turn on OCR detection
                needOcr = true;
            } else {
                // Captured before the engine call so that the callback can measure the full
                // classification time.
                final long startTime = System.currentTimeMillis();
                final Map<String, Object> extraData = new HashMap<String, Object>();
                extraData.put(resultKey, contentResult);

                // On this branch needOcr stays false, so OCR is started only from inside this
                // callback and never also by the check below.
                detectorEngine.detect("content_Classify_ID", pictureData, extraData,
                        new DetectCallback() {
                            @Override
                            public final void onResult(StatusCode code, Map<String, Object> extras, String scanResult, boolean hit) {
                                try {
                                    // The result comes from the extras map rather than the outer
                                    // variable, and the callback stops with a log entry if the map
                                    // lost it.
                                    ContentResult contentResult = (ContentResult) extras.get(resultKey);
                                    if (contentResult == null) {
                                        Logger.e("EdgePictureDetector", "ocr extra data to scan result failed");
                                        return;
                                    }
                                    // scan time
                                    final long cost = System.currentTimeMillis() - startTime;
                                    // reason carries the elapsed milliseconds as text; for
                                    // example, 35 ms gives "35".
                                    contentResult.reason = String.valueOf(cost);
                                    // hit is true when the classification produced a result; if it
                                    // is false, only the status description is recorded and OCR
                                    // still follows.
                                    if (hit) {
                                        // get the picture filter  passed score from xnn result
                                        final Double score = parsePassedConf(scanResult);
                                        contentResult.version = String.valueOf(code.getCode());
                                        contentResult.detail = scanResult;
                                        contentResult.filterPassed = score == null ? "" : String.valueOf(score);
                                        // score less than the configured one
                                        if (score != null && score < pictureFilterConfig.getScore()) {
                                            contentResult.hit = true;
                                            contentResult.source = "success";
                                            contentResult.checkResult = "PICTURE_FILTER";
                                            report(contentResult);
                                            Logger.d("EdgePictureDetector", "picture filter score lass config:" + pictureFilterConfig.getScore() + "->" + score);
                                            return;
                                        }
                                    } else {
                                        contentResult.version = code.getDesc();
                                        Logger.e("EdgePictureDetector", "picture filter detect failed: " + code);
                                    }
                                    // Reached when classification failed, the score was missing,
                                    // or the score was at least the threshold.
                                    detectOcr(pictureData, contentResult);
                                } catch (Exception e) {
                                    Logger.e("EdgePictureDetector", e);
                                }
                            }
                        });
            }
            // True only when the filter switch is off.
            if (needOcr) {
                detectOcr(pictureData, contentResult);
            }
        } catch (Exception e) {
            // Exceptions in the synchronous part are only logged, and no report is produced for
            // that content.
            Logger.e("EdgePictureDetector", "detect picture exception: " + e);
        }
    }

    // OCR detection
    final void detectOcr(String pictureData, final ContentResult<PictureContent> contentResult) {
        // Each OCR run gets its own extras map, which carries the same result object that the
        // filter stage may already have filled in.
        Map<String, Object> extRawData = new HashMap<String, Object>();
        extRawData.put(resultKey, contentResult);
        detectorEngine.detect("content_OCR_ID", pictureData, extRawData, new DetectCallback() {
            @Override
            public final void onResult(StatusCode code, Map<String, Object> extras, String scanResult, boolean hit) {
                try {
                    ContentResult contentResult = (ContentResult) extras.get(resultKey);
                    if (contentResult == null) {
                        Logger.e("EdgePictureDetector", "ocr extra data to scan result failed");
                        return;
                    }
                    // scan hit
                    contentResult.hit = hit;
                    if (hit) {
                        contentResult.source = "success";
                        contentResult.checkResult = "OCR";
                        contentResult.checkDetail = scanResult;
                    } else {
                        contentResult.source = "failed";
                        contentResult.checkResult = "SAMPLE";
                        contentResult.checkDetail = "NO_HIT";
                        contentResult.failCode = code.getDesc();
                        Logger.e("EdgePictureDetector", "picture ocr detect failed: " + code);
                    }
                    // Every outcome of this callback that has a result is reported, so OCR is the
                    // last stage.
                    report(contentResult);
                } catch (Exception e) {
                    Logger.e("EdgePictureDetector", e);
                }
            }
        });
    }

    // confidence of the "passed" label in the xnn result, or null
    static Double parsePassedConf(String scanResult) {
        // Expects JSON shaped like {"result":[{"body":[{"label":...,"conf":...}]}]}; returns null
        // when any level is missing or empty.
        Double score = null;

        try {
            JSONObject resultObj = JSON.parseObject(scanResult);
            if (resultObj == null || !resultObj.containsKey("result")) {
                Logger.e("EdgePictureDetector", "xnn result not contain key result");
                return null;
            }

            JSONArray resultArray = resultObj.getJSONArray("result");
            if (resultArray == null || resultArray.size() <= 0) {
                Logger.d("EdgePictureDetector", "xnn result not contain key body");
                return null;
            }

            // Only the first element of result is inspected; any further elements are ignored.
            if (!resultArray.getJSONObject(0).containsKey("body")) {
                Logger.d("EdgePictureDetector", "xnn result not contain key body");
                return null;
            }
            JSONArray bodyArray = resultArray.getJSONObject(0).getJSONArray("body");
            if (bodyArray == null || bodyArray.size() <= 0) {
                Logger.d("EdgePictureDetector", "xnn result body item size < 1");
                return null;
            }

            // Every body item is scanned and a later "passed" entry overwrites an earlier one; for
            // example, passed 0.3 then passed 0.5 yields 0.5, while other labels are ignored.
            for (int i = 0; i < bodyArray.size(); i++) {
                JSONObject jsonObject = bodyArray.getJSONObject(i);
                // Items lacking either key are skipped instead of failing the whole parse.
                if (jsonObject.containsKey("conf") && jsonObject.containsKey("label")) {
                    double percent = jsonObject.getDoubleValue("conf");
                    String label = jsonObject.getString("label");
                    if ("passed".equals(label)) {
                        score = percent;
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors are logged and whatever score was found before the error, possibly
            // null, is returned.
            Logger.e("EdgePictureDetector", e);
        }
        Logger.d("EdgePictureDetector", "passed conf is: " + score);
        return score;
    }

    // report the content detect result
    public final void report(BaseContentResult pictureContentResult) {
        // The argument must be a ContentResult, or this cast throws; callers here always pass one.
        ContentResult contentResult = (ContentResult) pictureContentResult;
        final String type = contentResult.getCheckResult();
        final String content = contentResult.getContent();
        // The hit flag chooses which traffic-control rule applies, keyed by check result, content
        // and the "pic" category.
        if (contentResult.hit) {
            // check the traffic control before uploading
            if (trafficControl.allowHitUpload(type, content, "pic")) {
                // 1 : upload to mdap
                IoTMdap.getInstance().onContent(contentResult.toUploadMap());
                // 2 : report the result
                ContentSecurityReporter.report(contentResult);
                Logger.i("EdgePictureDetector", "detect result picture hit:" + contentResult.toString());
            }
        } else {
            // When traffic control denies the upload, nothing is sent, reported or logged for this
            // result.
            if (trafficControl.allowNoHitUpload(type, content, "pic")) {
                IoTMdap.getInstance().onContent(contentResult.toUploadMap());
                ContentSecurityReporter.report(contentResult);
                Logger.i("EdgePictureDetector", "detect result picture no hit:" + contentResult.toString());
            }

        }
    }
}
