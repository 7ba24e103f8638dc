/*
 * Applies a network proxy setting from a JSON command by storing the proxy object's JSON text in a
 * config file, or by deleting that file when asked. The file's directory comes from
 * AlipayIoTServiceUtil. handlerNetProxy is the entry point and returns a string status code.
 * clearNetProxy and setNetProxy build the same file path. setNetProxy writes only when isDiffProxy
 * finds that the new text differs from the file contents, so an unchanged proxy returns "100"
 * without touching the file.
 */
package com.alipay.iot.sdk.core.netproxy;

import android.content.Context;
import android.util.Log;

import com.alipay.iot.util.AlipayIoTServiceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NetProxy {
	private String TAG = NetProxy.class.getName();
	private Context mContext = null;
	private String PROXY_FILE_NAME = "alipay_net.conf";

	public NetProxy(Context context) {
		this.mContext = context;
	}

	public String handlerNetProxy(final JSONObject data) {
		try {
			// The flag is read as text and parsed, so only text equal to "true" (case ignored)
			// clears the proxy; any other value falls through to the netProxy check.
			if(data.has("disableNetProxy") && !data.isNull("disableNetProxy"))
				if (Boolean.parseBoolean(data.getString("disableNetProxy"))) {
					return clearNetProxy();
				}

			if(data.has("netProxy") && !data.isNull("netProxy")) {
				JSONObject netProxy = data.getJSONObject("netProxy");
				return setNetProxy(netProxy);
			} else {
				// Returned when there is no true disable flag and no non-null netProxy entry.
				return "101";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when a JSONException escapes, for example when netProxy is present but is
		// not an object.
		return "105";
	}

	private String clearNetProxy(){
		File file = new File(AlipayIoTServiceUtil.getNetProxyPrefix(mContext) + File.separator + PROXY_FILE_NAME);
		Log.d(TAG, "clearNetProxy: "+file);
		// A missing file returns "100", the same code setNetProxy gives for an unchanged proxy.
		if(file.exists()) {
			file.delete();
			return "0";
		}  else {
			Log.d(TAG, "clearNetProxy: file is empty!");
		}
		return "100";
	}
	
	private String setNetProxy(final JSONObject netProxy) {
		try {
			// Check host
			if (netProxy.getString("host").trim().isEmpty()) {
				return "102";
			}
		} catch (JSONException e) {
			Log.d(TAG, "setNetProxy: " + e.getMessage());
			return "102";
		}
		try {
			// Check port
			if (netProxy.getString("port").trim().isEmpty()) {
				return "103";
			}
		} catch (JSONException e) {
			Log.d(TAG, "setNetProxy: " + e.getMessage());
			return "103";
		}
		// The whole netProxy object is stored as toString renders it, so extra keys and key order
		// also count when comparing in isDiffProxy.
		String netProxyString = netProxy.toString();
		Log.d(TAG, "setNetProxy base string: " + netProxyString);
		String decode = netProxyString;
		Log.d(TAG, "setNetProxy: " + decode);
		String filePath = AlipayIoTServiceUtil.getNetProxyPrefix(mContext) + File.separator + PROXY_FILE_NAME;
		Log.d(TAG, "setNetProxy path: " + filePath);
		if (isDiffProxy(filePath, decode)) {
			return setProxy(filePath, decode);
		} else {
			return "100";
		}
	}

	private boolean isDiffProxy(String path, String netProxy) {
		try {
			Log.i(TAG, "isDiffProxy: " + path + " newProxy: " + netProxy);
			File file = new File(path);
			if (file.exists()) {
				StringBuilder fileString = new StringBuilder();
				BufferedReader bufferedReader = new BufferedReader(new FileReader(path));
				String line;
				// readLine drops line terminators, so the joined text can equal the single-line
				// JSON that setProxy writes.
				while ((line = bufferedReader.readLine()) != null) {
					fileString.append(line);
				}
				bufferedReader.close();
				Log.d(TAG, netProxy + " == " + fileString);
				boolean isDiff = !netProxy.equals(fileString.toString());
				Log.d(TAG, "isDiffProxy success: " + isDiff);
				return isDiff;
			} else {
				Log.d(TAG, netProxy + " == " + "empty");
				Log.d(TAG, "isDiffProxy success: " + true);
				return true;
			}
		} catch (IOException e) {
			Log.d(TAG, "isDiffProxy error: " + e.getMessage());
		}
		// A read error counts as a difference, so the file gets rewritten.
		return true;
	}

	private String setProxy(String path, String netProxy) {
		File proxyFile = new File(path);
		// FileWriter replaces any existing content, and try-with-resources closes it; a write
		// failure falls through to "104".
		try(FileWriter proxyFileWriter = new FileWriter(proxyFile)) {
			proxyFileWriter.write(netProxy);
			Log.d(TAG, "setProxy success: " + netProxy);
			return "0";
		} catch (IOException e) {
			Log.d(TAG, "setProxy error: " + e.getMessage());
		}
		return "104";
	}

}
