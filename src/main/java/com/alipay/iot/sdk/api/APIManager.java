package com.alipay.iot.sdk.api;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.Map;

public abstract class APIManager {

    public enum ChannelType {
        KD4, BLE, USB,
    }

    public enum PaymentMode {
        PAYMENT_QRCODE(1),
        PAYMENT_QRCODE_NOAMOUNT(5),
        FACE_TOKEN(2),
        FACE_TOKEN_NOAMOUNT(6),
        RECEIVABLE_QRCODE(3),
        RECEIVABLE_QRCODE_NOAMOUNT(7),
        DELEAGETED(4),
        DELEAGETED_NOAMOUNT(8);
        public int value;

        PaymentMode(int value) {
            this.value = value;
        }
    }

    private static final String TAG = "APIManager_UNI";
    private static volatile APIManager sInstance;

    public static APIManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (APIManager.class) {
                try {
                    Class cls = Class.forName("com.alipay.iot.sdk.core.APIManagerImpl");
                    Constructor c = cls.getConstructor(Context.class);
                    APIManager instance = (APIManager) c.newInstance(context.getApplicationContext());
                    if (sInstance == null) {
                        sInstance = instance;
                    }
                } catch (Throwable t) {
                    Log.e(TAG, "init failed", t);
                    t.getMessage();
                }
            }
        }
        return sInstance;
    }

    public static APIManager getInstance() {
        return sInstance;
    }

    /**
     * 初始化
     *
     * @param productKey APP Key
     */
    public abstract void initialize(String productKey, String appKey, InitFinishCallback initFinishCallback);

    /**
     * 初始化
     *
     * @param productKey APP Key
     */
    public abstract void initialize(String productKey, InitFinishCallback initFinishCallback);

    /**
     * 获取设备sn
     */
    public abstract String getDeviceSN();

    /**
     * 获取设备dt号
     */
    public abstract String getProductKey();

    /**
     * 获取设备spid
     */
    public abstract String getSupplierId();

    /**
     * 获取设备itemid
     */
    public abstract String getItemId();

    /**
     * 判断IOT服务是否在线
     * 在线 返回true
     * 其他返回false
     */
    public abstract boolean isOnline();

    /**
     * 判断 包版本是否支持
     */
    public abstract boolean isServiceVersionSupport();

    /**
     * @return 当前使用的IOT服务模式是否为独立IOT服务包模式
     */
    public abstract boolean isSingleServiceMode();

    /**
     * 触发联网安全流程
     *
     * @param key 需要联网状态下签名的数据
     * @return 从联网侧返回的签名后的字符串
     */
    public abstract String securitySign(String key);

    /**
     * 动态码支付签名
     * 触发生成支付码安全流程
     *
     * @param key 需要本地动态码秘钥签名的数据
     * @return 从联网侧返回的签名后的字符串
     */
    public abstract String signWithDelegated(String key);

    /**
     * 动态码支付签名
     * 触发生成支付码安全流程
     *
     * @param key      需要本地动态码秘钥签名的数据
     * @param funcName 动态码支付或者收款
     * @return 从联网侧返回的签名后的字符串
     */
    public abstract String signWithDelegated(String key, String funcName);

    /**
     * 动态码支付签名
     * 触发生成收款码
     *
     * @param key 需要本地动态码秘钥签名的数据
     * @return 从联网侧返回的签名后的字符串
     */
    public abstract String signWithDelegatedByAgreement(String key);

    /**
     * 动态码支付签名
     * 触发生成收款码安全流程
     *
     * @param key      需要本地动态码秘钥签名的数据
     * @param funcName 动态码支付或者收款
     * @return 从联网侧返回的签名后的字符串
     */
    public abstract String signWithDelegatedByAgreement(String key, String funcName);

    /**
     * 扫码支付签名
     * 触发生成支付码安全流程
     *
     * @param key 需要本地秘钥签名的数据
     * @return 从联网侧返回的签名后的字符串
     */
    public abstract String signWithPaymentQrcode(String key);

    /**
     * 扫码支付签名
     * 触发生成支付码安全流程
     *
     * @param key      需要本地秘钥签名的数据
     * @param funcName 扫码支付/扫码收款
     * @return 从联网侧返回的签名后的字符串
     */
    public abstract String signWithPaymentQrcode(String key, String funcName);

    /**
     * 扫码支付签名
     * 触发生成收款码安全流程
     *
     * @param key 需要本地秘钥签名的数据
     * @return 从联网侧返回的签名后的字符串
     */
    public abstract String signWithReceivableQrcode(String key);

    /**
     * 扫码支付签名
     * 触发生成收款码安全流程
     *
     * @param key      需要本地秘钥签名的数据
     * @param funcName 扫码支付/扫码收款
     * @return 从联网侧返回的签名后的字符串
     */
    public abstract String signWithReceivableQrcode(String key, String funcName);

    /**
     * 支持刷脸
     * 触发生成FaceToken安全流程
     *
     * @param key 支付宝刷脸业务传入String
     * @return 从联网侧返回的签名后的字符串
     */
    public abstract String signWithFaceToken(String key);

    /**
     * 支持刷脸
     * 触发生成FaceToken安全流程
     *
     * @param key      支付宝刷脸业务传入String
     * @param funcName 支付宝刷脸业务传入String
     * @return 从联网侧返回的签名后的字符串
     */
    public abstract String signWithFaceToken(String key, String funcName);

    /**
     * 公有云上报点
     */
    public abstract void collectionReport(String appName, String eventId, Map attr);

    /**
     * 支付场景 上报点
     */
    public abstract boolean reportTransactionData(String orderId, String payType, String amount, String attr);

    /**
     * 需要在使用deviceId之前 即调用APIManager#getDeviceId之前调用该接口
     */
    public abstract void enableTinyCommand(ChannelType channelType);

    /**
     * 需要在使用deviceId之后 即调用APIManager#getDeviceId之后调用该接口
     */
    public abstract void disableTinyCommand(ChannelType channelType);

    /**
     * 当调用了{@link APIManager#enableTinyCommand}
     * 调用此方法获取当前模拟器deviceId
     */
    public abstract String getDeviceId();

}
