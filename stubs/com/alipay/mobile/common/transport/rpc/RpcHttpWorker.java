package com.alipay.mobile.common.transport.rpc;

import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.http.HttpWorker;

import org.apache.http.Header;

/**
 * Stand-in for the transport SDK's RPC worker: an HTTP worker whose operation type is the
 * request's Operation-Type header.
 */
public class RpcHttpWorker extends HttpWorker {
    public RpcHttpWorker(HttpManager manager, HttpUrlRequest request) {
        super(manager, request);
    }

    @Override
    public String getOperationType() {
        for (Header header : mOriginRequest.getHeaders()) {
            if ("Operation-Type".equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }
        return super.getOperationType();
    }
}
