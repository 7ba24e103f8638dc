/*
 * Lets callers use CollectionAPI through an object; each method passes its arguments unchanged to
 * the matching static method on Coll, which applies the BEHAVIOR event-id check and calls native
 * code. It holds no state, so any instance behaves the same as any other.
 */
package com.alipay.iot.service.coll;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework" , Product = "IoTSDK-Core")
public class CollectionAPIImpl implements CollectionAPI {
    /**
     * No checks happen here; all validation lives in Coll.
     */
    @Override
    public void WriteData(CollectionAPI.BizType type, String what, String when, String where) {
        Coll.WriteData(type, what, when, where);
    }

    @Override
    public void WritePairs(CollectionAPI.BizType type, String what, String when, Pair[] where) {
        Coll.WritePairs(type, what, when, where);
    }

    @Override
    public void WriteDataWithOption(CollectionAPI.BizType type, String what, String when, String where, boolean notify) {
        Coll.WriteDataWithOption(type, what, when, where, notify);
    }

    @Override
    public void WritePairsWithOption(CollectionAPI.BizType type, String what, String when, Pair[] where, boolean notify) {
        Coll.WritePairsWithOption(type, what, when, where, notify);
    }
}
