package com.alipay.mobile.common.transport.utils;

import org.apache.http.HttpRequest;
import org.apache.http.client.methods.HttpUriRequest;

import java.net.URI;

/**
 * Stand-in for the transport SDK's HTTP helper: the URI an Apache request goes to.
 */
public class HttpUtils {
    public static URI getRequestURI(HttpRequest request) {
        if (request instanceof HttpUriRequest) {
            return ((HttpUriRequest) request).getURI();
        }
        return URI.create(request.getRequestLine().getUri());
    }
}
