package com.alipay.iotsdk.base.command.biz.lock;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iotsdk.base.command.biz.common.DBManager;
import com.alipay.iotsdk.base.command.biz.common.LogHelper;
import com.alipay.iotsdk.base.command.biz.common.SystemCommandSharedPreferences;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * [iotsdk-base-command]
 * 锁屏管理类，需要结合 DeviceAdminReceiver 使用
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Product = "IoTSDK-Base", Level = "base-component")
public class ScreenLockManager {

    private static final String TAG = "SystemCommand Screen";

    private static ScreenLockManager mInstance = null;
    private KeyguardManager mKeyguardManager;
    private static Context mContext;
    private Handler mHandler;

    public ScreenLockManager(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        mContext = context;
    }

    /**
     * 判断屏幕是否已锁定
     */
    public boolean isSystemLocked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
            return keyguardManager.isKeyguardSecure();
        } else {
            return isSecured();
        }
    }

    /**
     * 锁定屏幕
     *
     * @param dataContent 规则。
     * @return true:锁定成功
     */
    public boolean lockScreenWithPwd(JSONObject dataContent) {
        LogHelper.d(TAG, "nfclockScreenWithPwd" + describeWithoutPassword(dataContent));
        String pwd = dataContent.getString("password");

        LogHelper.d(TAG, "lockScreenWithPwd");

        try {
            SystemCommandSharedPreferences.putString(mContext, "lockTip", dataContent.toString());
            DevicePolicyManager dpm = (DevicePolicyManager) mContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName componentName = new ComponentName(mContext, AntAdmin.class);
            // 先判断是否有权限修改屏幕锁定密码
            if (!dpm.isDeviceOwnerApp(componentName.getPackageName())) {
                LogHelper.d(TAG, "!isDeviceOwnerApp");
                boolean flag = deviceOwnerApp(dpm, componentName);
                if (!flag) {
                    LogHelper.d(TAG, "isDeviceOwnerApp = false");
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                byte[] token = DBManager.instance(mContext).getResetPwdToken();
                LogHelper.d(TAG, "token1:"+token);
                boolean isCreate = false;
                if(token == null) {
                    token = generateRandomToken();
                    isCreate = true;
                }
                LogHelper.d(TAG, "token2:"+token);
                if(isCreate) {
                    LogHelper.d(TAG, "setResetPasswordToken new");

                    boolean result = dpm.setResetPasswordToken(componentName, token);
                    if (!result) {
                        LogHelper.d(TAG, "setResetPasswordToken failed1");
                        return false;
                    }
                    DBManager.instance(mContext).setResetPwdToken(token);
                    LogHelper.d(TAG, "resetPasswordWithToken step2");
                    result = dpm.resetPasswordWithToken(componentName, pwd, token,
                            DevicePolicyManager.RESET_PASSWORD_DO_NOT_ASK_CREDENTIALS_ON_BOOT);
                    if (!result) {
                        LogHelper.d(TAG, "resetPasswordWithToken failed2");
                        return false;
                    }
                }else {
                    LogHelper.d(TAG, "resetPasswordWithToken step1");
                    boolean result = dpm.resetPasswordWithToken(componentName, pwd, token,
                            DevicePolicyManager.RESET_PASSWORD_DO_NOT_ASK_CREDENTIALS_ON_BOOT);
                    if (!result) {
                        LogHelper.d(TAG, "resetPasswordWithToken failed1");

                        LogHelper.d(TAG, "setResetPasswordToken again");
                        boolean setR = dpm.setResetPasswordToken(componentName, token);
                        if (!setR) {
                            LogHelper.d(TAG, "setResetPasswordToken faile2d");
                            return false;
                        }
                        DBManager.instance(mContext).setResetPwdToken(token);
                        LogHelper.d(TAG, "resetPasswordWithToken step2");
                        result = dpm.resetPasswordWithToken(componentName, pwd, token,
                                DevicePolicyManager.RESET_PASSWORD_DO_NOT_ASK_CREDENTIALS_ON_BOOT);
                        if (!result) {
                            LogHelper.d(TAG, "resetPasswordWithToken failed2");
                            return false;
                        }
                    }
                }
            } else {
                LogHelper.d(TAG, "resetPassword");
                dpm.resetPassword(pwd, DevicePolicyManager.RESET_PASSWORD_DO_NOT_ASK_CREDENTIALS_ON_BOOT);
            }

            LogHelper.d(TAG, "lock screen now");
            // 立即锁定屏幕
            dpm.lockNow();

            try {
                if (mKeyguardManager == null) {
                    mKeyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
                }
                KeyguardManager.KeyguardLock kll = mKeyguardManager.newKeyguardLock("lockService");
                kll.reenableKeyguard();
            } catch (Exception e) {
                LogHelper.d(TAG, e.toString());
            }
            brightScreen();

            LogHelper.d(TAG, "start lock activity, tip = " + describeWithoutPassword(dataContent));

            LogHelper.d(TAG, "lockScreenWithPwd showWindow= " + describeWithoutPassword(dataContent));
            SystemCommandSharedPreferences.putString(mContext, "password", pwd);
            LockScreenWindow.getInstance().showWindow(dataContent.toString());

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static String describeWithoutPassword(JSONObject dataContent) {
        JSONObject copy = new JSONObject(new HashMap<String, Object>(dataContent));
        copy.remove("password");
        return copy.toString();
    }

    /**
     * 高版本生成校验码。
     */
    private byte[]  generateRandomToken() {
        byte[] token = new byte[32];
        SecureRandom random = new SecureRandom();
        random.nextBytes(token);
        return token;
    }

    public void brightScreen() {
    }

    /**
     * 解锁
     *
     * @return true:解锁成功
     */
    public boolean unlockScreen() {
        try {
            LogHelper.d(TAG, "unlockScreen");
            DevicePolicyManager dpm = (DevicePolicyManager) mContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName componentName = new ComponentName(mContext, AntAdmin.class);
            // 先判断是否有权限修改屏幕锁定密码
            if (!dpm.isDeviceOwnerApp(componentName.getPackageName())) {
                LogHelper.d(TAG, "!isDeviceOwnerApp");
                boolean flag = deviceOwnerApp(dpm, componentName);
                if (flag) {
                    LogHelper.d(TAG, "isDeviceOwnerApp = false");
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                byte[] token = DBManager.instance(mContext).getResetPwdToken();
                if(token != null) {
                    boolean result = dpm.resetPasswordWithToken(componentName, null, token,
                            DevicePolicyManager.RESET_PASSWORD_DO_NOT_ASK_CREDENTIALS_ON_BOOT);
                    if (!result) {
                        LogHelper.d(TAG, "resetPasswordWithToken failed");
                        return false;
                    }
                }
            } else {
                LogHelper.d(TAG, "resetPassword");
                dpm.resetPassword(null, DevicePolicyManager.RESET_PASSWORD_DO_NOT_ASK_CREDENTIALS_ON_BOOT);
            }

            LogHelper.d(TAG, "unlock now");
            try {
                if (mKeyguardManager == null) {
                    mKeyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
                }
                KeyguardManager.KeyguardLock kll = mKeyguardManager.newKeyguardLock("unlock");
                kll.disableKeyguard();
            } catch (Exception e) {
                LogHelper.d(TAG, e.toString());
            }

            brightScreen();
            LockScreenWindow.getInstance().hideWindow();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean deviceOwnerApp(DevicePolicyManager dpm, ComponentName componentName) {
        boolean isAdminActive = dpm.isAdminActive(componentName);
        if (!isAdminActive) {
            isAdminActive = adminActive(dpm, componentName);
            if (!isAdminActive) {
                LogHelper.d(TAG, "isAdminActive = false");
                return false;
            }
        }
        Method method = null;
        try {
            method = dpm.getClass().getMethod("setDeviceOwner", new Class[]{
                    ComponentName.class, String.class, int.class});
            method.invoke(dpm, new Object[]{componentName, "", 0});
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private boolean adminActive(DevicePolicyManager dpm, ComponentName componentName) {
        Method method = null;
        try {
            method = dpm.getClass().getMethod("setActiveAdmin", new Class[]{
                    ComponentName.class, boolean.class, int.class});
            method.invoke(dpm, new Object[]{componentName, true, 0});
            return true;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }
    }


    private boolean isSecured() {
        boolean result = false;
        try {
            Class<?> cls = Class.forName("com.android.internal.widget.LockPatternUtils");
            Constructor<?> cons = cls.getConstructor(new Class<?>[]{Context.class});
            Object utils = cons.newInstance(mContext);
            Method method = cls.getMethod("isSecure");
            result = (Boolean) method.invoke(utils);
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }


}
