package com.alipay.mobile.framework.service.ext;

import java.util.Map;

/**
 * Stand-in for the RPC framework's untyped service: calls the named gateway operation with raw
 * bytes (extra request headers may be null) and gives back the raw reply body.
 */
public interface SimpleRpcService {
    byte[] executeRPC(String operationType, byte[] data, Map<String, String> headers);
}
