/*
 * Mirrors the five data methods of ContentProvider with identical signatures, so
 * ErrorContentProvider can pass each call's arguments straight through and return the result as
 * is.
 */
package com.alipay.iot.service.errorcenter;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 错误中心 ContentProvider 的实际处理接口
 */
@MpaasClassInfo(ExportJarName = "api", Level = "framework", BundleName = "iotsdk-main-framework", Product = "IoTSDK-Core")
public interface IErrorContentProviderBundle {

    /**
     * A null returned here reaches the provider's caller unchanged.
     */
    Cursor query(Uri uri, String[] projection, String selection,
                 String[] selectionArgs, String sortOrder);

    String getType(Uri uri);

    Uri insert(Uri uri, ContentValues values);

    int delete(Uri uri, String selection, String[] selectionArgs);

    int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);

}
