/*
 * Defines the collection contract: init with a context and CollCfg, write records as single
 * key-values, pair arrays, objects or IoTEvent instances, flush, and exit; setCfg replaces the
 * configuration.
 */
package com.alipay.android.iot.iotsdk.transport.coll.api;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface CollService {
    void init(Context context, CollCfg collCfg);

    void exit();

    void flush();

    void setCfg(CollCfg collCfg);

    void collWrite(CollBizType collBizType, String kvName, String k, String v);

    void collWritePairs(CollBizType collBizType, String kvName, String op, CollPair[] collPairs);

    void collWriteObj(CollBizType collBizType, String kvName, String op, Object obj);

    void collWriteEvent(IoTEvent collBizType);
}
