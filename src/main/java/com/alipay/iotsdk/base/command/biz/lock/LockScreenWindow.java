/*
 * Shows and removes one full-screen lock overlay drawn above other windows through WindowManager.
 * showWindow resets its parameters, parses a JSON argument and picks one of three layouts by its
 * "style" field. Each layout builder posts its work to a main-thread Handler, so removal, creation
 * and text updates run in the order they were posted. isShown and mView are the shared state: a
 * builder that finds a window still attached only updates its text. Tapping the lock icon quickly
 * enough times closes the overlay.
 */
package com.alipay.iotsdk.base.command.biz.lock;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.iotsdk.base.command.biz.ResourceIds;
import com.alipay.iotsdk.base.command.biz.common.LogHelper;
import com.alipay.iotsdk.base.command.biz.common.PropUtils;
import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "iotsdk-base-command",ExportJarName = "unknown", Level = "base-component",Product = "IoTSDK-Base")
public class LockScreenWindow {

    /**
     * A shared instance is created eagerly and returned by getInstance(); its Handler is bound to
     * the main looper when the class loads.
     */
    private static LockScreenWindow lockScreenWindow = new LockScreenWindow();
    /**
     * The context is fetched again on each showWindow; the builders and getDensity read it after
     * that call.
     */
    private static Context scontext;
    /**
     * isShown says whether mView is attached to mWindowManager. Only runnables on the main thread
     * change these.
     */
    private WindowManager mWindowManager = null;
    private View mView = null;
    private boolean isShown = false;
    /**
     * Holds the "styleInfo" object of the argument, which is passed to the scan-code and tips
     * builders.
     */
    private JSONObject nfcJson;
    private JSONObject argsJsonObj;
    private Handler mHandler;
    /**
     * These fields are cleared and refilled on each showWindow.
     */
    private String tips;
    private String style;
    private String title;
    private String subTitle;
    private String url;


    public static LockScreenWindow getInstance() {
        return lockScreenWindow;
    }

