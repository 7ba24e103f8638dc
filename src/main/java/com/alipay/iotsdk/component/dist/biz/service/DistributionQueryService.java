/*
 * Remote query interface for distributed apps; calling distributionAppQuery sends a
 * DistributionAppQueryRequest and returns the matching response.
 */
package com.alipay.iotsdk.component.dist.biz.service;

import com.alipay.android.iot.iotsdk.transport.schema.DistributionAppQuery;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public interface DistributionQueryService {

    /**
     * The operation type string names the remote operation this method maps to, and SignCheck
     * "yes" marks the request for signing.
     */
    @OperationType("com.alipay.sdaappdist.distribution.queryApp")
    @SignCheck("yes")
    DistributionAppQuery.DistributionAppQueryResponse distributionAppQuery(DistributionAppQuery.DistributionAppQueryRequest distributionAppQueryClientRequest);
}
