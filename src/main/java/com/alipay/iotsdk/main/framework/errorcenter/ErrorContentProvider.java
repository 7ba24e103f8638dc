/*
 * Answers content queries about the current network, SDK-init or network-configuration error
 * state. It reads the stored ErrorInfo records from ErrorSharedPrefereces and returns a single row
 * of errCode, errDesc, handleType and rawError. The selection string picks the category. A missing
 * record is replaced by a fixed F0001 not-set record, and a stored success code by a fixed F0000
 * record. notifyChange announces changes on the provider URI, and ErrorCenter calls it after each
 * save.
 */
package com.alipay.iotsdk.main.framework.errorcenter;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.alipay.iot.service.errorcenter.IErrorContentProviderBundle;
import com.alipay.iotsdk.main.framework.IotSDKGlobal;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * {@link ErrorCenter} 中发现错误后，根据错误类型，向查询者返回错误信息，有三种类型：
 * 网络状态、SDK初始化状态、配网状态
 */

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework",
        Product = "IoTSDK-Core")
public class ErrorContentProvider implements IErrorContentProviderBundle {
    private static final String TAG = "sdk_error";

    public static final String URI_HEAD = "content://";
    public static final String AUTHORITY = ".provider.unisdk.error";

    //notify data update
    public static void notifyChange() {
        Uri uri = Uri.parse(URI_HEAD + IotSDKGlobal.getContext().getPackageName() + AUTHORITY);
        if (uri == null) {
            return;
        }

        // A null observer means no registered observer is skipped, so every listener on this URI
        // is told to re-query.
        IotSDKGlobal.getContext().getContentResolver().notifyChange(uri, null);
    }

    //错误类型
    public static final String ERROR_TYPE_NETWORK = "network";
    /**
     * Together with ERROR_TYPE_NETWORK and ERROR_TYPE_INIT, these are the only selections query
     * accepts. Any other selection, including null, gets a null cursor.
     */
    public static final String ERROR_TYPE_CONFIG = "config";
    //sdk init错误，包括apdid，sec的初始化错误
    public static final String ERROR_TYPE_INIT = "sdkinit";

    //返回数据,网络正常
    private static final ErrorInfo errorInfo_Network_OK = new ErrorInfo(ErrorType.Network,
            "F0000",
            "no errors", 0, 0, false, false);
    //返回数据,网络状态未设置
    private static final ErrorInfo errorInfo_Network_NotSet = new ErrorInfo(ErrorType.Network,
            "F0001",
            "no success, but error hasn't been set", ErrorHandleType.CheckNetwork|ErrorHandleType.Reboot,
            0, false, false);

    //返回数据,SDK接口初始化成功
    private static final ErrorInfo errorInfo_SdkInit_OK = new ErrorInfo(ErrorType.Sec,
            "F0000",
            "no errors", 0, 0, false, false);
    //返回数据,SDK初始化状态未设置
    private static final ErrorInfo errorInfo_SdkInit_NotSet = new ErrorInfo(ErrorType.Sec,
            "F0001",
            "no success, but error hasn't been set", ErrorHandleType.CheckNetwork|ErrorHandleType.Reboot,
            0, false, false);

    //返回数据,配网正常
    private static final ErrorInfo errorInfo_Config_OK = new ErrorInfo(ErrorType.Network,
            "F0000",
            "no errors", 0, 0, false, false);
    //返回数据,配网状态未设置
    private static final ErrorInfo errorInfo_Config_NotSet = new ErrorInfo(ErrorType.Network,
            "F0001",
            "no success, but error hasn't been set", ErrorHandleType.CheckNetwork|ErrorHandleType.Reboot,
            0, false, false);


    //参数
    public static final String ERROR_TYPE_KEY = "errType";
    public static final String ERROR_CODE_KEY = "errCode";
    public static final String ERROR_DESC_KEY = "errDesc";
    public static final String ERROR_HANDLE_TYPE_KEY = "handleType";
    public static final String ERROR_RAW_ERROR_KEY = "rawError";

