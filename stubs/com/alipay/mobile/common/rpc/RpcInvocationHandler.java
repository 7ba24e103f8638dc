package com.alipay.mobile.common.rpc;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.transport.Response;
import com.alipay.mobile.common.transport.http.HttpException;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.common.impl.MpaasDefaultConfig;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;
import com.google.protobuf.MessageLite;
import com.squareup.wire.Wire;

import org.apache.http.message.BasicHeader;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the RPC framework's proxy handler: each call of an {@code @OperationType} method
 * (or {@link SimpleRpcService#executeRPC}) becomes one request to the config's gateway over the
 * config's transport, run between the interceptors.
 * <p>
 * Wire format (this stand-in's own):
 * <ul>
 * <li>Request: POST to the gateway URL with headers {@code Operation-Type} (the operation),
 * {@code Content-Type}, {@code AppKey} (when configured) and the context's headers. A single
 * protobuf message, Wire message or {@code byte[]} argument is sent as its bytes with
 * {@code application/protobuf}; any other arguments are sent as a JSON array with
 * {@code application/json}. An {@code @SignCheck} method tags the request {@code isNeedSign=true}.</li>
 * <li>Reply: header {@code Result-Status} (absent means 1000, success) and on failure {@code Memo}
 * (the message); any other status, a non-200 HTTP status or a transport failure throws
 * {@link RpcException}. The body is read by the method's return type: protobuf
 * ({@code parseFrom(byte[])}), Wire message, {@code byte[]}, else JSON.</li>
 * </ul>
 */
public class RpcInvocationHandler implements InvocationHandler {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long DEFAULT_CALL_TIMEOUT_MILLIS = 60000;
    private static final String RESULT_OK = "1000";

    private final MpaasDefaultConfig config;
    private final Class<?> clazz;
    private final List<RpcInterceptor> interceptors;
    private final RpcInvokeContext rpcInvokeContext = new RpcInvokeContext();

    public RpcInvocationHandler(MpaasDefaultConfig config, Class<?> clazz, List<RpcInterceptor> interceptors) {
        this.config = config;
        this.clazz = clazz;
        this.interceptors = interceptors;
    }

    public RpcInvokeContext getRpcInvokeContext() {
        return rpcInvokeContext;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            if ("equals".equals(method.getName())) {
                return proxy == args[0];
            } else if ("hashCode".equals(method.getName())) {
                return System.identityHashCode(proxy);
            }
            return clazz.getName() + "$RpcProxy@" + Integer.toHexString(System.identityHashCode(proxy));
        }
        Annotation annotation = method.getAnnotation(OperationType.class);
        ThreadLocal<Object> result = new ThreadLocal<Object>();
        ThreadLocal<Map<String, Object>> context = new ThreadLocal<Map<String, Object>>();
        Class<?> returnType = method.getReturnType();
        for (RpcInterceptor interceptor : interceptors) {
            if (!interceptor.preHandle(proxy, result, null, returnType, method, args, annotation, context)) {
                return result.get();
            }
        }
        try {
            result.set(call(method, args));
        } catch (RpcException e) {
            for (RpcInterceptor interceptor : interceptors) {
                if (!interceptor.exceptionHandle(proxy, result, null, returnType, method, args, e, annotation)) {
                    return result.get();
                }
            }
            throw e;
        }
        for (RpcInterceptor interceptor : interceptors) {
            if (!interceptor.postHandle(proxy, result, null, returnType, method, args, annotation)) {
                return result.get();
            }
        }
        return result.get();
    }

    private Object call(Method method, Object[] args) {
        String operationType;
        byte[] body;
        String contentType = "application/protobuf";
        Map<String, String> extraHeaders = null;
        if (method.getDeclaringClass() == SimpleRpcService.class) {
            operationType = (String) args[0];
            body = (byte[]) args[1];
            @SuppressWarnings("unchecked")
            Map<String, String> headers = (Map<String, String>) args[2];
            extraHeaders = headers;
        } else {
            OperationType annotation = method.getAnnotation(OperationType.class);
            if (annotation == null) {
                throw new RpcException(RpcException.CLIENT_ERROR, method + " has no @OperationType");
            }
            operationType = annotation.value();
            Object single = args != null && args.length == 1 ? args[0] : null;
            if (single instanceof MessageLite) {
                body = ((MessageLite) single).toByteArray();
            } else if (single instanceof com.squareup.wire.Message) {
                body = ((com.squareup.wire.Message) single).toByteArray();
            } else if (single instanceof byte[]) {
                body = (byte[]) single;
            } else {
                body = JSON.toJSONString(args == null ? new Object[0] : args).getBytes(UTF8);
                contentType = "application/json";
            }
        }
        String url = config.getUrl();
        if (url == null || url.length() == 0) {
            throw new RpcException(RpcException.CLIENT_ERROR, "no gateway configured (" + MpaasDefaultConfig.GATEWAY_PROPERTY + ")");
        }
        HttpUrlRequest request = new HttpUrlRequest(url);
        request.addTags("operationType", operationType);
        request.addTags("isNeedSign", String.valueOf(method.getAnnotation(SignCheck.class) != null));
        request.setReqData(body == null ? new byte[0] : body);
        request.mTimeout = rpcInvokeContext.getTimeout();
        request.addHeader(new BasicHeader("Operation-Type", operationType));
        request.addHeader(new BasicHeader("Content-Type", contentType));
        String appKey = config.getAppKey();
        if (appKey != null) {
            request.addHeader(new BasicHeader("AppKey", appKey));
        }
        Map<String, String> headers = rpcInvokeContext.getRequestHeaders();
        if (extraHeaders != null) {
            headers.putAll(extraHeaders);
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.setHeader(new BasicHeader(header.getKey(), header.getValue()));
        }

        Response response = send(request);
        rpcInvokeContext.setResponseHeaders(new HashMap<String, String>(response.getHeaders()));
        String resultStatus = response.getHeader("Result-Status");
        if (resultStatus != null && !RESULT_OK.equals(resultStatus)) {
            int code;
            try {
                code = Integer.parseInt(resultStatus.trim());
            } catch (NumberFormatException e) {
                code = RpcException.CLIENT_ERROR;
            }
            throw new RpcException(code, response.getHeader("Memo"));
        }
        if (response.getCode() != 200) {
            throw new RpcException(response.getCode(), "HTTP " + response.getCode() + " " + response.getMsg());
        }
        return read(method, response.getResData());
    }

    private Response send(HttpUrlRequest request) {
        long timeout = request.mTimeout > 0 ? request.mTimeout : DEFAULT_CALL_TIMEOUT_MILLIS;
        Future<Response> future = config.getTransport().execute(request);
        try {
            return future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof HttpException) {
                throw new RpcException(((HttpException) cause).getCode(), ((HttpException) cause).getMsg(), cause);
            }
            throw new RpcException(RpcException.NETWORK_ERROR, String.valueOf(cause), cause);
        } catch (TimeoutException e) {
            future.cancel(true);
            throw new RpcException(RpcException.TIMEOUT_ERROR, "no reply in " + timeout + " ms", e);
        } catch (InterruptedException e) {
            future.cancel(true);
            Thread.currentThread().interrupt();
            throw new RpcException(RpcException.CLIENT_ERROR, "interrupted", e);
        }
    }

    private Object read(Method method, byte[] body) {
        Class<?> type = method.getReturnType();
        try {
            if (type == void.class) {
                return null;
            } else if (type == byte[].class) {
                return body;
            } else if (MessageLite.class.isAssignableFrom(type)) {
                return type.getMethod("parseFrom", byte[].class).invoke(null, (Object) body);
            } else if (com.squareup.wire.Message.class.isAssignableFrom(type)) {
                @SuppressWarnings("unchecked")
                Class<? extends com.squareup.wire.Message> wireType = (Class<? extends com.squareup.wire.Message>) type;
                return new Wire().parseFrom(body, wireType);
            }
            return JSON.parseObject(new String(body, UTF8), method.getGenericReturnType());
        } catch (Exception e) {
            throw new RpcException(RpcException.CLIENT_ERROR, "cannot read the reply as " + type.getName() + ": " + e, e);
        }
    }
}
