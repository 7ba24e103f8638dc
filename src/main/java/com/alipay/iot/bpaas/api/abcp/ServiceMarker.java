/*
 * Empty interface with no methods. Implementing it only adds a marker type.
 */
package com.alipay.iot.bpaas.api.abcp;

public interface ServiceMarker {}
