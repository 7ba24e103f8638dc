package com.alipay.mobile.common.transport;

import java.util.concurrent.Future;

/**
 * Stand-in for the transport SDK's channel: runs a request and hands back its reply later.
 */
public interface Transport {
    Future<Response> execute(Request request);
}
