package com.alipay.mobile.common.transport.context;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the transport SDK's per-request context: a trace id, how the request is sent, and
 * a container of monitoring items (sizes, ids, elapsed times) filled in along the way.
 */
public class TransportContext {
    public String rpcUUID = UUID.randomUUID().toString();
    public final CurrentReqInfo currentReqInfo = new CurrentReqInfo();
    private final DataContainer dataContainer = new DataContainer();

    public DataContainer getCurrentDataContainer() {
        return dataContainer;
    }

    public static class CurrentReqInfo {
        public boolean isRpc;
        public String protocol;
    }

    public static class DataContainer {
        private final Map<String, String> items = new LinkedHashMap<String, String>();
        private final Map<String, Long> startTimes = new LinkedHashMap<String, Long>();

        public synchronized void putDataItem(String key, String value) {
            items.put(key, value);
        }

        public synchronized String getDataItem(String key) {
            return items.get(key);
        }

        /** Starts timing the item. */
        public synchronized void timeItemDot(String key) {
            startTimes.put(key, SystemClock.elapsedRealtime());
        }

        /** Stops timing the item and records the elapsed milliseconds under its key. */
        public synchronized void timeItemRelease(String key) {
            Long start = startTimes.remove(key);
            if (start != null) {
                items.put(key, String.valueOf(SystemClock.elapsedRealtime() - start));
            }
        }
    }
}
