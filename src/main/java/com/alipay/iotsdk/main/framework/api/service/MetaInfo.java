/*
 * Collects ServiceDescription entries, in insertion order, in a copy-on-write list.
 */
package com.alipay.iotsdk.main.framework.api.service;

import com.alipay.iotsdk.main.framework.api.proguard.INotProguard;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Meta Info 元信息
 *
 */
@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public class MetaInfo implements INotProguard {
    /**
     * Each add copies the backing array, so an iterator already taken from getServices keeps its
     * snapshot and never throws ConcurrentModificationException.
     */
    private List<ServiceDescription> serviceDescriptions = new CopyOnWriteArrayList<ServiceDescription>();

    public void addService(ServiceDescription sd) {
        serviceDescriptions.add(sd);
    }

    /**
     * Returns the live list rather than a copy; duplicates are kept.
     */
    public List<ServiceDescription> getServices() {
        return serviceDescriptions;
    }
}
