/*
 * Measures the screen once and caches its width and height in a process-wide instance. The first
 * getInstance call builds the instance with that call's context and runs init; later calls return
 * it unchanged and ignore their context.
 */
package com.alipay.android.iot.iotsdk.transport.coll.api;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class IoTDeviceInfo {
    private static volatile IoTDeviceInfo INSTANCE = null;
    /**
     * Pixels, fixed once init has run.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private Context mContext;

    private IoTDeviceInfo(Context context) {
        mContext = context;
    }

    /**
     * 返回唯一的实例对象
     */
    public static IoTDeviceInfo getInstance(Context context)
    {
        if (INSTANCE == null)
        {
            synchronized (IoTDeviceInfo.class)
            {
                if (INSTANCE == null)
                {
                    IoTDeviceInfo instance = new IoTDeviceInfo(context);
                    instance.init();
                    // Published only after init finishes, so a thread passing the unlocked null
                    // check never sees zero dimensions.
                    INSTANCE = instance;
                }
            }
        }

        return INSTANCE;
    }

    /**
     * 初始化
     */
    private void init()
    {
        DisplayMetrics displayMetrics;
        // On API 17 and later, getRealMetrics gives the full display size including system bars;
        // any failure there falls back to resource metrics, which may exclude them.
        if (Build.VERSION.SDK_INT >= 17) //Build.VERSION_CODES.JELLY_BEAN_MR1
        {
            try
            {
                WindowManager windowManager = (WindowManager)
                        mContext.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                displayMetrics = new DisplayMetrics();
                display.getRealMetrics(displayMetrics);
            }
            catch (Throwable t)
            {
                displayMetrics = mContext.getResources().getDisplayMetrics();
            }
        }
        else
        {
            displayMetrics = mContext.getResources().getDisplayMetrics();
        }

        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;
    }

    /**
     * 返回屏幕宽度
     */
    public int getScreenWidth()
    {
        return mScreenWidth;
    }

    /**
     * 返回屏幕高度
     */
    public int getScreenHeight()
    {
        return mScreenHeight;
    }

    /**
     * 返回分辨率
     */
    public String getResolution()
    {
        // Height comes first, e.g. height 1920 and width 1080 give 1920x1080.
        return mScreenHeight + "x" + mScreenWidth;
    }
}
