package com.alipay.mobile.common.transport.http;

import com.alipay.mobile.common.transport.Response;
import com.alipay.mobile.common.transport.TransportStrategy;
import com.alipay.mobile.common.transport.context.TransportContext;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.cookie.RFC2109DomainHandler;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLException;

/**
 * Stand-in for the transport SDK's HTTP worker: {@link #executeRequest()} POSTs the request with
 * {@link HttpURLConnection} (subclasses send it another way), and {@link #call()} turns the reply
 * into a {@link Response}, failures into {@link HttpException}.
 */
public class HttpWorker implements Callable<Response> {
    private static final int DEFAULT_TIMEOUT_MILLIS = 30000;

    protected final HttpManager mHttpManager;
    protected final HttpUrlRequest mOriginRequest;
    protected final TransportContext mTransportContext = new TransportContext();
    protected final HttpContext mLocalContext = new BasicHttpContext();
    private HttpUriRequest targetHttpUriRequest;
    private boolean shouldReportTraffic;

    public HttpWorker(HttpManager manager, HttpUrlRequest request) {
        mHttpManager = manager;
        mOriginRequest = request;
        mLocalContext.setAttribute("http.cookie-store", manager.getCookieStore());
    }

    public HttpUrlRequest getOriginRequest() {
        return mOriginRequest;
    }

    public String getOperationType() {
        return mOriginRequest.getTag("operationType");
    }

    public HttpUriRequest getTargetHttpUriRequest() {
        if (targetHttpUriRequest == null) {
            HttpPost post = new HttpPost(mOriginRequest.getUrl());
            for (Header header : mOriginRequest.getHeaders()) {
                post.addHeader(header);
            }
            if (mOriginRequest.getReqData() != null) {
                post.setEntity(new ByteArrayEntity(mOriginRequest.getReqData()));
            }
            targetHttpUriRequest = post;
        }
        return targetHttpUriRequest;
    }

    public HttpHost getTargetHttpHost() {
        URI uri = URI.create(mOriginRequest.getUrl());
        return new HttpHost(uri.getHost(), uri.getPort(), uri.getScheme());
    }

    public void setShouldReportTraffic(boolean shouldReportTraffic) {
        this.shouldReportTraffic = shouldReportTraffic;
    }

    public boolean isShouldReportTraffic() {
        return shouldReportTraffic;
    }

    @Override
    public Response call() throws Exception {
        HttpResponse httpResponse;
        try {
            httpResponse = executeRequest();
        } catch (HttpException e) {
            TransportStrategy.increaseRpcErrorCount();
            throw e;
        } catch (SocketTimeoutException e) {
            TransportStrategy.increaseRpcErrorCount();
            throw new HttpException(HttpException.NETWORK_SOCKET_TIMEOUT, e.toString(), e);
        } catch (SSLException e) {
            TransportStrategy.increaseRpcErrorCount();
            throw new HttpException(HttpException.NETWORK_SSL_EXCEPTION, e.toString(), e);
        } catch (IOException e) {
            TransportStrategy.increaseRpcErrorCount();
            throw new HttpException(HttpException.NETWORK_IO_EXCEPTION, e.toString(), e);
        }
        Map<String, String> headers = new LinkedHashMap<String, String>();
        for (Header header : httpResponse.getAllHeaders()) {
            headers.put(header.getName(), header.getValue());
        }
        HttpEntity entity = httpResponse.getEntity();
        byte[] body = entity == null ? new byte[0] : EntityUtils.toByteArray(entity);
        return new Response(httpResponse.getStatusLine().getStatusCode(),
                httpResponse.getStatusLine().getReasonPhrase(), headers, body);
    }

    /**
     * POSTs the body with the request's headers and the manager's cookies, stores the cookies the
     * reply sets, and gives the reply as an Apache response.
     */
    protected HttpResponse executeRequest() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(mOriginRequest.getUrl()).openConnection();
        int timeout = mOriginRequest.mTimeout > 0 ? (int) mOriginRequest.mTimeout : DEFAULT_TIMEOUT_MILLIS;
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        for (Header header : mOriginRequest.getHeaders()) {
            connection.addRequestProperty(header.getName(), header.getValue());
        }
        String cookieHeader = cookieHeader();
        if (cookieHeader.length() > 0) {
            connection.addRequestProperty("Cookie", cookieHeader);
        }
        try {
            OutputStream out = connection.getOutputStream();
            byte[] body = mOriginRequest.getReqData();
            out.write(body == null ? new byte[0] : body);
            out.close();
            int status = connection.getResponseCode();
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, connection.getResponseMessage());
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() == null) {
                    continue;
                }
                for (String value : field.getValue()) {
                    response.addHeader(field.getKey(), value);
                }
            }
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.setEntity(new ByteArrayEntity(in == null ? new byte[0] : readAll(in)));
            storeCookies(response);
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private String cookieHeader() {
        StringBuilder builder = new StringBuilder();
        String host = getTargetHttpHost().getHostName();
        for (Cookie cookie : mHttpManager.getCookieStore().getCookies()) {
            if (cookie.getDomain() == null || host.endsWith(cookie.getDomain().replaceFirst("^\\.", ""))) {
                if (builder.length() > 0) {
                    builder.append("; ");
                }
                builder.append(cookie.getName()).append('=').append(cookie.getValue());
            }
        }
        return builder.toString();
    }

    private void storeCookies(HttpResponse response) {
        HttpHost host = getTargetHttpHost();
        CookieOrigin origin = new CookieOrigin(host.getHostName(), host.getPort() < 0 ? 80 : host.getPort(),
                getTargetHttpUriRequest().getURI().getPath().isEmpty() ? "/" : getTargetHttpUriRequest().getURI().getPath(), false);
        org.apache.http.impl.cookie.BestMatchSpec spec = new org.apache.http.impl.cookie.BestMatchSpec();
        for (Header header : response.getHeaders("Set-Cookie")) {
            try {
                for (Cookie cookie : spec.parse(header, origin)) {
                    mHttpManager.getCookieStore().addCookie(cookie);
                }
            } catch (MalformedCookieException e) {
                // A cookie the spec refuses is not kept; the reply itself stands.
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * RFC 2109 domain rule that also takes a cookie whose domain is the request host itself or
     * a parent domain of it, as gateways set them.
     */
    public static class MRFC2109DomainHandler extends RFC2109DomainHandler {
        @Override
        public void validate(Cookie cookie, CookieOrigin origin) throws MalformedCookieException {
            String domain = cookie.getDomain();
            if (domain == null) {
                throw new MalformedCookieException("Cookie domain may not be null");
            }
            String host = origin.getHost().toLowerCase();
            String bare = domain.toLowerCase().startsWith(".") ? domain.toLowerCase().substring(1) : domain.toLowerCase();
            if (!host.equals(bare) && !host.endsWith("." + bare)) {
                throw new MalformedCookieException("Illegal domain attribute \"" + domain + "\". Domain of origin: \"" + host + "\"");
            }
        }
    }
}
