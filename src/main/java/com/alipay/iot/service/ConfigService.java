/*
 * A bound Android service lets clients read SDK config values over Binder and relays each request
 * to the SDK config service, which answers later through this class's CallbackAPI fire methods.
 * Each get request registers the client's callback in a RemoteCallbackList under a fresh integer
 * id and passes that id to the SDK service as a cookie. The matching fire method delivers values
 * to the callback with that cookie, then unregisters it. Change listeners are matched by config
 * key and stay registered until removed by id. Extra-info getters are polled on demand and their
 * results merged into one shared map.
 */
package com.alipay.iot.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.alipay.iot.api.pojo.ConfigRecord;
import com.alipay.iot.service.config.IConfigChangedCallback;
import com.alipay.iot.service.config.IConfigExtraInfoGetterCallback;
import com.alipay.iot.service.config.IConfigInterface;
import com.alipay.iot.service.config.IGetConfigCallback;
import com.alipay.iotsdk.component.config.api.SdkConfigService;
import com.alipay.iotsdk.component.config.biz.config.CallbackAPI;
import com.alipay.iotsdk.component.config.biz.config.SdkConfigServiceImpl;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@MpaasClassInfo(BundleName = "iotsdk-component-config", Product = "IoTSDK-Component", ExportJarName = "unknown", Level = "base-component")
public class ConfigService extends Service implements CallbackAPI{

	private static final String TAG = "sdk_config";
	/**
	 * One static worker thread shared by every instance, so client callbacks run one at a time in
	 * the order they were submitted.
	 */
	private static ExecutorService mIpcThread = Executors.newFixedThreadPool(1);


	/**
	 * All three lists are created in onCreate and killed in onDestroy, so they are null before
	 * onCreate runs.
	 */
	private RemoteCallbackList<IGetConfigCallback> mGetConfigCallbackList = null;
	private RemoteCallbackList<IConfigChangedCallback> mConfigChangedCallbackList = null;
	private RemoteCallbackList<IConfigExtraInfoGetterCallback> mConfigExtraInfoGetterList = null;
	/**
	 * Merged results of every extra-info getter, guarded by locking on the map itself; a later
	 * getter overwrites entries with the same key.
	 */
	private final Map<String, String> extraInfoMapFromCallabck = new HashMap<String, String>();
	private ConfigInterfaceImpl mInterface = new ConfigInterfaceImpl();

	@Override
	public void onCreate() {
		super.onCreate();
		IoTLogger.d(TAG, "create sdk config service onCreate");
		// Android calls onCreate before onBind, so the lists exist before any client can reach the
		// interface methods that use them.
		mGetConfigCallbackList = new RemoteCallbackList<IGetConfigCallback>();
		mConfigChangedCallbackList = new RemoteCallbackList<IConfigChangedCallback>();
		mConfigExtraInfoGetterList = new RemoteCallbackList<IConfigExtraInfoGetterCallback>();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// kill unregisters every callback and makes later register calls on the list fail.
		mGetConfigCallbackList.kill ();
		mConfigChangedCallbackList.kill ();
		mConfigExtraInfoGetterList.kill();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service if its process is killed after
		// being started.
		return Service.START_STICKY;
	}


	@MpaasClassInfo(BundleName = "iotsdk-component-config", Product = "IoTSDK-Component", ExportJarName = "unknown", Level = "base-component")
	private class ConfigInterfaceImpl extends IConfigInterface.Stub {

		/**
		 * One counter serves every kind of registration, so ids are unique across get requests and
		 * change listeners; the first id handed out is 1.
		 */
		private int registerId = 0;
		/**
		 * Maps each id returned by registerValueChangedNotification to its callback so
		 * unregisterValueChangedNotification can find the binder.
		 */
		private Hashtable<Integer, IConfigChangedCallback> mapCallback = new Hashtable<Integer, IConfigChangedCallback>();

		/**
		 * Synchronized because binder calls arrive on several threads and ++ alone is not atomic.
		 */
		private synchronized int getNextRegisterId() {
			return ++registerId;
		}

		@Override
		public void getValue(String key, IGetConfigCallback callback) {
			int registerId = getNextRegisterId();
			// The id becomes the broadcast cookie that fireGetConfigCallback compares with the
			// cookie the SDK service passes back.
			mGetConfigCallbackList.register(callback, registerId);

			IoTLogger.d(TAG, "getValue key = " + key);

			// The SDK service is looked up lazily; if it is still unavailable, nothing is sent and
			// the callback stays in the list.
			if (sdkConfigService == null) {
				sdkConfigService = SdkServiceManager.getInstance().getService(SdkConfigService.class);
			}
			// Passes this service to the SDK implementation as its CallbackAPI so answers come
			// back through the fire methods; this happens on every call.
			if (sdkConfigService != null) {
				((SdkConfigServiceImpl)sdkConfigService).onServiceReady(ConfigService.this);
			}

			if (sdkConfigService != null) {
				sdkConfigService.getConfig(key, registerId);
			}
		}