    /**
     * These are the stored success codes. query swaps a stored success record for the shared F0000
     * record, so callers see F0000 rather than F1000 or F4000. F2000 and F3000 are checked only
     * together, in the sdkinit branch.
     */
    public static final String ERROR_CODE_NETWORK_OK = "F1000";
    public static final String ERROR_CODE_SEC_OK = "F2000";
    public static final String ERROR_CODE_APDID_OK = "F3000";
    public static final String ERROR_CODE_CONFIG_OK = "F4000";

    /**
     * The column order must match the row built in query. The error type is not a column, because
     * the selection already fixes it.
     */
    private static final String[] COLUMN_NAME = new String[]{"errCode", "errDesc", "handleType", "rawError"};

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Log.d(TAG, "uri = " + uri.toString() + ", projection=" + projection
                + ", selectione=" + selection + ", selectionArgs = " + selectionArgs);

        // Any exception while reading the stored records or building the cursor is logged and
        // turns into a null cursor.
        try {
            ErrorInfo errorInfo = null;

            // 网络错误信息
            if (ERROR_TYPE_NETWORK.equals(selection)) {
                errorInfo = ErrorSharedPrefereces.getErrorInfoFromSharedPrefereces(ErrorType.Network);
                if (errorInfo == null) {
                    // Nothing has been saved for this category yet, so the reply is F0001 "not
                    // set" rather than success.
                    errorInfo = errorInfo_Network_NotSet;
                }
                else if (errorInfo.errCode.equals(ERROR_CODE_NETWORK_OK)) {
                    errorInfo = errorInfo_Network_OK;
                }
            }
            //获取sdk 错误信息
            else if (ERROR_TYPE_INIT.equals(selection)) {
                ErrorInfo apdid = ErrorSharedPrefereces.getErrorInfoFromSharedPrefereces(
                        ErrorType.Apdid);
                ErrorInfo sec = ErrorSharedPrefereces.getErrorInfoFromSharedPrefereces(ErrorType.Sec);
                // Unless both stored records are OK or unset, the stored record in error (sec
                // first) is returned as is.
                errorInfo = (sec == null || sec.errCode.equals(ERROR_CODE_SEC_OK)) ? apdid : sec;
                //sec状态是ok状态，且apdid状态为ok状态，才认为sdk是正常的
                if ((sec == null || sec.errCode.equals(ERROR_CODE_SEC_OK))
                        && (apdid == null || apdid.errCode.equals(ERROR_CODE_APDID_OK))) {
                    // This point is reached only when neither record is in error. Sec F2000 with
                    // apdid F3000 gives F0000, while sec F2000 with no apdid record, or both
                    // absent, gives F0001. Earlier, sec F2030 with any apdid returned the sec
                    // record, and no sec with apdid F3020 returned the apdid record.
                    if (apdid != null && sec != null) {
                        errorInfo = errorInfo_SdkInit_OK;
                    } else {
                        errorInfo = errorInfo_SdkInit_NotSet;
                    }
                }
            }
            // 配网状态
            else if (ERROR_TYPE_CONFIG.equals(selection)) {
                errorInfo = ErrorSharedPrefereces.getErrorInfoFromSharedPrefereces(ErrorType.Config);
                if (errorInfo == null) {
                    errorInfo = errorInfo_Config_NotSet;
                }
                else if (errorInfo.errCode.equals(ERROR_CODE_CONFIG_OK)) {
                    // The config OK and not-set records are typed Network, but only their codes
                    // reach the cursor.
                    errorInfo = errorInfo_Config_OK;
                }
            }
            else {
                Log.d(TAG, "query illegal type");
                return null;
            }

            String errorRet = "error:" + errorInfo.errCode + ", desc:"
                    + errorInfo.errDesc + ", handler:" + errorInfo.handleType
                    + ", rawError:" + errorInfo.rawErrorCode;
            Log.d(TAG, "error info = " + errorRet);
            // The 4 is only the initial row capacity, since a single row is ever added.
            MatrixCursor cursor = new MatrixCursor(COLUMN_NAME, 4);
            cursor.addRow(new Object[]{errorInfo.errCode, errorInfo.errDesc,
                    errorInfo.handleType, errorInfo.rawErrorCode});
            return  cursor;
        } catch (Exception e) {
            Log.d(TAG, "query exception = " + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Insert, delete, update and getType change nothing and return null or 0, so the provider is
     * read-only.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentvalues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] as) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentvalues, String s, String[] as) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

}
