/*
 * Reads the application's manifest meta-data to build MetaInfo objects, then sorts the services
 * they declare into eager and lazy sets. getMetaDataList fills a caller's list by instantiating
 * each class named under a key whose first colon-separated part is "metainfo".
 * getServiceDescriptionList takes such a list, gathers every MetaInfo's services, drops incomplete
 * ones, caches lazy ones by interface name in the supplied map and copies the rest into the output
 * list. Both methods only mutate the lists and map they are given.
 */
package com.alipay.iotsdk.main.framework.biz;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.framework.api.service.MetaInfo;
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @desc : meta info process
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MetaDataProcess {
    private static final String TAG = "MetaDataProcess";
    /**
     * meta info: metainfo:categoryName:{class name}
     */
    private static final String META_INFO_PREFIX = "metainfo";
    private static final String VALVE_PREFIX = "valve";

    public static void getMetaDataList(Context context, List<MetaInfo> dataList) {
        IoTLogger.d(TAG, "getMetaDataList()...");
        if (context == null || null == dataList) {
            return;
        }

        Bundle bundle = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
            bundle = info.applicationInfo.metaData;
        } catch (Exception e) {
            IoTLogger.e(TAG, e.toString());
        }

        // A missing or empty meta-data bundle returns before the list is cleared, so whatever the
        // caller's list already held is kept.
        Set<String> keySet = null != bundle ? bundle.keySet() : null;
        if (null == keySet || keySet.isEmpty()) {
            IoTLogger.e(TAG, "empty meta info");
            return;
        }
        dataList.clear();
        for (String key : keySet) {
            String[] keyInfoArray
                = null != key ? key.split(":") : null;
            // Keys need at least three colon-separated parts: "metainfo:core:Foo" gives three and
            // is read, "metainfo:Foo" gives two and is skipped; split also drops trailing empties,
            // so "metainfo::" gives one.
            if (null == keyInfoArray || keyInfoArray.length < 3) {
                IoTLogger.e(TAG, "invalid meta-data:" + key);
                continue;
            }

            // Bundle.getString yields null for a value that is not a String, so such entries are
            // skipped along with empty ones.
            String realData = bundle.getString(key);
            if (TextUtils.isEmpty(realData)) {
                IoTLogger.e(TAG, "invalid meta-data:" + key);
                continue;
            }

            //metainfo类型处理
            try {
                MetaInfo metaInfo = null;
                // Keys with any other first part, such as "valve", are silently ignored here.
                if (META_INFO_PREFIX.equals(keyInfoArray[0])) {

                    // The named class needs an accessible no-argument constructor and must
                    // implement MetaInfo; a missing class, failed construction or
                    // ClassCastException is caught below and skips only this key.
                    metaInfo = (MetaInfo) Class.forName(realData).newInstance();
                    if (null != metaInfo) {
                        dataList.add(metaInfo);
                    }
                }
            } catch (Exception e) {
                IoTLogger.e(TAG, e.toString());
            }
        }
        IoTLogger.d(TAG, "getMetaDataList()...metainfo size:" + dataList.size());
    }

    /**
     * 根据{@link MetaInfo}列表获取{@link ServiceDescription}列表
     */
    public static void getServiceDescriptionList(List<MetaInfo> metaInfoList,
                                                 List<ServiceDescription> outList,
                                                 ConcurrentHashMap<String, ServiceDescription> lazyMap) {
        IoTLogger.d(TAG, "getServiceDescriptionList()...");
        if (null == metaInfoList || metaInfoList.isEmpty() || outList == null || lazyMap == null) {
            return;
        }

        // Services from every MetaInfo are merged first so validation and the lazy split run over
        // one flat list; 32 is only an initial capacity.
        List<ServiceDescription> rst = new ArrayList<ServiceDescription>(32);
        for (MetaInfo mta : metaInfoList) {
            List<ServiceDescription> item = null != mta ? mta.getServices() : null;
            if (null != item && !item.isEmpty()) {
                rst.addAll(item);
            }
        }

        List<ServiceDescription> nonLazyServices = new ArrayList<>(rst.size());
        for (ServiceDescription service : rst) {
            if (service == null || TextUtils.isEmpty(service.getInterfaceName())
                || service.getClazz() == null) {
                IoTLogger.e(TAG, "Invalid service:" + service);
                continue;
            }

            // A later lazy service with the same interface name replaces the earlier one in the
            // map.
            if (service.isLazy()) {
                //缓存lazy服务
                lazyMap.put(service.getInterfaceName(), service);
            } else {
                nonLazyServices.add(service);
            }
        }

        // The output list is replaced only when at least one non-lazy service exists; if all were
        // lazy or invalid, its previous contents stay and are what the log reports.
        if (!nonLazyServices.isEmpty()) {
            outList.clear();
            outList.addAll(nonLazyServices);
        }
        IoTLogger.d(TAG, "getServiceDescriptionList()...end, list:" + outList.size());
    }
}
