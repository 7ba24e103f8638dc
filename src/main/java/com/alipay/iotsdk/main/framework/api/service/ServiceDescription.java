/*
 * Mutable holder describing one service to register. Callers fill it through setters and read it
 * back through getters; no value is validated. Unset fields keep their defaults: an empty
 * interface name and adapter package, a null class and not-load list, priority Integer.MAX_VALUE
 * and not lazy. toString prints every field.
 */
package com.alipay.iotsdk.main.framework.api.service;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public class ServiceDescription {
    /**
     * 接口名称
     */
    private String interfaceName = "";

    /**
     * 服务类
     */
    private Class<?> clazz = null;

    /**
     * 服务的加载顺序
     */
    private int priority = Integer.MAX_VALUE;

    /**
     * 是否延迟加载该服务
     */
    private boolean isLazy = false;

    /**
     * 不加载条件 列表
     */
    private List<NotLoad> notLoadList = null;

    /**
     * 适配服务所在包路径
     */
    private String bundleAdapterPackage = "";

    /**
     * Null until setClazz is called.
     */
    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    /**
     * The empty string until setInterfaceName is called, never null by default.
     */
    public String getInterfaceName() {
        return interfaceName;
    }

    /**
     * May be null, because no list is created until setNotLoadList is called.
     */
    public List<NotLoad> getNotLoadList() {
        return notLoadList;
    }

    public void setNotLoadList(List<NotLoad> notLoadList) {
        this.notLoadList = notLoadList;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public boolean isLazy() {
        return isLazy;
    }

    public void setLazy(boolean lazy) {
        isLazy = lazy;
    }

    /**
     * Integer.MAX_VALUE when setPriority was never called.
     */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * The empty string, not null, until setBundleAdapterPackage is called.
     */
    public String getBundleAdapterPackage() {
        return bundleAdapterPackage;
    }

    public void setBundleAdapterPackage(String bundleAdapterPackage) {
        this.bundleAdapterPackage = bundleAdapterPackage;
    }

    @Override
    public String toString() {
        return "ServiceDescription{" +
                "interfaceName='" + interfaceName + '\'' +
                ", clazz=" + clazz +
                ", priority=" + priority +
                ", isLazy=" + isLazy +
                ", notLoadList=" + notLoadList +
                ", bundleAdapterPackage='" + bundleAdapterPackage + '\'' +
                '}';
    }
}
