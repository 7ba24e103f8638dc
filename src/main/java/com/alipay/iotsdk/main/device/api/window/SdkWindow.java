/*
 * Builds and removes a floating overlay: a transparent horizontal row of four images pinned to the
 * top-start corner of the screen. The constructor gets the WindowManager from the given context.
 * eFuseSecurityShowUp(true) builds the row and adds it as its own window, and
 * eFuseSecurityShowUp(false) removes it again. Between those calls, eFusedStateView holds the one
 * attached overlay. showSecurityDetectionOverlay only sets a flag, and that flag changes the top
 * padding of overlays built after it is called.
 */
package com.alipay.iotsdk.main.device.api.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.common.util.SystemTools;
import com.alipay.iotsdk.main.device.api.O;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 对SDK widget的封装，特殊的窗口都统一放置在此类
 **/
@MpaasClassInfo(BundleName = "iotsdk-main-device", ExportJarName = "api", Level = "lib", Product = "IoTSDK-Core")
public class SdkWindow {

    private static final String TAG = "SdkWindow";

    private Context mContext;
    private WindowManager mWindowManager;

    /**
     * Starts false, and nothing in this class sets it back once it is true; it is read only while
     * an overlay is being built, so an overlay already on screen keeps its old padding.
     */
    private boolean mSignatureValid;

    //efuse的窗口
    private LinearLayout eFusedStateView = null;

    //efuse窗口顶部的padding值
    private static final int DISPLAY_PADDING = 40;

    /**
     * Only this exact property value suppresses the overlay; any other string lets it be built.
     */
    private static final String ALIPAY_SYSTEM_EFUSE_ENABLED = "1";

    /**
     * Default for the property lookup, so a device without the property is treated as not enabled
     * and still shows the overlay.
     */
    private static final String ALIPAY_SYSTEM_EFUSE_UNKNOWN = "2";

    public SdkWindow(Context context) {
        this.mContext = context;
        this.mWindowManager =
                (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 标记签名有效
     */
    public void showSecurityDetectionOverlay() {
        //标志为true时，efuse窗口不再留出顶部padding
        mSignatureValid = true;
    }

    /**
     * 显示或移除efuse状态窗口
     */
    public void eFuseSecurityShowUp(boolean isUp) {
        if (isUp) {
            try {
                AlipayIoTLogger.e(TAG," eFuseSecurityShowUp ");
                // Prevents stacking windows: a second show call while an overlay is attached
                // returns without adding another.
                if (eFusedStateView != null) {
                    return;
                }
                String eFuseState = SystemTools.getSystemProperty("ro.alipay.iot.efuse.enabled",ALIPAY_SYSTEM_EFUSE_UNKNOWN);
                // An exact match with the enabled value ends the call before any view is created;
                // any other value falls through to building the row.
                if(ALIPAY_SYSTEM_EFUSE_ENABLED.equals(eFuseState)){
                    return;
                }
                //窗口布局--线性
                LinearLayout layout = new LinearLayout(mContext);
                ViewGroup.LayoutParams layoutParams = new
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Padding is in pixels: 40 at the top until the flag is set, then 0, so calling
                // showSecurityDetectionOverlay first moves the row up by 40.
                int paddingTemp = mSignatureValid ? 0 : DISPLAY_PADDING;
                layout.setPadding(0, paddingTemp, 0, 0);
                layout.setLayoutParams(layoutParams);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setBackgroundColor(Color.TRANSPARENT);
                //设置四个字
                ImageView imageView1 = new ImageView(mContext);
                // Each image is a Base64 string resource decoded into a bitmap; the first slot
                // uses one resource and the other three share a second one.
                Bitmap bitmap1 = getBitmapFromByte(O.string.image_map);
                imageView1.setImageBitmap(bitmap1);

                ImageView imageView2 = new ImageView(mContext);
                Bitmap bitmap2 = getBitmapFromByte(O.string.image_map_un);
                imageView2.setImageBitmap(bitmap2);

                ImageView imageView3 = new ImageView(mContext);
                imageView3.setImageBitmap(getBitmapFromByte(O.string.image_map_un));

                ImageView imageView4 = new ImageView(mContext);
                imageView4.setImageBitmap(getBitmapFromByte(O.string.image_map_un));

                //布局中加入4个ImageView
                layout.addView(imageView1);
                layout.addView(imageView2);
                layout.addView(imageView3);
                layout.addView(imageView4);

                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                //一直可见
                params.type = 2015;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.TOP | Gravity.START;
                //FLAG_NOT_FOCUSABLE 不获取焦点
                //FLAG_NOT_TOUCHABLE 不接收触摸事件
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                //像素格式跟随背景的透明度
                params.format = layout.getBackground().getOpacity();
                // Runs after the public fields are filled in; if the reflective write fails, the
                // error is only printed and the window is still added without the private flag.
                setPrivateFlags(params, 16);
                //wm是系统服务，在此由context来获取
                mWindowManager.addView(layout, params);
                // Stored only after addView succeeds; a failed add is swallowed by the catch below
                // and leaves the field null, so a later show call builds a fresh overlay.
                eFusedStateView = layout;
                AlipayIoTLogger.d(TAG," show eFuse security show up end: " + System.currentTimeMillis());
            } catch (Exception ignored) {
            }
        } else {
            // Does nothing when no overlay is attached; removeViewImmediate detaches the window
            // synchronously, and clearing the field lets the next show call build a new one.
            if (eFusedStateView != null) {
                AlipayIoTLogger.e(TAG," eFuseSecurityShowUp remove ");
                mWindowManager.removeViewImmediate(eFusedStateView);
                eFusedStateView = null;
            }
        }
    }
    /**
     * 通过反射设置隐藏的privateFlags
     */
    private void setPrivateFlags(WindowManager.LayoutParams params, int flags) {
        try {
            // Looks up the public field privateFlags by reflection and overwrites its whole value
            // with the argument rather than adding bits to it; each lookup or access failure is
            // printed and ignored.
            Class.forName("android.view.WindowManager$LayoutParams").getField("privateFlags").set(params, flags);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    //从base64字符串资源解码图片
    private Bitmap getBitmapFromByte(int id) {
        // Invalid Base64 throws, and the outer catch in eFuseSecurityShowUp swallows it; bytes
        // that are not a supported image make BitmapFactory return null, which leaves that
        // ImageView empty.
        byte[] temp = Base64.decode(mContext.getResources().getString(id), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(temp, 0, temp.length);
    }
}
