package com.alipay.deviceid;

import android.content.Context;

import com.alipay.android.iot.iotsdk.transport.coll.api.CollBizType;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollCfg;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollPair;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollService;
import com.alipay.android.iot.iotsdk.transport.coll.api.IoTEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's behaviour collection for the tests: keeps each record written as pairs.
 */
public final class Reports implements CollService {
    public final List<Map<String, String>> records = new CopyOnWriteArrayList<Map<String, String>>();

    @Override
    public void collWritePairs(CollBizType collBizType, String kvName, String op, CollPair[] collPairs) {
        Map<String, String> record = new HashMap<String, String>();
        record.put("@kv", kvName);
        record.put("@op", op);
        for (CollPair pair : collPairs) {
            record.put(pair.key, pair.val);
        }
        records.add(record);
    }

    @Override
    public void init(Context context, CollCfg collCfg) {
    }

    @Override
    public void exit() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void setCfg(CollCfg collCfg) {
    }

    @Override
    public void collWrite(CollBizType collBizType, String kvName, String k, String v) {
    }

    @Override
    public void collWriteObj(CollBizType collBizType, String kvName, String op, Object obj) {
    }

    @Override
    public void collWriteEvent(IoTEvent collBizType) {
    }
}
