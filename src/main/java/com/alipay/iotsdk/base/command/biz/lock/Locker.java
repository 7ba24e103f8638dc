package com.alipay.iotsdk.base.command.biz.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iot.service.commandcenter.CommandBean;
import com.alipay.iot.service.commandcenter.CommandResultBean;
import com.alipay.iot.service.commandcenter.IBaseCommandProcessor;
import com.alipay.iot.service.commandcenter.OnReportCallback;
import com.alipay.iotsdk.base.command.biz.common.DBManager;
import com.alipay.iotsdk.base.command.biz.common.LogHelper;
import com.alipay.iotsdk.base.command.biz.common.Reporter;
import com.alipay.iotsdk.base.command.biz.common.SystemCommandSharedPreferences;
import com.alipay.iotsdk.common.util.SystemTools;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * [iotsdk-base-command]
 * Locker
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Product = "IoTSDK-Base", Level = "base-component")
public class Locker implements IBaseCommandProcessor {


    private static final String TAG = "SystemCommand Locker";
    private static final String COMMAND_LOCK = "lockscreen";
    private static final String COMMAND_UNLOCK = "unlockscreen";

    public static boolean needReboot = false;

    private OnReportCallback reportCallback;
    private Context context;
    private ScreenLockManager mLockManager;

    private Handler mHandler;
    private int tryShowAcivityTimes = 0;
    private static int MAX_TRY_SHOW_ACTIVITY_TIMES = 50;

    private int lockCheckTaskCount;
    private Runnable lockCheckTask = new Runnable() {
        @Override
        public void run() {
            lockCheckTaskCount++;
            if (lockCheckTaskCount < 5) {
                mHandler.postDelayed(lockCheckTask, 3000);
            }
            boolean isLocked = SystemCommandSharedPreferences.getBoolean(context, "isLocked", false);
            LogHelper.d(TAG, "isLocked = " + isLocked + ", Utils.isSystemLocked(context) = " + SystemTools.isSystemLocked(context));
            if (!(SystemTools.isSystemLocked(context) && isLocked)) {
                LockScreenWindow.getInstance().hideWindow();
            }
        }
    };

    @Override
    public void onStart(Context context) {
        this.context = context;
        this.mHandler = new Handler(Looper.getMainLooper());
        mLockManager = new ScreenLockManager(context);
        Reporter.reportLockStatus(mLockManager.isSystemLocked());
        Reporter.reportLockStatusByDeviceCloud(mLockManager.isSystemLocked());
        
        lockCheckTaskCount = 0;
        mHandler.post(lockCheckTask);
    }

    @Override
    public void setOnReportCallback(OnReportCallback onReportCallback) {
        this.reportCallback = onReportCallback;
    }

    @Override
    public void onStop() {
        mHandler.removeCallbacks(lockCheckTask);
        context = null;
        reportCallback = null;
    }

    @Override
    public long getCommandID() {
        return Long.parseLong("2018082100438008");
    }

