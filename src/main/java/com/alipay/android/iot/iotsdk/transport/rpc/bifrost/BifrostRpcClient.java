/*
 * Sends one HTTP-style RPC request over the native Bifrost channel and hands the result back as an
 * Apache HttpResponse. execute fills the request headers with the device id, builds a map of
 * flags, and packs both into a BifrostRpcRequest. It then blocks on a BifrostRpcStream until the
 * response arrives and wraps it in a BasicHttpResponse with status and headers. Failures reported
 * as BifrostRpcException are turned into HttpException codes; other IOExceptions pass through
 * unchanged.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.bifrost;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostActivateNative;
import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcRequest;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcResponse;
import com.alipay.mobile.common.transport.TransportStrategy;
import com.alipay.mobile.common.transport.context.TransportContext;
import com.alipay.mobile.common.transport.http.HttpException;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.RetryService;
import com.alipay.mobile.common.transport.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostRpcClient {

    private static final String TAG = "BifrostRpcClient";

    private static volatile BifrostRpcClient defaultBifrostRpcClient = null;

    /**
     * Lazily created singleton with a double-checked lock on this class; the volatile field lets
     * the first, unlocked check see a fully built instance.
     */
    public static final BifrostRpcClient getInstance() {
        if (defaultBifrostRpcClient != null) {
            return defaultBifrostRpcClient;
        }

        synchronized (BifrostRpcClient.class) {
            if (defaultBifrostRpcClient != null) {
                return defaultBifrostRpcClient;
            }

            defaultBifrostRpcClient = new BifrostRpcClient();
            return defaultBifrostRpcClient;
        }
    }

    public HttpResponse execute(final HttpUrlRequest request, final TransportContext netContext) throws IOException {
        // This list is changed in place by setHeaderValue below. It is turned into strings only
        // afterwards, so the Did headers are sent along with the caller's headers.
        List headersList = request.getHeaders();

        // setDeviceId
        try {
            // The callback is a static field that may be null. Any Throwable from getDeviceId is
            // logged and the request goes on without the Did headers.
            if(BifrostActivateNative.bifrostAppInfoCallback != null) {
                String deviceId = BifrostActivateNative.bifrostAppInfoCallback.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    CommonUtil.setHeaderValue(headersList, "Did", deviceId);
                    CommonUtil.setHeaderValue(headersList, ExtParamsConst.KEY_JAVA_SET_DID, "1");
                }
            }
        } catch (Throwable throwable) {
            LogUtil.error(TAG, "bifrost rpc get appid error " + throwable.toString());
        }

        Map<String, String> extParams = new HashMap<>();
        String operationType = CommonUtil.findHttpHeaderValue(headersList, "Operation-Type");
        extParams.put(ExtParamsConst.KEY_OPERATION_TYPE, operationType);

        // The Operation-Type value drives three choices: whether the retryable flag is set,
        // whether short link is allowed, and the operation-type entry itself.
        if (RetryService.getInstance().isSupportResend(operationType, request.allowRetry)) {
            extParams.put(ExtParamsConst.KEY_RETRYABLE, ExtParamsConst.VALUE_TRUE);
        }

        if(TransportStrategy.isSupportShortLink(operationType)) {
            extParams.put("SUPPORTSHORTLINK", "1");
        }

        // The trace id is taken before BifrostRpcStream.sendRequest adds the stream id suffix to
        // rpcUUID. The native side therefore receives the unsuffixed value.
        if (!TextUtils.isEmpty(netContext.rpcUUID)) {
            extParams.put("TRACEID", netContext.rpcUUID);
        }

        // Only an exact "application/protobuf" header selects the PB content type. A missing or
        // different Content-Type, such as "application/json; charset=utf-8", is marked as JSON.
        if (!TextUtils.equals(CommonUtil.findHttpHeaderValue(headersList, "Content-Type"),
                "application/protobuf")) {
            extParams.put(ExtParamsConst.KEY_CONTENT_TYPE, ExtParamsConst.VALUE_CONTENT_TYPE_JSON);
        } else {
            extParams.put(ExtParamsConst.KEY_CONTENT_TYPE, ExtParamsConst.VALUE_CONTENT_TYPE_PB);
        }

        if (StringUtils.equals(request.getTag("isNeedSign"), "true")) {
            extParams.put(ExtParamsConst.KEY_DATA_SIGN, "true");
        }

        // isCompress returns a Boolean. Null means unspecified and leaves compression on; only an
        // explicit false adds the disable flag.
        Boolean disableCompress = request.isCompress();
        if (disableCompress != null && !disableCompress) {
            LogCatUtil.info(TAG, "do not compress, disable bifrost compress");
            extParams.put(ExtParamsConst.KEY_DIS_COMPRESS, "true");
        }

        // The timeout is forwarded only when positive. For example, mTimeout 15000 is sent as
        // "15000", while 0 leaves the native default.
        if(request.mTimeout > 0){
            extParams.put(ExtParamsConst.KEY_DATA_TIMEOUT, String.valueOf(request.mTimeout));
        }

        BifrostRpcRequest bifrostRpcRequest = new BifrostRpcRequest();
        bifrostRpcRequest.body = request.getReqData();
        bifrostRpcRequest.extParams = CommonUtil.convertHeadersMapToStrings(extParams);
        bifrostRpcRequest.headersStrings = CommonUtil.convertHttpHeaderListToStrings(headersList);
        // Records REQ_SIZE before sending, so the size is logged even when the request later
        // fails.
        recordMonitorLogs(netContext, bifrostRpcRequest);

        BifrostRpcStream stream = new BifrostRpcStream(bifrostRpcRequest, netContext);

        try {
            LogUtil.info(TAG, "[execute] Start request. requestHeaders size = " +
                    headersList.size() + ", body len = " + bifrostRpcRequest.body.length +
                    ", headers: " + Arrays.toString(bifrostRpcRequest.headersStrings));

            // Blocks until the native callback delivers a response or the stream times out. Any
            // unsuccessful response surfaces here as a BifrostRpcException.
            BifrostRpcResponse bifrostRpcResponse = stream.sendRequest();
            recordMonitorLogs(netContext, bifrostRpcResponse);

            return handleResponse(bifrostRpcResponse);
        } catch (BifrostRpcException e) {
            // Maps Bifrost codes to HttpException codes: interrupt gives 13 and native logic error
            // gives 0. SSL gives 2 and socket gives 4. Only the interrupt and socket cases keep
            // the cause.
            if (BifrostRpcResultCode.TASK_THREAD_INTERRUPTED_ERROR == e.errorCode) {
                throw new HttpException(Integer.valueOf(13),
                        e.errorMessage, e);
            } else if (BifrostRpcResultCode.NATIVE_LOGIC_ERROR == e.errorCode) {
                throw new HttpException(Integer.valueOf(0),
                        e.errorMessage);
            } else if (BifrostRpcResultCode.SSL_ERROR == e.errorCode) {
                throw new HttpException(Integer.valueOf(2),
                        e.errorMessage);
            } else if (BifrostRpcResultCode.SOCKET_ERROR == e.errorCode) {
                throw new HttpException(Integer.valueOf(4),
                        e.errorMessage, e);
            } else {
                // Every other code, including the wait-timeout code 5000, becomes code 4 with the
                // full toString text, which contains both code and message.
                throw new HttpException(Integer.valueOf(4),
                        e.toString(), e);
            }
        } catch (IOException ioEx) {
            // Reached only by IOExceptions that are not BifrostRpcException, because the first
            // catch takes those.
            throw ioEx;
        }
    }

    /**
     * Records RES_SIZE only for a successful response with a non-null body.
     */
    private void recordMonitorLogs(TransportContext netContext, BifrostRpcResponse bifrostResponse) {

        if (bifrostResponse.isSuccess()) {
            if (null != bifrostResponse.body) {
                netContext.getCurrentDataContainer().putDataItem("RES_SIZE",
                        Integer.toString(bifrostResponse.body.length));
            }
        }
    }

    private void recordMonitorLogs(TransportContext netContext, BifrostRpcRequest bifrostRequest) {

        if (null != bifrostRequest.body) {
            netContext.getCurrentDataContainer().putDataItem("REQ_SIZE",
                    Integer.toString(bifrostRequest.body.length));
        }
    }

    /**
     * Attaches the body as an entity unless the status is 304 and the body is empty. A 304 that
     * still carries bytes keeps them. The body is read without a null check, so it must be
     * non-null here.
     */
    private HttpResponse handleResponse(final BifrostRpcResponse rpcResponse) {
        BasicHttpResponse httpResponse = createBasicHttpResponse(rpcResponse);
        if (httpResponse.getStatusLine().getStatusCode() != 304 || rpcResponse.body.length > 0) {
            InputStream originInput = new ByteArrayInputStream(rpcResponse.body);
            HttpEntity entity = new InputStreamEntity(originInput, rpcResponse.body.length);
            httpResponse.setEntity(entity);
        }
        return httpResponse;
    }

    /**
     * Defaults to 200 OK. Headers with an empty or null name are skipped; values are copied as
     * they are.
     */
    private BasicHttpResponse createBasicHttpResponse(BifrostRpcResponse rpcResponse) {
        final Map<String, String> headers = rpcResponse.getHeadersMap();
        int statusCode = HttpStatus.SC_OK;
        String reason = "OK";
        // 服务端 Result-Status 为 8001 时视为 304
        if (headers != null && TextUtils.equals(headers.get("Result-Status"), "8001")) {
            statusCode = 304;
            reason = "Not Modified";
        }

        BasicHttpResponse basicHttpResponse = new BasicHttpResponse(HttpVersion.HTTP_1_1, statusCode, reason);

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if(TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                basicHttpResponse.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return basicHttpResponse;
    }
}
