/*
 * Adds trusted-execution-environment info under AD65 only when a device token is already stored
 * and a remote TEE config switch is on, and hashes only that one key. When the check fails nothing
 * is added, so getHash then works on a map without AD65.
 */
package com.alipay.deviceid.apdid.collector.impl;

import android.content.Context;

import com.alipay.deviceid.apdid.client.ApdidTokenClient;
import com.alipay.deviceid.apdid.collector.Collector;
import com.alipay.deviceid.apdid.collector.DeviceInfoUtils;
import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.HashTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tee信息采集者.
 * <br/>
 * 采集Tee环境信息.
 */
@MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public class TeeCollector implements Collector {
	@Override
	public void collect(Context context, Map<String, String> collectedInfo) {
		if (null == context || null == collectedInfo) {
            return;
        }
        synchronized(TeeCollector.class) {
        	DeviceInfoUtils.prepare();
			// The decision is logged either way; on the false branch AD65 stays absent from the
			// map.
			if (needTeeInfo(context)) {
				Logger.d("TEECollector", "needTeeInfo return true.");
				String teeInfo = DeviceInfoUtils.getTeeInfo();
				collectedInfo.put("AD65", teeInfo);
			} else {
				Logger.d("TEECollector", "needTeeInfo return false.");
			}
        }
	}

	/**
	 * True only when the stored token is non-blank and either period_get_tee_status or
	 * turn_on_get_tee_status equals 1; the second flag is consulted only when the first is off.
	 */
	private static boolean needTeeInfo(Context context) {
		boolean needTeeInfo = false;
		ApdidTokenClient apdidTokenClient = ApdidTokenClient.getOrCreate(context);
		String tokenResult = apdidTokenClient.getStoredToken();
		boolean tidDateIsAvailable = context != null && !StringTool.isBlank(tokenResult);
		boolean coldStartIsOpen = tidDateIsAvailable && 1 == IoTConfig.getInstance().getTeeConfigInt("period_get_tee_status");
		boolean turnOnIsOpen = tidDateIsAvailable && !coldStartIsOpen && 1 == IoTConfig.getInstance().getTeeConfigInt("turn_on_get_tee_status");
		if (coldStartIsOpen || turnOnIsOpen) {
			needTeeInfo = true;
		}
		return needTeeInfo;
	}

	@Override
	public String getHash(Map<String, String> collectedInfo) {
		List<String> needHashKeys = new ArrayList<String>();
		needHashKeys.add("AD65");
		String baseHash = HashTool.genHash(collectedInfo, needHashKeys);
		return baseHash;
	}
}