    @Override
    public void execCommand(final CommandBean bean) {
        final CommandResultBean commandResultBean = new CommandResultBean();
        commandResultBean.execution_id = bean.execution_id;
        commandResultBean.exec_start_time = System.currentTimeMillis();
        commandResultBean.sign = bean.sign;

        LogHelper.d(TAG, "recv command, execution_id = " + bean.execution_id);

        JSONObject content = JSON.parseObject(bean.instruction_content);
        if (content == null) {
            return;
        }

        String name = content.getString("instructionCode");
        if (TextUtils.isEmpty(name)) {
            LogHelper.d(TAG, "name is empty");
            JSONObject result = new JSONObject();
            result.put("success", false);
            result.put("password", "");
            result.put("reason", "fail because content is null");
            commandResultBean.execResult = result.toJSONString();
            commandResultBean.exec_status = 4;
            reportResult(commandResultBean);
        } else if (COMMAND_LOCK.equals(name)) {
            LogHelper.d(TAG, "lock screen");
            SystemCommandSharedPreferences.putBoolean(context, "isLocked", true);

            JSONObject dataContent = JSON.parseObject(content.getString("args"));
            if (dataContent == null) {
                LogHelper.d(TAG, "args is null");
                JSONObject result = new JSONObject();
                result.put("success", false);
                result.put("name", name);
                result.put("reason", "lock failed");
                commandResultBean.execResult = result.toJSONString();
                commandResultBean.exec_status = 4;
                reportResult(commandResultBean);
                return;
            }
            String tips = dataContent.getString("tips");
            String password = dataContent.getString("password");
            JSONObject result = new JSONObject();
            result.put("password", password);
            result.put("tips", tips);
            result.put("name", name);
            boolean flag = mLockManager.lockScreenWithPwd(dataContent);
            if (flag) {
                result.put("success", true);
                result.put("reason", "Device had locked!");
                commandResultBean.exec_status = 3;
            } else {
                result.put("success", false);
                result.put("reason", "lock failed");
                commandResultBean.exec_status = 4;
            }
            commandResultBean.execResult = result.toJSONString();
            reportResult(commandResultBean);
        } else if (COMMAND_UNLOCK.equals(name)) {
            LogHelper.d(TAG, "unlock screen");
            SystemCommandSharedPreferences.putBoolean(context, "isLocked", false);
            JSONObject result = new JSONObject();
            result.put("name", name);

            needReboot = false;
            if (mLockManager.isSystemLocked()) {
                boolean flag = mLockManager.unlockScreen();
                if (flag) {
                    result.put("success", true);
                    commandResultBean.exec_status = 3;
                    needReboot = true;
                } else {
                    result.put("success", false);
                    result.put("reason", "unlock failed");
                    commandResultBean.exec_status = 4;
                }
            } else {
                result.put("success", true);
                result.put("reason", "Device is not locked!");
                commandResultBean.exec_status = 3;
            }


            if (needReboot) {
                LogHelper.d(TAG, "unlock screen, reboot");
                //延时3s重启
                final Context rebootContext = context;
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("android.intent.action.REBOOT");
                        intent.putExtra("nowait", 1);
                        intent.putExtra("interval", 1);
                        intent.putExtra("window", 0);
                        rebootContext.sendBroadcast(intent);
                    }
                }, 3000L);
            }



            commandResultBean.execResult = result.toJSONString();
            LogHelper.d(TAG, "unlock screen result = " + commandResultBean.execResult);
            try {
                reportResult(commandResultBean);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            LogHelper.d(TAG, "Unsupported command");
        }
    }

    @Override
    public void applyConfig(String config) {
        LogHelper.d(TAG, "recv config");
        JSONObject content = JSON.parseObject(config);
        if (content == null) {
            return;
        }

        String name = content.getString("instructionCode");
        if (TextUtils.isEmpty(name)) {
            return;
        } else {

            LogHelper.d(TAG, "recv config name= " + name);

            if (COMMAND_LOCK.equals(name)) {
                LogHelper.d(TAG, "lock screen");

                JSONObject dataContent = JSON.parseObject(content.getString("args"));
                if (dataContent == null) {
                    LogHelper.d(TAG, "args is null");
                    return;
                }
                SystemCommandSharedPreferences.putBoolean(context, "isLocked", true);

                String tips = dataContent.getString("tips");
                String password = dataContent.getString("password");

                String executionId = dataContent.getString("executionId");
                String sign = dataContent.getString("sign");

                Reporter.reportLockAction("cloud", password, tips, dataContent.getJSONObject("styleInfo"), content.getString("style"));

                final CommandResultBean commandResultBean = new CommandResultBean();
                commandResultBean.execution_id = executionId;
                commandResultBean.exec_start_time = System.currentTimeMillis();
                commandResultBean.sign = sign;

                JSONObject result = new JSONObject();
                result.put("password", password);
                result.put("tips", tips);
                result.put("name", name);

                boolean flag = false;

                if (isSameLock(password) || mLockManager.lockScreenWithPwd(dataContent)) {
                    flag = true;
                }

                if (flag) {
                    result.put("success", true);
                    result.put("reason", "Device had locked!");
                    commandResultBean.exec_status = 3;
                } else {
                    result.put("success", false);
                    result.put("reason", "lock failed");
                    commandResultBean.exec_status = 4;
                }
                commandResultBean.execResult = result.toString();
                commandResultBean.exec_end_time = System.currentTimeMillis();

                reportResult(commandResultBean);

                Reporter.reportLockStatus(mLockManager.isSystemLocked());
                Reporter.reportLockStatusByDeviceCloud(mLockManager.isSystemLocked());

            } else if (COMMAND_UNLOCK.equals(name)) {
                LogHelper.d(TAG, "unlock screen");
                boolean isLockedByCloud = SystemCommandSharedPreferences.getBoolean(context, "isLocked", false);
                if (!isLockedByCloud) {
                    LogHelper.d(TAG, "device is not lock by cloud");
                    return;
                }
                SystemCommandSharedPreferences.putBoolean(context, "isLocked", false);

                Reporter.reportUnlockAction("cloud");

                final CommandResultBean commandResultBean = new CommandResultBean();
                commandResultBean.exec_start_time = System.currentTimeMillis();


                String args = content.getString("args");
                if (!TextUtils.isEmpty(args)) {
                    JSONObject jsonObject = JSON.parseObject(args);
                    if (jsonObject != null) {
                        String executionId = jsonObject.getString("executionId");
                        String sign = jsonObject.getString("sign");
                        commandResultBean.execution_id = executionId;
                        commandResultBean.sign = sign;
                    }
                }


                JSONObject result = new JSONObject();
                result.put("name", name);
                needReboot = false;
                if (mLockManager.isSystemLocked()) {
                    boolean flag = mLockManager.unlockScreen();
                    if (flag) {
                        result.put("success", true);
                        commandResultBean.exec_status = 3;
                        needReboot = true;
                    } else {
                        result.put("success", false);
                        result.put("reason", "unlock failed");
                        commandResultBean.exec_status = 4;
                    }
                    commandResultBean.execResult = result.toJSONString();

                    LogHelper.d(TAG, "unlock screen result = " + commandResultBean.execResult);
                } else {
                    LogHelper.d(TAG, "Device is unlocked");
                }

                Reporter.reportLockStatusByDeviceCloud(mLockManager.isSystemLocked());
                Reporter.reportLockStatus(mLockManager.isSystemLocked());

                if (needReboot) {
                    LogHelper.d(TAG, "unlock screen, reboot");
                    //延时3s重启
                    final Context rebootContext = context;
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            Intent intent = new Intent("android.intent.action.REBOOT");
                            intent.putExtra("nowait", 1);
                            intent.putExtra("interval", 1);
                            intent.putExtra("window", 0);
                            rebootContext.sendBroadcast(intent);
                        }
                    }, 3000L);
                }

                if (!TextUtils.isEmpty(commandResultBean.execResult)) {
                    try {
                        reportResult(commandResultBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                LogHelper.d(TAG, "Unsupported command");
            }
        }
    }

    public void reportResult(final CommandResultBean commandResultBean) {
        LogHelper.d(TAG, "reportResult " + commandResultBean.execution_id);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(commandResultBean.execution_id)) {
                    return;
                }

                if (reportCallback == null) {
                    LogHelper.d(TAG, "service is destroy");
                    return;
                }

                if (TextUtils.isEmpty(commandResultBean.sign)) {
                    commandResultBean.sign = "";
                }

                if (TextUtils.isEmpty(commandResultBean.execResult)) {
                    commandResultBean.execResult = "";
                }

                if (TextUtils.isEmpty(commandResultBean.execution_id)) {
                    commandResultBean.execution_id = "";
                }

                try {
                    // 上报命令执行结果
                    reportCallback.onReport(commandResultBean);
                    LogHelper.d(TAG, "reportResult success");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @return true:已锁定,false:未锁定
     */
    public boolean hasLocked() {
        return mLockManager.isSystemLocked();
    }

    private boolean isSameLock(String pwd) {

        boolean systemLocked = mLockManager.isSystemLocked();//判断用户是否锁定了系统，锁定传true
        boolean hasToken = (DBManager.instance(context).getResetPwdToken() != null);//判断我们之前是否成功锁定屏幕密码，成功传true
        boolean samePassword = (SystemCommandSharedPreferences.getString(context, "password", "").equals(pwd));
        LogHelper.d(TAG, "isSameLock:" + systemLocked + "," + hasToken + "," + samePassword);

        return systemLocked && hasToken && samePassword;
    }
}