    public LockScreenWindow() {
        // Using the main looper lets callers on any thread trigger show or hide while all view
        // work runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void showWindow(String parameter) {
        // Posted first, so any earlier overlay is removed before the builder runnable posted below
        // runs.
        hideWindow();
        scontext = AppInfo.getInstance().getContext();
        // Clearing first keeps values from an earlier call out of this window when a key is
        // missing.
        argsJsonObj = null;
        style = null;
        tips = null;
        nfcJson = null;
        title = null;
        subTitle = null;
        url = null;
        try {
            // Example: {"style":"tipsLock","tips":"T","styleInfo":{"title":"A","subTitle":"B"}}
            // fills every field. Parsing stops at the first failure: a missing styleInfo leaves
            // nfcJson null but keeps style and tips, and invalid JSON leaves everything null. A
            // missing style becomes "original".
            argsJsonObj = new JSONObject(parameter);
            style = argsJsonObj.optString("style", "original");
            tips = argsJsonObj.optString("tips");
            nfcJson = argsJsonObj.getJSONObject("styleInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogHelper.d("SystemCommand", "showWindow tip=" + argsJsonObj);
        LogHelper.d("SystemCommand style", style);

        // A null style (the argument could not be parsed) or an empty one gets the original
        // layout. So does any unknown name, including "original".
        if (style == null || TextUtils.isEmpty(style)) {
            showOriginalWindowPage();
        } else {
            switch (style) {
                case "scanCodeLock":
                    showScanCodeLockWindowPage(nfcJson);
                    break;
                case "tipsLock":
                    showTipsLock(nfcJson);
                    break;
                default:
                    showOriginalWindowPage();
                    break;
            }
        }
        // This is posted after the builder's runnable, so mView is already inflated when the
        // serial is written. A layout without tv_sn is skipped by the null check, and a null
        // serial shows as an empty string.
        mHandler.post(new Runnable() {
            public void run() {
                if (mView != null) {
                    TextView sn = mView.findViewById(ResourceIds.id.tv_sn);
                    if (sn != null) {
                        String str = PropUtils.getSerial(sn.getContext());
                        LogHelper.d("Systemcommand", "SN:" + str);
                        sn.setText(str == null ? "" : str);
                    }
                }
            }
        });
    }

    /**
     * Builds the default page from activity_lock_screen, which shows only the tips text. On the UI
     * thread it either refreshes an attached window or inflates and attaches a new one, then sets
     * the tip and the tap listener.
     */
    private void showOriginalWindowPage() {
        LogHelper.d("SystemCommand style", " showOriginalWindowPage  " + style);
        LogHelper.d("SystemCommand  showOriginalWindowPage nfcJson", "tip=" + tips);

        mHandler.post(new Runnable() {
            public void run() {
                // 解决界面重复显示
                if (isShown) { // 显示
                    // With a window already attached, only the tip text is replaced. It is set in
                    // full, without the 40-character cut, and the listener is not set again.
                    TextView viewTips = mView.findViewById(ResourceIds.id.tvLockTips);
                    if (!TextUtils.isEmpty(tips)) {
                        viewTips.setText(tips);
                    }
                    return;
                } else {
                    // 锁定时显示布局
                    isShown = true;
                    mView = View.inflate(scontext, ResourceIds.layout.activity_lock_screen, null);
                    mWindowManager = (WindowManager) scontext.getSystemService(Context.WINDOW_SERVICE);

                    // These flags hide the status and navigation bars in sticky immersive mode and
                    // keep the layout stable, so the overlay covers the whole screen.
                    mView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                            View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    // TYPE_SYSTEM_ERROR is a system window type that sits above application
                    // windows; adding it needs the SYSTEM_ALERT_WINDOW permission. The window
                    // fills the screen in both directions.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                            PixelFormat.TRANSPARENT);
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; //让文本框居顶部居中
                    // addView makes the overlay visible; the removeView in hideWindow is its
                    // counterpart.
                    mWindowManager.addView(mView, params);
                }
                final TextView viewTips = mView.findViewById(ResourceIds.id.tvLockTips);
                if (!TextUtils.isEmpty(tips)) {
                    // A new window shows the tip cut to 40 characters plus "...".
                    setEllipsize(viewTips, tips);
                }

                ImageView viewLock = mView.findViewById(ResourceIds.id.ivLock);
                // The tap counters are fields of the singleton, so a run of taps carries across
                // windows and layouts until it is reset.
                viewLock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final long curr = System.currentTimeMillis();
                        // A tap more than 500 ms after the last counted one resets the run and is
                        // not counted itself. Example: ten taps, each within 500 ms of the
                        // previous: taps 1–9 raise the count to 9, and tap 10 sees 9 and closes
                        // the window.
                        if (mLastClickLogo > 0 && (curr - mLastClickLogo) > QUICK_CLICK_MAX_INTERVAL) {
                            mLastClickLogo = 0;
                            mClickLogoTimes = 0;
                            return;
                        }

                        // The check comes before the increment, which is why the tenth quick tap
                        // closes the window rather than the ninth.
                        if (mClickLogoTimes == CLICK_TO_SYSTEM_TIMES) {
                            // 连续快速点击则关闭锁定界面
                            mLastClickLogo = 0;
                            mClickLogoTimes = 0;
                            hideWindow();
                            return;
                        }
                        mClickLogoTimes++;
                        mLastClickLogo = curr;
                    }
                });
            }
        });
    }

    /**
     * Builds the activity_lock_screen2 page. It reads title, subTitle and url from styleInfo;
     * getString throws at the first missing key, which leaves the later fields null. It then fills
     * the title, subtitle and tip on the UI thread.
     */
    private void showScanCodeLockWindowPage(final JSONObject nfcJson) {
        LogHelper.d("SystemCommand style", "showScanCodeLockWindowPage");
        try {
            title = nfcJson.getString("title");
            subTitle = nfcJson.getString("subTitle");
            url = nfcJson.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogHelper.d("SystemCommand  showScanCodeLockWindowPage nfcJson", "title=" + title + " subTitle=" + subTitle);

        mHandler.post(new Runnable() {
            public void run() {
                // An attached window only gets its tv_title updated; the subtitle and tip keep
                // their earlier text.
                if (isShown) {
                    TextView viewTips = mView.findViewById(ResourceIds.id.tv_title);
                    if (!TextUtils.isEmpty(title)) {
                        viewTips.setText(title);
                    }
                    return;
                } else {
                    isShown = true;
                    mView = View.inflate(scontext, ResourceIds.layout.activity_lock_screen2, null);
                    mWindowManager = (WindowManager) scontext.getSystemService(Context.WINDOW_SERVICE);

                    mView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                            View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                            PixelFormat.TRANSPARENT);
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; //让文本框居顶部居中
                    mWindowManager.addView(mView, params);
                }
                // The title and subtitle are set in full, while the tip goes through setEllipsize
                // into the view with id tips. An empty value leaves the layout's own text.
                final TextView tvTitle = mView.findViewById(ResourceIds.id.tv_title);
                final TextView tvDesc = mView.findViewById(ResourceIds.id.tv_subtitle);

                final ImageView viewQrcode = mView.findViewById(ResourceIds.id.qrcode_maintain);
                final TextView tvError = mView.findViewById(ResourceIds.id.tips);
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
                if (!TextUtils.isEmpty(subTitle)) {
                    tvDesc.setText(subTitle);
                }
                if (!TextUtils.isEmpty(tips)) {
                    setEllipsize(tvError, tips);
                }
                if (!TextUtils.isEmpty(url)) {
                }

                ImageView viewLock = mView.findViewById(ResourceIds.id.ivLock);
                viewLock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final long curr = System.currentTimeMillis();
                        if (mLastClickLogo > 0 && (curr - mLastClickLogo) > QUICK_CLICK_MAX_INTERVAL) {
                            mLastClickLogo = 0;
                            mClickLogoTimes = 0;
                            return;
                        }

                        if (mClickLogoTimes == CLICK_TO_SYSTEM_TIMES) {
                            // 连续快速点击则关闭锁定界面
                            mLastClickLogo = 0;
                            mClickLogoTimes = 0;
                            hideWindow();
                            return;
                        }
                        mClickLogoTimes++;
                        mLastClickLogo = curr;
                    }
                });
            }
        });
    }

    /**
     * Keeps the first 40 chars and appends "...". Example: a 50-char tip becomes 40 chars plus
     * "..." (43 in all). A tip of 40 chars or fewer is shown unchanged. Length counts UTF-16
     * units.
     */
    private void setEllipsize(final TextView textView, String content) {
        if (content.length() > 40) {
            content = content.substring(0, 40) + "...";
        }
        textView.setText(content);
    }

    /**
     * Returns the display density of the context stored by the most recent showWindow.
     */
    private float getDensity() {
        return scontext.getResources().getDisplayMetrics().density;
    }

    /**
     * Removal is posted to the main thread, so it runs after any builder already queued. With no
     * window attached it does nothing. mWindowManager is kept for the next attach.
     */
    public void hideWindow() {
        mHandler.post(new Runnable() {
            public void run() {
                if (isShown && mView != null) {
                    mWindowManager.removeView(mView);
                    mView = null;
                    isShown = false;
                }
            }
        });
    }

    /**
     * The run must reach 9 counted taps, each within 500 ms of the one before; the next quick tap
     * then closes the window.
     */
    private static final int CLICK_TO_SYSTEM_TIMES = 9;
    private static final int QUICK_CLICK_MAX_INTERVAL = 500;
    private int mClickLogoTimes = 0;
    private long mLastClickLogo = 0;

    /**
     * Follows the same flow as the scan-code page but uses activity_lock_screen3 and reads only
     * title and subTitle from styleInfo. A missing title also leaves subTitle null, because
     * getString throws first.
     */
    private void showTipsLock(final JSONObject nfcJson) {
        LogHelper.d("SystemCommand style", "scanCodeLock");
        try {
            title = nfcJson.getString("title");
            subTitle = nfcJson.getString("subTitle");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogHelper.d("SystemCommand  showTipsLock nfcJson", "title=" + title + " subTitle=" + subTitle);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A window that is still attached gets only its title refreshed, then the runnable
                // returns without touching the listener.
                if (isShown) {
                    TextView viewTips = mView.findViewById(ResourceIds.id.tv_title);
                    if (!TextUtils.isEmpty(title)) {
                        viewTips.setText(title);
                    }
                    return;
                } else {
                    isShown = true;
                    mView = View.inflate(scontext, ResourceIds.layout.activity_lock_screen3, null);
                    mWindowManager = (WindowManager) scontext.getSystemService(Context.WINDOW_SERVICE);

                    mView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                            View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                            PixelFormat.TRANSPARENT);
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;//让文本框居顶部居中
                    mWindowManager.addView(mView, params);
                }
                // The tip goes into the view with id tips, cut to 40 characters; an empty title or
                // subtitle keeps the layout's text.
                final TextView tvTitle = mView.findViewById(ResourceIds.id.tv_title);
                final TextView tvDesc = mView.findViewById(ResourceIds.id.tv_subtitle);

                final TextView tvError = mView.findViewById(ResourceIds.id.tips);
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
                if (!TextUtils.isEmpty(subTitle)) {
                    tvDesc.setText(subTitle);
                }
                if (!TextUtils.isEmpty(tips)) {
                    setEllipsize(tvError, tips);
                }

                ImageView viewLock = mView.findViewById(ResourceIds.id.ivLock);
                viewLock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final long curr = System.currentTimeMillis();
                        if (mLastClickLogo > 0 && (curr - mLastClickLogo) > QUICK_CLICK_MAX_INTERVAL) {
                            mLastClickLogo = 0;
                            mClickLogoTimes = 0;
                            return;
                        }

                        if (mClickLogoTimes == CLICK_TO_SYSTEM_TIMES) {
                            mLastClickLogo = 0;
                            mClickLogoTimes = 0;
                            hideWindow();
                            return;
                        }
                        mClickLogoTimes++;
                        mLastClickLogo = curr;
                    }
                });
            }
        });
    }

}
