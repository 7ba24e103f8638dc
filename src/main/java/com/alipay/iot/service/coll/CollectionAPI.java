/*
 * Declares the collection contract and three enums, each constant carrying a fixed integer that
 * getNumber returns. Coll sends the BizType number to native code in place of the enum, so
 * renumbering a constant changes what native code receives. NetworkType and TradeFailType numbers
 * start at 0, while BizType numbers start at 1.
 */
package com.alipay.iot.service.coll;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework" , Product = "IoTSDK-Core")
public interface CollectionAPI {


    /**
     * The numbers 0 to 4 match declaration order today, but reordering constants would change
     * ordinal() and leave getNumber as it is.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework" , Product = "IoTSDK-Core")
    public enum NetworkType {
        _2G(0),
        _3G(1),
        _4G(2),
        _WIFI(3),
        _LAN(4),
        ;
        private final int value;

        public final int getNumber() {
            return value;
        }

        private NetworkType(int value) {
            this.value = value;
        }
    }

    /**
     * The numbers 0 to 6 also equal the ordinals; code should use getNumber so that reordering
     * stays harmless.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework" , Product = "IoTSDK-Core")
    public enum TradeFailType {
        NONE(0),
        TIMEOUT(1),
        TRADE_FAIL(2),
        PROCESSING(3),
        NETWORK_EXCEPTION(4),
        UNKNOW_EXCEPTION(5),
        OTHER(6);

        private final int value;

        public final int getNumber() {
            return value;
        }

        private TradeFailType(int value) {
            this.value = value;
        }
    }

    /**
     * Numbers run from 1 to 7, one above each ordinal, so ordinal() cannot replace getNumber; for
     * example, BEHAVIOR is ordinal 1 but number 2.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework" , Product = "IoTSDK-Core")
    public enum BizType {
        PERFORMANCE(1),
        BEHAVIOR(2),
        NETWORK(3),
        CRASH(4),
        INSPECT(5),
        COUNTER(6),
        COMMON(7);
        private final int value;

        public final int getNumber() {
            return value;
        }

        private BizType(int value) {
            this.value = value;
        }
    }

    /**
     * CollectionAPIImpl implements these by calling Coll, so the BEHAVIOR empty-"when" rule
     * applies through this interface as well.
     */
    public void WriteData(CollectionAPI.BizType type, String what, String when, String where);
    public void WritePairs(CollectionAPI.BizType type, String what, String when, Pair[] where);
    public void WriteDataWithOption(CollectionAPI.BizType type, String what, String when, String where, boolean notify);
    public void WritePairsWithOption(CollectionAPI.BizType type, String what, String when, Pair[] where, boolean notify);
}
