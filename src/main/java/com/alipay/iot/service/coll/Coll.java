/*
 * Static entry points send collection records to native code, and two helpers encrypt or sign
 * strings in native code. The four write methods share one guard: a BEHAVIOR record whose "when"
 * value is null or empty is logged and dropped. Otherwise the enum is replaced by its number
 * before the native call. reportTransactionData builds a record of encrypted key/value pairs and
 * submits it through WritePairs.
 */
package com.alipay.iot.service.coll;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework" , Product = "IoTSDK-Core")
public class Coll {
    /**
     * For BEHAVIOR, "when" is treated as the event id, as the log message shows; other types pass
     * it on even when empty. For example, BEHAVIOR with "" returns here, while NETWORK with ""
     * reaches native code as type 3.
     */
    public static void WriteData(CollectionAPI.BizType type, String what, String when, String where) {
        if(type == CollectionAPI.BizType.BEHAVIOR) {
            if(when == null || when.isEmpty()) {
                Log.e("coll","eventid is empty");
                return;
            }
        }

        // A null type passes the == check but throws NullPointerException here at getNumber.
        nativeWriteData(type.getNumber(), what, when, where);
    }

    /**
     * Same BEHAVIOR guard as WriteData; the Pair array and its entries are not checked here.
     */
    public static void WritePairs(CollectionAPI.BizType type, String what, String when, Pair[] where) {
        if(type == CollectionAPI.BizType.BEHAVIOR) {
            if(when == null || when.isEmpty()) {
                Log.e("coll","eventid is empty");
                return;
            }
        }

        nativeWritePairs(type.getNumber(), what, when, where);
    }

    /**
     * Same guard as WriteData, with the notify flag passed through unchanged.
     */
    public static void WriteDataWithOption(CollectionAPI.BizType type, String what, String when, String where, boolean notify) {
        if(type == CollectionAPI.BizType.BEHAVIOR) {
            if(when == null || when.isEmpty()) {
                Log.e("coll","eventid is empty");
                return;
            }
        }

        nativeWriteDataWithOption(type.getNumber(), what, when, where, notify);
    }

    public static void WritePairsWithOption(CollectionAPI.BizType type, String what, String when, Pair[] where, boolean notify) {
        if(type == CollectionAPI.BizType.BEHAVIOR) {
            if(when == null || when.isEmpty()) {
                Log.e("coll","eventid is empty");
                return;
            }
        }

        nativeWritePairsWithOption(type.getNumber(), what, when, where, notify);
    }

    /**
     * Returns -1 if all four inputs are null or empty, or if encrypting any non-empty input gives
     * null or empty; otherwise it records one BEHAVIOR "trade"/"trade_encrypt" entry and returns
     * 0. On a -1 return nothing is submitted, even if earlier fields encrypted without trouble.
     */
    public static int reportTransactionData(String businessNo, String qrCode, String ftoken, String barcode){
        if (TextUtils.isEmpty(businessNo) && TextUtils.isEmpty(qrCode) && TextUtils.isEmpty(ftoken) && TextUtils.isEmpty(barcode)) {
            return -1;
        }

        Map<String, String> transactionDataMap = new HashMap<String, String>();
        // Both timestamp keys get the same millisecond value, so the record holds three fixed keys
        // plus one key per non-empty input; for example, a qrCode alone gives four pairs.
        long timeStamp = System.currentTimeMillis();
        String timeStampString = timeStamp + "";
        transactionDataMap.put("biz_timestamps", timeStampString);
        transactionDataMap.put("timestamp", timeStampString);
        transactionDataMap.put("from", "master");

        if (!TextUtils.isEmpty(businessNo)){
            String encritedBusinessNo = secEncrypt(businessNo);
            if (TextUtils.isEmpty(encritedBusinessNo)) {
                return -1;
            }
            transactionDataMap.put("business_no", encritedBusinessNo);
        }

        if (!TextUtils.isEmpty(qrCode)){
            String encritedQrCode = secEncrypt(qrCode);
            if (TextUtils.isEmpty(encritedQrCode)) {
                return -1;
            }
            transactionDataMap.put("qr_code", encritedQrCode);
        }

        if (!TextUtils.isEmpty(ftoken)){
            String encritedFtoken = secEncrypt(ftoken);
            if (TextUtils.isEmpty(encritedFtoken)) {
                return -1;
            }
            transactionDataMap.put("ftoken", encritedFtoken);
        }

        if (!TextUtils.isEmpty(barcode)){
            String encritedBarcode = secEncrypt(barcode);
            if (TextUtils.isEmpty(encritedBarcode)) {
                return -1;
            }
            transactionDataMap.put("barcode", encritedBarcode);
        }

        // The array follows HashMap iteration order, not insertion order, so pair positions carry
        // no meaning.
        Pair[] reportData = new Pair[transactionDataMap.size()];
        int count = 0;
        for (Map.Entry<String, String> entry : transactionDataMap.entrySet()) {
            reportData[count] = new Pair();
            reportData[count].key = entry.getKey();
            reportData[count].value = entry.getValue();
            count++;
        }
        // "when" is a non-empty literal here, so the BEHAVIOR guard in WritePairs always lets this
        // through.
        Coll.WritePairs(CollectionAPI.BizType.BEHAVIOR, "trade", "trade_encrypt", reportData);
        return 0;
    }

    public static String secEncrypt(String decrypted) {

        return nativeSecEncrypt(decrypted);
    }

    /**
     * Passes its arguments straight to native code, with no checks of its own.
     */
    public static String paymentSign(int ecdsaAlgorithm, String entity, String hashedData) {
        return nativePaymentSign(ecdsaAlgorithm,entity,hashedData);
    }

    private native static String nativePaymentSign(int ecdsaAlgorithm, String entity, String hashedData);

    private native static String nativeSecEncrypt(String decrypted);

    private native static void nativeWriteData(int type, String what, String when, String where);

    private native static void nativeWritePairs(int type, String what, String when, Pair[] where);

    private native static void nativeWriteDataWithOption(int type, String what, String when, String where, boolean notify);

    private native static void nativeWritePairsWithOption(int type, String what, String when, Pair[] where, boolean notify);

}