		@Override
		public void getValuePrecisely(List<String> keys, Map extraInfo, IGetConfigCallback callback) {
			int registerId = getNextRegisterId();
			mGetConfigCallbackList.register(callback, registerId);
			// keys and extraInfo must be non-null, since size() is called on both.
			IoTLogger.d(TAG, "getValuePrecisely keys count " + keys.size() + "， extraInfo count " + extraInfo.size());

			StringBuilder keysStr = new StringBuilder();
			for (String key:keys) {
				keysStr.append(key);
				keysStr.append(' ');
			}
			StringBuilder extraInfoStr = new StringBuilder();
			// The AIDL map arrives raw, so entries are cast to String pairs; {"a":"1"} is logged
			// as "a,1 ".
			for (Object itemO:extraInfo.entrySet()) {
				Map.Entry<String, String> item = (Map.Entry<String, String>)itemO;
				extraInfoStr.append(item.getKey());
				extraInfoStr.append(',');
				extraInfoStr.append(item.getValue());
				extraInfoStr.append(' ');
			}

			IoTLogger.d(TAG, "getValuePrecisely keys = " + keysStr.toString() + " with extra: " + extraInfoStr.toString());

			if (sdkConfigService == null) {
				sdkConfigService = SdkServiceManager.getInstance().getService(SdkConfigService.class);
			}
			if (sdkConfigService != null) {
				((SdkConfigServiceImpl)sdkConfigService).onServiceReady(ConfigService.this);
			}
			
			if (sdkConfigService != null) {
				// One id covers the whole key list, and the list overload of fireGetConfigCallback
				// answers it.
				sdkConfigService.getConfig(keys, extraInfo, registerId);
			}
		}

		@Override
		public int registerExtraInfoGetter(IConfigExtraInfoGetterCallback callback) {
			// The id is returned to the caller but not stored, and the getter is registered
			// without a cookie.
			int registerId = getNextRegisterId();
			mConfigExtraInfoGetterList.register(callback);
			IoTLogger.d(TAG, "registerId = " + registerId);

			return registerId;
		}
		@Override
		public int registerValueChangedNotification(String key,
				IConfigChangedCallback callback) {
			int registerId = getNextRegisterId();
			// The cookie is the config key, which fireConfigChangedCallback compares with the
			// changed key.
			mConfigChangedCallbackList.register(callback, key);
			mapCallback.put(registerId, callback);

			if (sdkConfigService == null) {
				sdkConfigService = SdkServiceManager.getInstance().getService(SdkConfigService.class);
			}

			IoTLogger.d(TAG, "registerValueChangedNotification -> sdkConfigService = " + sdkConfigService);

			if (sdkConfigService != null) {
				((SdkConfigServiceImpl)sdkConfigService).onServiceReady(ConfigService.this);
			}

			if (sdkConfigService != null) {
				sdkConfigService.getRemoteConfigInternal(key);
			}

			IoTLogger.d(TAG, "registerId = " + registerId);

			return registerId;
		}

		@Override
		public void unregisterValueChangedNotification(int registerId) {
			// Removing before unregistering means a second call with the same id only logs and
			// returns.
			IConfigChangedCallback icc = mapCallback.remove(registerId);
			if (icc == null) {
				IoTLogger.d(TAG, "unregister callback == null");
				return;
			}

			IoTLogger.d(TAG, "unregister registerId = " + registerId);
			// RemoteCallbackList is keyed by binder, so this removes the callback for every id it
			// was registered under.
			mConfigChangedCallbackList.unregister(icc);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		IoTLogger.d(TAG, "create sdk config service onBind");
		// Every client gets the same stub instance.
		return mInterface;
	}

