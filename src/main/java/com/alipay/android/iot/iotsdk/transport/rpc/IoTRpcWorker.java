/*
 * Runs RPC HTTP requests through BifrostRpcClient and then stores any cookies the response sets.
 * executeRequest marks the request as mrpc and copies two request tags into headers. It then sends
 * the request, parses Set-Cookie headers into the context's cookie store and resets the RPC error
 * count.
 */
package com.alipay.android.iot.iotsdk.transport.rpc;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.rpc.bifrost.BifrostRpcClient;
import com.alipay.mobile.common.transport.TransportStrategy;
import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.rpc.RpcHttpWorker;
import com.alipay.mobile.common.transport.utils.HttpUtils;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.IOException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.impl.cookie.BestMatchSpec;
import org.apache.http.impl.cookie.RFC2109Spec;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HttpContext;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", Level = "framework", BundleName = "iotsdk-main-network")
public class IoTRpcWorker extends RpcHttpWorker {

    public IoTRpcWorker(HttpManager manager, HttpUrlRequest request) {
        super(manager, request);
    }

    @Override
    protected HttpResponse executeRequest() throws Exception {

        // The protocol is filled in before the debug line, which reads it back from
        // currentReqInfo.
        TransportStrategy.fillCurrentReqInfo(true, "mrpc", mTransportContext);
        LogCatUtil.debug("HttpWorker", "By " + mTransportContext.currentReqInfo.protocol + " to request. operationType=" + getOperationType() + " url=" + getTargetHttpUriRequest().getURI().toString() + " allowRetry=" + mOriginRequest.allowRetry);

        // ALL_TIME is released in the finally block, so the timer closes even when sending or
        // cookie extraction throws.
        mTransportContext.getCurrentDataContainer().timeItemDot("ALL_TIME");

        HttpResponse httpResponse = null;

        BifrostRpcClient transportClient = BifrostRpcClient.getInstance();

        try {
            setShouldReportTraffic(true);
            // Tags stored on the original request become same-named headers before the request is
            // sent.
            getOriginRequest().setHeader(new BasicHeader("sign_time", getOriginRequest().getTag("sign_time")));
            getOriginRequest().setHeader(new BasicHeader("get_cookie_time", getOriginRequest().getTag("get_cookie_time")));
            // Exceptions from execute or cookie extraction propagate, so resetRpcErrorCount runs
            // only after both succeed.
            httpResponse = transportClient.execute(getOriginRequest(), mTransportContext);
            extractCookiesFromResponse(getTargetHttpHost(), getTargetHttpUriRequest(), httpResponse, mLocalContext);
            TransportStrategy.resetRpcErrorCount();

        } finally {
            mTransportContext.getCurrentDataContainer().timeItemRelease("ALL_TIME");
        }

        return httpResponse;
    }

    /**
     * Cookies are skipped when the context has no store under http.cookie-store. The origin
     * combines host name, the effective port from the scheme and port, request path and a secure
     * flag of true.
     */
    public void extractCookiesFromResponse(HttpHost host, HttpRequest request, final HttpResponse response, final HttpContext context) throws HttpException, IOException {
        CookieStore cookieStore = (CookieStore) context.getAttribute("http.cookie-store");
        if (cookieStore == null) {
            return;
        }
        final CookieOrigin cookieOrigin = new CookieOrigin(host.getHostName(), MiscUtils.getEffectivePort(host.getSchemeName(), host.getPort()), HttpUtils.getRequestURI(request).getPath(), true);
        LogCatUtil.printInfo("HttpWorker", " set Cookie. host=" + cookieOrigin.getHost() + ",port=" + cookieOrigin.getPort() + ",path=" + cookieOrigin.getPath());

        add2CookieStore(response.headerIterator("Set-Cookie"), getCookieSpec(response), cookieOrigin, cookieStore);
    }


    /**
     * Only the first Set-Cookie header picks the spec for all headers. For example, "a=b;
     * Version=1" selects RFC2109Spec with a custom domain handler, while "version=2" or no header
     * gives BestMatchSpec.
     */
    private CookieSpec getCookieSpec(HttpResponse response) {
        Header header = response.getFirstHeader("Set-Cookie");
        CookieSpec cookieSpec;
        if (header != null && !TextUtils.isEmpty(header.getValue()) && (header.getValue().contains("Version=1") || header.getValue().contains("version=1"))) {
            // use rfc2109 version 1 spec
            RFC2109Spec rfc2109Spec = new RFC2109Spec();
            rfc2109Spec.registerAttribHandler("domain", new MRFC2109DomainHandler());
            cookieSpec = rfc2109Spec;
        } else {
            cookieSpec = new BestMatchSpec();
        }
        return cookieSpec;
    }

    /**
     * Each header and each cookie has its own try block, so one bad header or an invalid cookie is
     * logged and skipped while the rest are still stored.
     */
    private void add2CookieStore(HeaderIterator headerIterator, CookieSpec cookieSpec, CookieOrigin cookieOrigin, CookieStore cookieStore) {
        while (headerIterator.hasNext()) {
            final Header header = headerIterator.nextHeader();
            try {
                List<Cookie> parsedCookies = cookieSpec.parse(header, cookieOrigin);
                for (Cookie cookie : parsedCookies) {
                    try {
                        cookieSpec.validate(cookie, cookieOrigin);
                        cookieStore.addCookie(cookie);
                    } catch (Exception ex) {
                        LogCatUtil.error("HttpWorker", ex);
                    }
                }
            } catch (Exception ex) {
                LogCatUtil.error("HttpWorker", ex);
            }
        }
    }
}
