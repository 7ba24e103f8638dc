package com.alipay.iot.bpaas.api.abcp;

/**
 * The client's operations, as the monitor records them.
 */
public enum ApiOperation {
    ABCPInit, ABCPStart, ABCPStop, ABCPCall, ABCPInvoke
}
