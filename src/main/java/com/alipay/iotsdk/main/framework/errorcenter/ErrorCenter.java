/*
 * Maps an SDK error, given as a raw numeric code or as a five-character code, to an ErrorInfo
 * record from ErrorDictionary, saves it through ErrorSharedPrefereces and then calls
 * ErrorContentProvider.notifyChange so that readers re-query. Both entry points then pass the
 * record, which may be null, to RepairCenter.tryRepair and write a caret-separated key=value
 * report through Coll.WriteData. On the raw path, a code missing from the dictionary falls back to
 * a generic security or APDID record, split by isNetworkErrcode.
 */
package com.alipay.iotsdk.main.framework.errorcenter;

import android.util.Log;

import com.alipay.iot.service.coll.Coll;
import com.alipay.iot.service.coll.CollectionAPI;
import com.alipay.iotsdk.main.framework.repair.RepairCenter;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 错误处理中心，负责对业务初始化调用接口的错误码的转换 负责将SDK内部的错误通过MDAP上报 统一管理各个错误提供者，使调用者只需要识别从本类返回的错误码和错误类型就可以了
 * 错误码是：错误类型+错误码组成，固定5位
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework",
        Product = "IoTSDK-Core")
public class ErrorCenter {

    private static final String TAG = "sdk_error";

    /**
     * This raw-code type selects the F2030 or F2001 fallback, and it is checked only after the
     * dictionary lookup has failed.
     */
    private static final int TYPE_SEC = 2;

    public static final String SEC_COMMON_ERROR = "F2001";
    private static final String SEC_NETWORK_ERROR = "F2030";

    private static final int TYPE_APDID = 3;

    public static final String APDID_COMMON_ERROR = "F3001";
    private static final String APDID_NETWORK_ERROR = "F3020";

    /**
     * The report starts with the raw code in decimal. It then gains either the resolved code and
     * type with status=common_error, or status=raw_error when no record was found.
     */
    public static void reportErrorByRawErrorCode(long errcode, int type) {

        /* test log */
        Log.d(TAG, "reportErrorByRawErrorCode = " + errcode + ", type = " + type);
        Log.d(TAG, "reportErrorByRawErrorCode = " + String.format("%x", errcode) + ", type = " + type);

        String mdapReport = "rawErrorCode=" + errcode;
        // %x on a negative long prints all 16 hex digits, so -1 logs as ffffffffffffffff.
        String errHex = String.format("%x", errcode);
        Log.d(TAG, "reportErrorByRawErrorCode = " + errHex);

        // int literal, sign-extended to long
        if (errcode == 0x820002C5) {
            Log.d(TAG, "duplicate sn ");
            // The flag is set before the lookup, so it is recorded whether or not the dictionary
            // knows this code.
            ErrorSharedPrefereces.setDuplicateSn(true);
        }

        ErrorInfo errorInfo = ErrorDictionary.errorInfoFromRawErrorCode(errcode);
        if (errorInfo != null) {
            ErrorSharedPrefereces.updateErrorInfoFromSharedPrefereces(errorInfo);
            // Notify after saving, so that a query triggered by the change reads the new record.
            ErrorContentProvider.notifyChange();
        }
        // 找不到错误时，如果是安全errorcode，且为网络错误，F2030，否则为普通错误F2001
        else {
            Log.d(TAG, "can't find error info for rawErrorCode = " + errcode);

            if (type == TYPE_SEC) {
                if (isNetworkErrcode(errcode)) {
                    errorInfo = ErrorDictionary.errorInfoFromErrorCode(SEC_NETWORK_ERROR);
                    ErrorSharedPrefereces.updateErrorInfoFromSharedPrefereces(errorInfo);
                    ErrorContentProvider.notifyChange();
                }

                else {
                    errorInfo = ErrorDictionary.errorInfoFromErrorCode(SEC_COMMON_ERROR);
                    ErrorSharedPrefereces.updateErrorInfoFromSharedPrefereces(errorInfo);
                    ErrorContentProvider.notifyChange();
                }

            } else if (type == TYPE_APDID) {
                if (isNetworkErrcode(errcode)) {
                    errorInfo = ErrorDictionary.errorInfoFromErrorCode(APDID_NETWORK_ERROR);
                    ErrorSharedPrefereces.updateErrorInfoFromSharedPrefereces(errorInfo);
                    ErrorContentProvider.notifyChange();
                }

                else {
                    errorInfo = ErrorDictionary.errorInfoFromErrorCode(APDID_COMMON_ERROR);
                    ErrorSharedPrefereces.updateErrorInfoFromSharedPrefereces(errorInfo);
                    ErrorContentProvider.notifyChange();
                }

            } else {
                // errorInfo stays null here, so nothing is stored or notified and the report ends
                // with status=raw_error.
                Log.d(TAG, "illegal raw error type = " + type);
            }

        }

        // This runs on every call, with null when neither the dictionary nor a fallback supplied a
        // record.
        RepairCenter.getInstance().tryRepair(errorInfo);

        if (errorInfo != null) {
            mdapReport += "^errorCode=" + errorInfo.errCode + "^errorType=" + errorInfo.type.name()
                    + "^status=common_error";
        } else {
            mdapReport += "^status=raw_error";
        }

        Log.d(TAG, "mdap report = " + mdapReport);

        // 写数据
        Coll.WriteData(CollectionAPI.BizType.COMMON, TAG, TAG, mdapReport);
    }

    /**
     * There is no fallback on this path: an unknown code is only logged and reported with
     * status=raw_error, and tryRepair still gets null.
     */
    public static void reportErrorByErrorCode(String errorCode) {

        /* test log */
        Log.d(TAG, "reportErrorByErrorCode = " + errorCode);

        String mdapReport = "errorCode=" + errorCode;

        ErrorInfo errorInfo = ErrorDictionary.errorInfoFromErrorCode(errorCode);
        if (errorInfo != null) {
            // Here the dictionary's raw code follows the given code, e.g.
            // errorCode=F2030^rawErrorCode=...^errorType=<type name>^status=common_error.
            mdapReport += "^rawErrorCode=" + errorInfo.rawErrorCode + "^errorType="
                    + errorInfo.type.name() + "^status=common_error";
            ErrorSharedPrefereces.updateErrorInfoFromSharedPrefereces(errorInfo);
            ErrorContentProvider.notifyChange();
        } else {
            Log.d(TAG, "can't find error info for errorCode = " + errorCode);
            mdapReport += "^status=raw_error";
        }

        RepairCenter.getInstance().tryRepair(errorInfo);

        Log.d(TAG, "mdap report = " + mdapReport);

        // 写数据
        Coll.WriteData(CollectionAPI.BizType.COMMON, TAG, TAG, mdapReport);
    }

    // network errors have the sign-extended high part 0x80 above the low 24 bits
    private static boolean isNetworkErrcode(long errcode) {
        // The mask clears the low 24 bits. For example, int 0x80001234 sign-extends to
        // 0xFFFFFFFF80001234 and masks to 0xFFFFFFFF80000000, which matches. In contrast,
        // 0x820002C5 masks to 0xFFFFFFFF82000000 and does not match.
        return (errcode & ~0xFFFFFFL) == -2147483648L;
    }
}