	@Override
	public void fireGetConfigCallback(final Integer callbackCookie, final boolean result, final String key, final String value) {
		// Runs on the IPC thread so the SDK service's calling thread isn't held up by the loop
		// over clients.
		mIpcThread.submit(new Runnable() {
			@Override
			public void run() {
				int n = mGetConfigCallbackList.beginBroadcast();
				IGetConfigCallback item = null;
				// Walks from last to first and delivers only to the entry whose cookie equals
				// callbackCookie: with ids 3 and 5 registered and cookie 5, only the second client
				// gets onConfigCome. A failing client is logged and the loop continues.
				while (n > 0) {
					n --;
					try {
						Integer callbackCookieSaved =  (Integer) mGetConfigCallbackList.getBroadcastCookie(n);
						IoTLogger.d(TAG, "fireGetConfigCallback key = " + key + ", callbackCookieSaved = " + callbackCookieSaved);
						if (callbackCookie.equals(callbackCookieSaved)) {
							item = mGetConfigCallbackList.getBroadcastItem(n);
							item.onConfigCome(result, key, value);
						} else {
							IoTLogger.d(TAG, "callbackCookie != callbackCookieSaved");
							continue;
						}
					} catch (Exception e ) {
						e.printStackTrace();
					}
				}

				// Get callbacks are one-shot, so the matched callback is removed after the
				// broadcast closes; if none matched, item is null and nothing is removed.
				mGetConfigCallbackList.finishBroadcast();
				if (item != null) {
					IoTLogger.d(TAG, "mGetConfigCallbackList.unregister = " + callbackCookie);
					mGetConfigCallbackList.unregister(item);
				}
			}
		});
	}
	@Override
	public void fireGetConfigCallback(final Integer callbackCookie, final boolean result, final List<ConfigRecord> configResults) {
		mIpcThread.submit(new Runnable() {
			@Override
			public void run() {
				int n = mGetConfigCallbackList.beginBroadcast();
				IGetConfigCallback item = null;
				// Matching works as in the single-key overload, and every record is sent with the
				// same result flag.
				while (n > 0) {
					n --;
					try {
						Integer callbackCookieSaved =  (Integer) mGetConfigCallbackList.getBroadcastCookie(n);
						StringBuilder keys = new StringBuilder();
						for (ConfigRecord cr:configResults) {
							keys.append(cr.key);
							keys.append(',');
						}
						IoTLogger.d(TAG, "fireGetConfigCallback key = " + keys.toString() + ", callbackCookieSaved = " + callbackCookieSaved);
						// The matching callback gets each record in turn; the log line lists their
						// keys, like "a,b,".
						if (callbackCookie.equals(callbackCookieSaved)) {
							item = mGetConfigCallbackList.getBroadcastItem(n);
							for (ConfigRecord cr:configResults) {
								item.onConfigCome(result, cr.key, cr.value);
							}
						} else {
							IoTLogger.d(TAG, "callbackCookie != callbackCookieSaved");
							continue;
						}
					} catch (Exception e ) {
						e.printStackTrace();
					}
				}

				mGetConfigCallbackList.finishBroadcast();
				if (item != null) {
					IoTLogger.d(TAG, "mGetConfigCallbackList.unregister = " + callbackCookie);
					mGetConfigCallbackList.unregister(item);
				}
			}
		});
	}

	@Override
	public void fireConfigChangedCallback(final String key, final String value) {
		mIpcThread.submit(new Runnable() {
			@Override
			public void run() {
				// Delivers to each listener whose key equals the changed key, and listeners stay
				// registered; key must be non-null because equals is called on it.
				int n = mConfigChangedCallbackList.beginBroadcast();
				while (n > 0) {
					n--;
					try {
						String key2 = (String) mConfigChangedCallbackList.getBroadcastCookie(n);
						IoTLogger.d(TAG, "fireConfigChangedCallback key = "
								+ key);
						if (key2 != null && key.equals(key2)) {
							IoTLogger.d(TAG, "fireConfigChangedCallback key = "
								+ key + ", value = " + value);
							IConfigChangedCallback item = mConfigChangedCallbackList
									.getBroadcastItem(n);
							item.onConfigChanged(key, value);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				mConfigChangedCallbackList.finishBroadcast();
			}
		});
	}

	/**
	 * Locks the list so two callers can't nest beginBroadcast on it. Returns true if at least one
	 * getter is registered, but the getters run later on the IPC thread, so the shared map may not
	 * hold their results yet.
	 */
	public boolean fireConfigExtraInfoGetterCallback() {
		synchronized (mConfigExtraInfoGetterList) {
			int n = mConfigExtraInfoGetterList.beginBroadcast();
			int cnt = n;
			while (n > 0) {
				n--;
				
				// Each getter gets its own task, queued behind any callbacks already submitted.
				ExtraInfoGetterThread getterThread = new ExtraInfoGetterThread(mConfigExtraInfoGetterList.getBroadcastItem(n));
				mIpcThread.submit(getterThread);
			}
			mConfigExtraInfoGetterList.finishBroadcast();
			if (cnt > 0) {
				return true;
			}
			return false;
		}
	}
	
	@MpaasClassInfo(BundleName = "iotsdk-component-config", Product = "IoTSDK-Component", ExportJarName = "unknown", Level = "base-component")
	private class ExtraInfoGetterThread implements Runnable {
		private IConfigExtraInfoGetterCallback getter;
		public ExtraInfoGetterThread(IConfigExtraInfoGetterCallback getter) {
			this.getter = getter;
		}
		
		public void run() {
			if (getter != null) {
				try {
					// A RemoteException skips this getter's entries; otherwise its map is merged
					// under the shared lock.
					Map map = getter.onExtraInfoGet();
					synchronized (extraInfoMapFromCallabck) {
					extraInfoMapFromCallabck.putAll(map);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		};
	}

	public Map<String, String> getConfigExtraInfoFromCallback() {
    synchronized (extraInfoMapFromCallabck) {
    	// Returns a copy of the shared map. Getters still queued may add entries to the shared map
    	// afterwards.
    	return new HashMap<String, String>(extraInfoMapFromCallabck);
    }
	}

	/**
	 * Resolved lazily on the first client call that needs it, then cached; null until then.
	 */
	private SdkConfigService sdkConfigService = null;
}
