/*
 * Plugin adapter whose init logs a message and keeps the given Context, and whose uninit does
 * nothing.
 */
package com.alipay.iot.service.adapter;

import android.content.Context;
import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * CloudDevice Adapter
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework",
Product = "IoTSDK-Core")
public class CloudDeviceAdpater implements IPluginAdapter {
	private static final String TAG = "CloudDeviceAdpater";
	/**
	 * Holds the Context from the most recent init. It stays null until then and is not cleared by
	 * uninit.
	 */
	private Context mContent = null;

	@SuppressWarnings("unused")
	private native int nativeReportMeshInfo(int type, long uin, String masterMac);

	@Override
	public boolean init(Context context) {
		Log.d(TAG, " CloudDevice init ");
		mContent = context;
		// Always reports success.
		return true;

	}

	@Override
	public void uninit() {
	}

}
