/*
 * Declares the data-collection contract. Writers tag each record with a BizType, a category and an
 * id, and send either a string or an array of key/value Pairs, optionally marked important. The
 * report overloads take a map, a message or a Pair array, and only one of them also takes a
 * BizType. Observers registered through RegisterCollObserver have callbacks with the same shapes
 * as WritePairs and WriteData. Each enum carries explicit numbers through getNumber instead of
 * relying on ordinal.
 */
package com.alipay.iotsdk.main.network.api.coll;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface CollectionAPI {
    /**
     * getNumber runs from 1 to 7, one above each ordinal. toString gives the channel label, so
     * COMMON prints "iot-common" rather than its constant name.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public enum BizType {
        /**
         * 上报性能监控数据
         */
        PERFORMANCE(1, "IOT-Performance"),

        /**
         * 用户行为数据收集
         */
        BEHAVIOR(2, "IOT-Behavior"),

        /**
         * 上报网络相关数据
         */
        NETWORK(3, "IOT-Network"),

        /**
         * crash数据收集接口
         */
        CRASH(4, "IOT-Crash"),

        /**
         * 代表ISP数据
         */
        INSPECT(5, "IoT-ISP"),

        /**
         * total count
         */
        COUNTER(6, "iot-count"),

        /**
         * 一般数据收集
         */
        COMMON(7, "iot-common"),;

        ;

        private final int value;
        private final String name;

        public final int getNumber() {
            return value;
        }

        private BizType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public enum NetworkType {
        /**
         * getNumber returns fixed values 0 to 4 that are set in the constructor, independent of
         * declaration order.
         */
        _2G(0), _3G(1), _4G(2), _WIFI(3), _LAN(4),;
        private final int value;

        public final int getNumber() {
            return value;
        }

        private NetworkType(int value) {
            this.value = value;
        }

    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public enum TradeFailType {
        /**
         * Fixed codes 0 to 6, from NONE to OTHER, read through getNumber.
         */
        NONE(0), TIMEOUT(1), TRADE_FAIL(2), PROCESSING(3), NETWORK_EXCEPTION(4), UNKNOW_EXCEPTION(5),
        OTHER(6),;
        private final int value;

        public final int getNumber() {
            return value;
        }

        private TradeFailType(int value) {
            this.value = value;
        }

    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public interface CollectionObserver {
        /**
         * Pair here is this package's own key/value class, not android.util.Pair.
         */
        public void onWritePairs(BizType type, String category, String id, Pair[] pairs);
        public void onWriteData(BizType type, String category, String id, String data);
    }

    /**
     * Same arguments as WritePairs plus bImportant. The interface leaves the effect of importance
     * to the implementation.
     */
    public void WritePairsWithOption(BizType type,
                                     String category,
                                     String id,
                                     Pair[] pairs,
                                     boolean bImportant);

    public void WriteData(BizType type,
                          String category,
                          String id,
                          String data);

    public void WriteDataWithOption(BizType type,
                                    String category,
                                    String id,
                                    String data,
                                    boolean bImportant);

    public void WritePairs(BizType type,
                           String category,
                           String id,
                           Pair[] pairs);

    /**
     * The only report overload that takes a BizType. The other three take a category and an event
     * id, with the payload as a map, a string or a Pair array.
     */
    public void report(BizType type, String category, String id, Map<String,String> params);

    public void report(String category, String eventId, Map<String,String> data);

    public void report(String category, String eventId, String message);

    public void report(String category, String eventId, Pair[] data);

    public void RegisterCollObserver(CollectionObserver observer);
}
