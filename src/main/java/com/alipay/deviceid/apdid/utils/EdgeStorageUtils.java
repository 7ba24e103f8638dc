/*
 * Reads the full byte contents of an HTTP(S) URL or an Android assets file. Both readers pass the
 * opened stream to a shared helper that copies it into memory in 8 KB chunks. Each reader returns
 * null instead of throwing when input is invalid or reading fails, and it logs the cause.
 */
package com.alipay.deviceid.apdid.utils;

import android.content.Context;

import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件工具辅助类。
 * 
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class EdgeStorageUtils {

	private static final String TAG = "EdgeStorageUtils";

	private static Context mContext = null;

	/**
	 * 设置Android Context。
	 */
	public static void setContext(Context c) {
		mContext = c;
	}

	/**
	 * 从网络读取数据
	 * 
	 * @param urlStr
	 * @return 读取到的byte数组，如果失败，返回null。
	 */
	public static byte[] readFileFromUrl(String urlStr) {

		if (urlStr == null) {
			return null;
		}

		Logger.d(TAG, "readFileFromUrl:" + urlStr);
		byte[] fileDataArray = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlStr);
			// A URL whose connection is not an HttpURLConnection throws ClassCastException, which
			// is caught, so the method returns null.
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestMethod("GET");
			// For HTTP error statuses this throws, so the result is null.
			InputStream in = conn.getInputStream();
			fileDataArray = getBytesByInputStream(in);

		} catch (Exception e) {
			Logger.e(TAG, "read file from Url error!" + e.getMessage());
		} finally {
			// Disconnect runs whether reading succeeded or threw.
			if (conn != null) {
				conn.disconnect();
			}
		}
		if (fileDataArray == null) {
			Logger.d(TAG, "fileDataArray is null.");
		} else {
			Logger.d(TAG, "fileDataArray.length=" + fileDataArray.length);
		}
		return fileDataArray;

	}

	private static byte[] getBytesByInputStream(InputStream bis) {
		if (bis == null) {
			return null;
		}
		byte[] fileDataArray = null;
		BufferedInputStream bufferis = new BufferedInputStream(bis);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		BufferedOutputStream bufferos = new BufferedOutputStream(bos);
		try {
			byte[] bytes = new byte[8192];
			int len;
			// Copies until read returns -1 or 0; for example, a 20000-byte body is written as
			// 8192, 8192 and 3616 bytes.
			while ((len = bufferis.read(bytes)) > 0) {
				bufferos.write(bytes, 0, len);
			}
			// Without the flush, up to a buffer's worth of trailing bytes would still sit in
			// bufferos and be missing from toByteArray.
			bufferos.flush();
			fileDataArray = bos.toByteArray();

		} catch (IOException ie) {
			Logger.e(TAG, "read or write input error!");
		} catch (Exception e) {
			Logger.e(TAG, "read or write input error!");
		} finally {
			try {
				bufferos.close();
			} catch (IOException ie) {
				Logger.e(TAG, "close bos error!");
			}
			try {
				// Closing the buffered wrapper also closes the stream passed in.
				bufferis.close();
			} catch (IOException ie) {
				Logger.e(TAG, "close bis error!");
			}
		}
		return fileDataArray;

	}

	/**
	 * 在assets目录下，读取指定文件。
	 * 
	 * @param context
	 * @param fileName
	 *            文件名
	 * @return 读取到的byte数组，参数无效或打开失败时返回null。
	 */
	public static byte[] readFileFromAssets(Context context, String fileName) {
		byte[] fileDataArray = null;

		// An empty file name is rejected up front, like a null context or name.
		if (context == null || fileName == null || fileName.length() == 0) {
			return null;
		}

		try {
			InputStream in = context.getAssets().open(fileName);

			fileDataArray = getBytesByInputStream(in);

			// The helper has already closed this stream through its buffered wrapper, so this is a
			// second close.
			in.close();
		} catch (Exception e) {
			// A missing asset makes open throw, so the method returns null.
			Logger.e(TAG, "read file from assets error!" + e.getMessage());
		}
		return fileDataArray;
	}

}
