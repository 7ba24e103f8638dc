package com.alipay.deviceid.apdid.config;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Behaviour events reported through IoTMdap: a use-case id and a seed id each. The ids are this
 * part's own names.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public enum BehaviorType {
    UC_DYNAMIC_ERROR("UC-APDID-DYNAMIC", "dynamic_error"),
    UC_CONTENT_DETECT_MONITOR("UC-APDID-CONTENT", "content_detect_monitor"),
    UC_MEM_MONITOR("UC-APDID-MM", "mem_monitor");

    private final String useCaseID;
    private final String seedID;

    BehaviorType(String useCaseID, String seedID) {
        this.useCaseID = useCaseID;
        this.seedID = seedID;
    }

    public String getUseCaseID() {
        return useCaseID;
    }

    public String getSeedID() {
        return seedID;
    }
}
