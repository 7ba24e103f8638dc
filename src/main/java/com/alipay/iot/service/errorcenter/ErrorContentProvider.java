/*
 * Exposes an Android ContentProvider whose five data operations forward unchanged to an
 * IErrorContentProviderBundle taken from the IoTInitAPI instance for this context. The delegate is
 * fetched in onCreate and, if still null, fetched again at the start of each call, so a bundle
 * that becomes available later is picked up. Until one is obtained, query, getType and insert
 * return null and delete and update report zero rows.
 */
package com.alipay.iot.service.errorcenter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.alipay.iot.service.IoTInitAPI;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 将所有操作转交给 IErrorContentProviderBundle，未取得时返回空结果
 */
@MpaasClassInfo(ExportJarName = "api", Level = "framework", BundleName = "iotsdk-main-framework", Product = "IoTSDK-Core")
public class ErrorContentProvider extends ContentProvider {

    /**
     * Cached delegate; stays null until IoTInitAPI returns a bundle, and once set it is never
     * fetched again.
     */
    private IErrorContentProviderBundle errorContentProviderBundle;

    @Override
    public boolean onCreate() {
        errorContentProviderBundle = IoTInitAPI.getInstance(getContext()).getErrorContentProviderBundle();
        // Returns true even when no bundle was obtained, so the provider is still created and
        // later calls retry the lookup.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Covers the case where onCreate got null; without this retry the provider would stay
        // inert for its whole lifetime.
        if (errorContentProviderBundle == null) {
            errorContentProviderBundle = IoTInitAPI.getInstance(getContext()).getErrorContentProviderBundle();
        }
        if (errorContentProviderBundle != null) {
            return errorContentProviderBundle.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        if (errorContentProviderBundle == null) {
            errorContentProviderBundle = IoTInitAPI.getInstance(getContext()).getErrorContentProviderBundle();
        }
        if (errorContentProviderBundle != null) {
            return errorContentProviderBundle.getType(uri);
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (errorContentProviderBundle == null) {
            errorContentProviderBundle = IoTInitAPI.getInstance(getContext()).getErrorContentProviderBundle();
        }
        if (errorContentProviderBundle != null) {
            return errorContentProviderBundle.insert(uri, values);
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (errorContentProviderBundle == null) {
            errorContentProviderBundle = IoTInitAPI.getInstance(getContext()).getErrorContentProviderBundle();
        }
        if (errorContentProviderBundle != null) {
            return errorContentProviderBundle.delete(uri, selection, selectionArgs);
        }
        // Zero tells the caller no rows were deleted when there is no delegate to handle the
        // request.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (errorContentProviderBundle == null) {
            errorContentProviderBundle = IoTInitAPI.getInstance(getContext()).getErrorContentProviderBundle();
        }
        if (errorContentProviderBundle != null) {
            return errorContentProviderBundle.update(uri, values, selection, selectionArgs);
        }
        return 0;
    }
}
