/*
 * Forwards collection reports to the native Coll writer and passes each plain write on to
 * registered observers. The Map-based report methods turn entries into SDK Pairs and reach
 * WritePairs, while the String form reaches WriteData. Both convert the business type by enum name
 * and copy pairs into the service's Pair type before calling Coll. Observers live in one static
 * set shared by every instance and guarded by locking on the set itself. The WithOption writes
 * pass the realtime flag straight to Coll and do not notify observers.
 */
package com.alipay.iotsdk.main.network.biz.coll;

import com.alipay.iot.service.coll.Coll;
import com.alipay.iotsdk.main.network.api.coll.CollectionAPI;
import com.alipay.iotsdk.main.network.api.coll.Pair;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
public class CollectionAPIImpl implements CollectionAPI {

    /**
     * Static, so observers registered through any instance see writes from all instances; being a
     * set, registering the same observer twice keeps one entry.
     */
    private static Set<CollectionObserver> collectionObserverList = new HashSet<>();

    @Override
    public void report(String event_id, String model, Map<String, String> parameters) {
        // A null or empty map writes nothing, so there is no record and no observer call; a map
        // with two entries becomes a two-element array in the map's iteration order.
        if(parameters == null || parameters.isEmpty())
            return;
        com.alipay.iotsdk.main.network.api.coll.Pair[] pairs = new com.alipay.iotsdk.main.network.api.coll.Pair[parameters.size()];
        int i = 0;
        for(Map.Entry<String,String> entry:parameters.entrySet()){
            com.alipay.iotsdk.main.network.api.coll.Pair pair = new com.alipay.iotsdk.main.network.api.coll.Pair();
            pair.key = entry.getKey();
            pair.value = entry.getValue();
            pairs[i] = pair;
            i++;
        }
        report(event_id, model, pairs);
    }

    /**
     * Reports without a business type are filed as BizType.COMMON.
     */
    @Override
    public void report(String event_id, String model, com.alipay.iotsdk.main.network.api.coll.Pair[] pairs) {
        WritePairs(BizType.COMMON, event_id, model, pairs);
    }

    @Override
    public void report(String event_id, String model, String json) {
        WriteData(BizType.COMMON, event_id, model, json);
    }

    @Override
    public void report(BizType bizType, String event_id, String model, Map<String, String> parameters) {
        // Same conversion as the untyped Map report, but keeps the caller's business type and
        // calls WritePairs directly.
        if(parameters == null || parameters.isEmpty())
            return;
        com.alipay.iotsdk.main.network.api.coll.Pair[] pairs = new com.alipay.iotsdk.main.network.api.coll.Pair[parameters.size()];
        int i = 0;
        for(Map.Entry<String,String> entry:parameters.entrySet()){
            com.alipay.iotsdk.main.network.api.coll.Pair pair = new com.alipay.iotsdk.main.network.api.coll.Pair();
            pair.key = entry.getKey();
            pair.value = entry.getValue();
            pairs[i] = pair;
            i++;
        }
        WritePairs(bizType, event_id, model, pairs);
    }

    @Override
    public void WriteData(BizType bizType, String event_id, String model, String json) {
        Coll.WriteData(coverType(bizType), event_id, model, json);

        // Observers run after the Coll write and under the set's lock, so a registration waits
        // until notification ends; an exception from one observer is printed and the rest still
        // run.
        synchronized (collectionObserverList){
            for (CollectionObserver collectionObserver:collectionObserverList) {
                if(collectionObserver != null){
                    try {
                        collectionObserver.onWriteData(bizType, event_id, model, json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void WritePairs(BizType bizType, String event_id, String model, com.alipay.iotsdk.main.network.api.coll.Pair[] pairs) {
        Coll.WritePairs(coverType(bizType), event_id, model, coverPair(pairs));
        synchronized (collectionObserverList){
            for (CollectionObserver collectionObserver:collectionObserverList) {
                if(collectionObserver != null){
                    try {
                        collectionObserver.onWritePairs(bizType, event_id, model, pairs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void WriteDataWithOption(BizType bizType, String event_id, String model, String json, boolean realTime) {
        Coll.WriteDataWithOption(coverType(bizType), event_id, model, json, realTime);
    }

    @Override
    public void WritePairsWithOption(BizType bizType, String event_id, String model, com.alipay.iotsdk.main.network.api.coll.Pair[] pairs, boolean realTime) {
        Coll.WritePairsWithOption(coverType(bizType), event_id, model, coverPair(pairs), realTime);
    }


    /**
     * Maps between the two enums by constant name, so each SDK BizType needs a constant of the
     * same name in the service enum, or valueOf throws IllegalArgumentException.
     */
    private com.alipay.iot.service.coll.CollectionAPI.BizType coverType(BizType type){
        return com.alipay.iot.service.coll.CollectionAPI.BizType.valueOf(type.name());
    }

    /**
     * Builds new service Pairs with the same key and value and leaves the caller's array
     * untouched; a three-pair input gives a three-pair output in the same order.
     */
    private com.alipay.iot.service.coll.Pair[] coverPair(com.alipay.iotsdk.main.network.api.coll.Pair[] pairs){
        List<com.alipay.iot.service.coll.Pair> newP = new ArrayList<>();
        for (int i = 0; i < pairs.length; i++) {
            com.alipay.iot.service.coll.Pair p = new com.alipay.iot.service.coll.Pair();
            p.key = pairs[i].key;
            p.value = pairs[i].value;
            newP.add(p);
        }
        return newP.toArray(new com.alipay.iot.service.coll.Pair[]{});
    }

    @Override
    public void RegisterCollObserver(CollectionObserver collectionObserver) {
        if(collectionObserver != null){
            synchronized (collectionObserverList){
                collectionObserverList.add(collectionObserver);
            }
        }
    }
}
