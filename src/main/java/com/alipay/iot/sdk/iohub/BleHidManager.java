/*
 * Client for a remote Bluetooth HID service found through the ACTION_NAME intent, shared as a
 * lazily built singleton. The constructor starts a rebind HandlerThread and then binds to the
 * first matching service. onServiceConnected stores the AIDL proxy and links a death recipient.
 * Each public call goes to mService when it is bound, and returns an error code or
 * null/STATE_UNKNOWN when it is absent or the remote call throws. When the binder dies, the
 * recipient clears mService and asks the rebind thread to retry binding until a connection
 * arrives. getErrorString maps result codes to the messages in keyMap.
 */
package com.alipay.iot.sdk.iohub;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.alipay.iot.iohub.IBleHidInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleHidManager {
  private static final String TAG = BleHidManager.class.getSimpleName();

  /**
   * 服务 action，用于服务的查找与绑定
   */
  public static final String ACTION_NAME = "com.alipay.iot.blehid.service.HidDeviceService";

  /**
   * 执行成功
   */
  public static final int SUCCESS = 1000;
  /**
   * 未知错误
   */
  public static final int ERROR_UNKNOWN = -9999;
  /**
   * 服务未绑定
   */
  public static final int ERROR_SERVICE_NOT_BIND = -1001;
  /**
   * 服务异常
   */
  public static final int ERROR_SERVICE_REMOTE_EXCEPTION = -1002;
  /**
   * 应用未注册
   */
  public static final int ERROR_APP_NOT_REGISTERED = -1003;
  /**
   * 蓝牙HID主机未连接
   */
  public static final int ERROR_DEVICE_NOT_CONNECTED = -1004;
  /**
   * 设备不存在
   */
  public static final int ERROR_DEVICE_NOT_FOUND = -1005;
  /**
   * 没有权限
   */
  public static final int ERROR_NO_PERMISSION = -1006;
  /**
   * 蓝牙已关闭
   */
  public static final int ERROR_BLUETOOTH_DISABLED = -1007;
  /**
   * 主机设备未绑定
   */
  public static final int ERROR_DEVICE_NOT_BOUND = -1008;


  public static final String SUCCESS_STRING = "成功";
  public static final String ERROR_STRING_UNKNOWN = "未知错误";
  public static final String ERROR_STRING_SERVICE_NOT_BIND = "服务未绑定";
  public static final String ERROR_STRING_SERVICE_REMOTE_EXCEPTION = "服务远端调用异常";
  public static final String ERROR_STRING_APP_NOT_REGISTERED = "蓝牙HID服务未注册";
  public static final String ERROR_STRING_DEVICE_NOT_CONNECTED = "蓝牙HID主机未连接";
  public static final String ERROR_STRING_DEVICE_NOT_FOUND = "设备不存在";
  public static final String ERROR_STRING_NO_PERMISSION = "没有权限";
  public static final String ERROR_STRING_BLUETOOTH_DISABLED = "蓝牙已关闭";
  public static final String ERROR_STRING_DEVICE_NOT_BOUND = "主机设备未绑定";


  /**
   * Filled once in the static block below and only read afterwards by getErrorString.
   */
  private static final Map<Integer, String> keyMap = new HashMap<Integer, String>();

  static {
    keyMap.put(SUCCESS, SUCCESS_STRING);

    keyMap.put(ERROR_UNKNOWN, ERROR_STRING_UNKNOWN);
    keyMap.put(ERROR_SERVICE_NOT_BIND, ERROR_STRING_SERVICE_NOT_BIND);
    keyMap.put(ERROR_SERVICE_REMOTE_EXCEPTION, ERROR_STRING_SERVICE_REMOTE_EXCEPTION);

    keyMap.put(ERROR_APP_NOT_REGISTERED, ERROR_STRING_APP_NOT_REGISTERED);
    keyMap.put(ERROR_DEVICE_NOT_CONNECTED, ERROR_STRING_DEVICE_NOT_CONNECTED);
    keyMap.put(ERROR_DEVICE_NOT_FOUND, ERROR_STRING_DEVICE_NOT_FOUND);
    keyMap.put(ERROR_NO_PERMISSION, ERROR_STRING_NO_PERMISSION);
    keyMap.put(ERROR_BLUETOOTH_DISABLED, ERROR_STRING_BLUETOOTH_DISABLED);
    keyMap.put(ERROR_DEVICE_NOT_BOUND, ERROR_STRING_DEVICE_NOT_BOUND);

  }

  private final Context mContext;
  private static volatile BleHidManager sInstance;

  /**
   * Null until onServiceConnected runs, and set back to null on disconnect or binder death; every
   * public call checks it first.
   */
  private IBleHidInterface mService = null;
  private final ReBindServiceThread mReBindServiceThread = new ReBindServiceThread("Rebind-Service");

  /**
   * binder死亡回调
   */
  private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
    @Override
    public void binderDied() {
      Log.i(TAG, "binder died");
      // Reads the field once into a local, so the null check and the unlink act on the same proxy
      // even if mService changes meanwhile.
      IBleHidInterface service = mService;
      if (service != null) {
        // Unlinks the dead binder before clearing the field, and then hands reconnection to the
        // rebind thread.
        service.asBinder().unlinkToDeath(mDeathRecipient, 0);
        mService = null;
      }
      mReBindServiceThread.startReBindService();
    }
  };

  /**
   * 服务绑定后接口获取与死亡监听
   */
  private final ServiceConnection mServiceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      // For a null binder the generated Stub.asInterface returns null, which skips the death link
      // below.
      mService = IBleHidInterface.Stub.asInterface(service);
      if (mService != null) {
        Log.i(TAG, "onServiceConnected: " + name.getPackageName() + "/" + name.getClassName());
        try {
          // linkToDeath throws RemoteException if the binder is already dead. That is caught and
          // logged here, and in that case no death callback is registered.
          mService.asBinder().linkToDeath(mDeathRecipient, 0);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      Log.i(TAG, "onServiceDisconnected");
      // This clears the proxy but does not start rebinding; only binderDied triggers the rebind
      // thread.
      mService = null;
    }
  };

  private BleHidManager(Context context) {
    mContext = context.getApplicationContext();
    // Starts the looper thread before the first bind. Its handler is created later in
    // onLooperPrepared.
    mReBindServiceThread.start();
    doBind();
  }

  public static BleHidManager getInstance(Context context) {
    if (sInstance == null) {
      synchronized (BleHidManager.class) {
        if (sInstance == null) {
          sInstance = new BleHidManager(context);
        }
      }
    }
    return sInstance;
  }

  /**
   * Example: getErrorString(-1004) returns ERROR_STRING_DEVICE_NOT_CONNECTED, while a code with no
   * entry, such as 42, returns ERROR_STRING_UNKNOWN.
   */
  public static String getErrorString(final int key) {
    String errorString = keyMap.get(key);
    if (errorString != null) {
      return errorString;
    } else {
      return ERROR_STRING_UNKNOWN;
    }
  }

  /**
   * Tries the matching services in the order PackageManager lists them and stops after the first
   * bindService call that does not throw, whatever that call returns. If one throws, the error is
   * logged and the next is tried. An empty list binds nothing. Success shows up later through
   * mServiceConnection.
   */
  private void doBind() {
    PackageManager pm = mContext.getPackageManager();
    List<ResolveInfo> resolvers = pm.queryIntentServices(new Intent(ACTION_NAME), 0);
    for (ResolveInfo resolveInfo : resolvers) {
      try {
        //寻找并绑定找到的第一个服务
        String packageName = resolveInfo.serviceInfo.packageName;
        String className = resolveInfo.serviceInfo.name;
        ComponentName cn = new ComponentName(packageName, className);
        Log.i(TAG, "bind " + packageName + "/" + className);
        Intent intent = new Intent(ACTION_NAME);
        intent.setComponent(cn);
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        return;
      } catch (Exception e) {
        Log.e(TAG, "bind", e);
      }
    }
  }

  /**
   * 连接到蓝牙HID主机设备
   *
   * @param device 主机设备
   */
  public int connect(BluetoothDevice device) {
    // Passes the service's own result through unchanged, such as SUCCESS. It returns
    // ERROR_SERVICE_NOT_BIND (-1001) when unbound and ERROR_SERVICE_REMOTE_EXCEPTION (-1002) when
    // the call throws RemoteException.
    if (mService != null) {
      try {
        return mService.connect(device);
      } catch (RemoteException e) {
        e.printStackTrace();
        return ERROR_SERVICE_REMOTE_EXCEPTION;
      }
    } else {
      return ERROR_SERVICE_NOT_BIND;
    }
  }

  /**
   * 断开蓝牙HID主机设备
   *
   * @param device 主机设备
   */
  public int disconnect(BluetoothDevice device) {
    if (mService != null) {
      try {
        return mService.disconnect(device);
      } catch (RemoteException e) {
        e.printStackTrace();
        return ERROR_SERVICE_REMOTE_EXCEPTION;
      }
    } else {
      return ERROR_SERVICE_NOT_BIND;
    }
  }

  /**
   * 获取已连接的主机设备
   *
   * @return 已连接的主机设备，服务不可用时为 null
   */
  public BluetoothDevice getConnectedDevice() {
    if (mService != null) {
      try {
        return mService.getConnectedDevice();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
    return null;
  }


  /**
   * Sentinel returned by getConnectionState when the service is unbound or the remote call fails.
   */
  public final static int STATE_UNKNOWN = -1;

  /**
   * 查询蓝牙HID主机设备的连接状态
   *
   * @param device 主机设备
   * @return 连接状态，服务不可用时为 STATE_UNKNOWN
   */
  public int getConnectionState(BluetoothDevice device) {
    if (mService != null) {
      try {
        return mService.getConnectionState(device);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
    return STATE_UNKNOWN;
  }

  /**
   * Runs the blocking bind-and-sleep retry loop on its own looper, so the thread that calls
   * binderDied is not held up.
   */
  private class ReBindServiceThread extends HandlerThread implements Handler.Callback {
    private final String TAG = BleHidManager.TAG + "." + ReBindServiceThread.class.getSimpleName();

    private final int MSG_START_REBIND_SERVICE = 0;
    private Handler mHandler;

    /**
     * Guarded by mStartLock, so a repeated death notification queues no second rebind message
     * while one loop is pending or running. It is cleared only once mService is non-null again.
     */
    private Boolean startReBinding = false;
    private final Object mStartLock = new Object();

    ReBindServiceThread(String name) {
      super(name);
    }

    /**
     * The first bind attempt runs one second after the message is sent. If the looper has not yet
     * created mHandler, no message is posted.
     */
    private void startReBindService() {
      Log.i(TAG, "start bind service");
      synchronized (mStartLock) {
        if (!startReBinding) {
          startReBinding = true;
          Log.i(TAG, "send message MSG_START_REBIND_SERVICE");
          Message msg = Message.obtain(null, MSG_START_REBIND_SERVICE);
          if (mHandler != null) {
            mHandler.sendMessageDelayed(msg, 1000);
          }
        }
      }
    }

    @Override
    protected void onLooperPrepared() {
      // Created on this thread once its looper exists, so handleMessage runs here and not on the
      // caller's thread.
      mHandler = new Handler(getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_START_REBIND_SERVICE: {
          // Each pass binds, waits eight seconds, then checks mService. Example: if the service
          // connects after the second attempt, the loop sees it at the second check, about 17 s
          // after the death (1 s delay plus 2 × 8 s).
          while (startReBinding) {
            doBind();
            try {
              //先等待一段时间，再检查绑定是否成功
              Thread.sleep(8 * 1000);
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (mService != null) {
              startReBinding = false;
              // This break exits only the while loop; the break after the case block then leaves
              // the switch.
              break;
            }
          }
        }
        break;

        default:
          break;
      }
      return true;
    }
  }
}
