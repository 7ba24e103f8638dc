/*
 * Builds an mPaaS RPC service that uses IoTDefaultConfig by default, and with it the IoT HTTP
 * transport, and always registers the default CheckSignInterceptor.
 */
package com.alipay.android.iot.iotsdk.transport.rpc;

import android.content.Context;

import com.alipay.android.iot.iotsdk.transport.rpc.biz.CheckSignInterceptor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.impl.MpaasDefaultConfig;
import com.alipay.mobile.framework.service.common.impl.MpaasRpcServiceImpl;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", Level = "framework", BundleName = "iotsdk-main-network")
public class IoTRpcServiceImpl extends MpaasRpcServiceImpl {

    public IoTRpcServiceImpl(Context context) {
        // 使用自定义的默认配置
        this(new IoTDefaultConfig(context), context);
    }

    /**
     * Both constructors end here, so the sign-check interceptor is added whether the default
     * config or one supplied by the caller is used.
     */
    public IoTRpcServiceImpl(MpaasDefaultConfig mpaasDefaultConfig, Context context) {
        super(mpaasDefaultConfig, context);
        // 添加签名检查
        addRpcInterceptor(CheckSignInterceptor.getDefaultCheckSignInterceptor());
    }
}
