package com.alipay.android.iot.iotsdk.transport.netutils.biz;

import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsReqInfo;
import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsService;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Service implementation delegating to the net utils manager.
 */
@MpaasClassInfo(
        ExportJarName = "api",
        Level = "framework",
        Product = "IoTSDK-Core",
        BundleName = "iotsdk-main-network"
)
public class NetUtilsServiceImpl implements NetUtilsService {
    private final static String TAG = "NetUtilsServiceImpl";
    /**
     * Empty constructor.
     */
    public NetUtilsServiceImpl() {
    }

    /**
     * Function used to initialize the service.
     *
     */
    @Override
    public void init() {
        // Every method delegates to the factory's shared manager, so all service instances share
        // task ids, pending callbacks and init state.
        NetUtilsManagerFactory.getInstance().init();
    }

    /**
     * Function used to trigger network evaluating.
     *
     * @param reqInfo
     *
     * @return task id
     */
    @Override
    public int evaluateNetQuality(NetUtilsReqInfo reqInfo){
        // Returns the task id, or 0 when the request was rejected or could not be sent.
        return NetUtilsManagerFactory.getInstance().evaluateNetQuality(reqInfo);
    }

    /**
     * Function used to trigger network evaluating lite.
     *
     * @param reqInfo
     *
     * @return task id
     */
    @Override
    public int evaluateNetQualityLite(NetUtilsReqInfo reqInfo){
        return NetUtilsManagerFactory.getInstance().evaluateNetQualityLite(reqInfo);
    }
}
