/*
 * Wraps one request Bundle for the call method of a remote IBPaaSService2. The Builder collects a
 * message type, a method name, an app id, an extra Bundle and free string or binder entries. build
 * writes the header fields and a send timestamp into that same Bundle before wrapping it.
 * callRemote lets every failure propagate, while callRemoteSafely turns only a RemoteException
 * into a logged null.
 */
package com.alipay.iot.bpaas.api.abcp;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.alipay.iot.bpaas.api.IBPaaSService2;

/**
 * 客户端到中心服务的消息包装
 */
public final class IpcCaller {

  public static final String TAG = "IpcCaller";

  public final Bundle bundle;

  public IpcCaller(Bundle bundle) {
    this.bundle = bundle;
  }

  public Bundle callRemote(IBPaaSService2 retService2) throws Throwable {
    // Any exception from the remote call, including RemoteException, reaches the caller.
    return retService2.call(this.bundle);
  }

  public Bundle callRemoteSafely(IBPaaSService2 retService2) {
    try {
      return retService2.call(this.bundle);
    } catch (RemoteException e) {
      BPaaSLog.error(TAG, e);
      return null;
    }
  }

  public static final class Builder {
    public final Bundle bundle;
    public MessageType2 type;
    public String method;
    public Bundle extra;
    public String appId;

    public Builder() {
      // Each builder has one Bundle. build writes into it and hands that same object to the
      // IpcCaller, so any put or build after that changes the caller already created.
      this.bundle = new Bundle();
    }

    public Builder setMethod(String method) {
      this.method = method;
      return this;
    }

    public Builder setType(MessageType2 type) {
      this.type = type;
      return this;
    }

    public Builder setExtra(Bundle extra) {
      this.extra = extra;
      return this;
    }

    public Builder setAppId(String appId) {
      this.appId = appId;
      return this;
    }

    public Builder putString(String key, String value) {
      // A null key is ignored silently, while a null value is stored.
      if (key != null) {
        bundle.putString(key, value);
      }
      return this;
    }

    public Builder putBinder(String key, IBinder value) {
      if (key != null) {
        bundle.putBinder(key, value);
      }
      return this;
    }

    public static Builder of(MessageType2 type, String method) {
      return new Builder().setType(type).setMethod(method);
    }

    public IpcCaller build() {
      final Bundle bundle = this.bundle;
      MessageType2 instance = this.type;
      // A null type falls back to TYPE_UNKNOWN, so the type key is written on every build. The
      // method, app id and extra are written only when they are non-null.
      if (instance == null) {
        instance = MessageType2.TYPE_UNKNOWN;
      }

      bundle.putInt(BundleKeys.KEY_TYPE, instance.getValue());
      if (this.method != null) {
        bundle.putString(BundleKeys.KEY_METHOD, this.method);
      }

      if (this.appId != null) {
        bundle.putString(BundleKeys.KEY_APP_ID, this.appId);
      }

      if (this.extra != null) {
        bundle.putBundle(BundleKeys.KEY_EXTRA, this.extra);
      }

      // The wall-clock send time in milliseconds, refreshed on every build.
      bundle.putLong("bpaasStartTimestamp", System.currentTimeMillis());
      return new IpcCaller(bundle);
    }
  }
}
