package com.alipay.iotsdk.base.command.biz.shell;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.iot.service.commandcenter.CommandBean;
import com.alipay.iot.service.commandcenter.CommandResultBean;
import com.alipay.iot.service.commandcenter.OnReportCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *  Shell命令处理：打开或关闭蓝牙
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Product = "IoTSDK-Base",
        Level = "base-component")
public class Bluetooth implements IProcessor {
    private final static String TAG = "commandcenter";
    private Context context;
    @Override
    public void onStart(Context context) {
        this.context = context;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void process(String cmd, String args, CommandBean cmdBean, OnReportCallback execCallBack) {
        CommandResultBean result = new CommandResultBean();
        result.execution_id = cmdBean.execution_id;
        result.exec_start_time = System.currentTimeMillis();
        result.sign = cmdBean.sign;
        if (!TextUtils.isEmpty(cmd) && !TextUtils.isEmpty(args)) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                result.execResult = "failed";
                result.exec_status = 4;
                execCallBack.onReport(result);
                return;
            }
            boolean ok;
            if (args.equals("on")) {
                ok = adapter.enable();
            } else if (args.equals("off")) {
                ok = adapter.disable();
            } else {
                Log.d(TAG, "invalid args");
                result.execResult = "invalid arguments";
                result.exec_status = 4;
                execCallBack.onReport(result);
                return;
            }
            result.execResult = ok ? "success" : "failed";
            result.exec_status = ok ? 3 : 4;
            execCallBack.onReport(result);
        } else {
            Log.d(TAG, "invalid cmd");
            result.execResult = "invalid arguments";
            result.exec_status = 4;
            execCallBack.onReport(result);
        }
    }
}
