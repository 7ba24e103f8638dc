/*
 * Resolves an IP address in the background through the native ApseExport bridge, using a host and
 * port read as JSON from ConfigSwitch. startResolve starts a worker thread only when that
 * configuration is usable and no resolve is already running. The worker stores the address, clears
 * the resolving flag and wakes waiters, all under the shared lock. getIpAddress waits up to one
 * second while a resolve is in flight, then returns the current address, which starts as the empty
 * string.
 */
package com.alipay.deviceid.apdid.common.network;

import android.content.Context;

import com.alipay.deviceid.apdid.config.ConfigSwitch;
import com.alipay.deviceid.apdid.javani.ApseExport;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure", Level = "framework")
public class RealIpResolver {
    /**
     * Built once by getInstance, so only the first caller's context decides host and port.
     */
    private static volatile RealIpResolver instance = null;
    /**
     * Monitor that getIpAddress waits on and the worker notifies; ipAddress and the resolving flag
     * are changed together while holding it.
     */
    private static Object lock = new Object();
    private final int timeoutMs;
    private String ipAddress = "";
    private AtomicBoolean resolving = new AtomicBoolean(false);
    private String host = null;
    private int port = -1;
    private Context context = null;

    private RealIpResolver(Context context) {
        this.timeoutMs = 1000;
        String config = ConfigSwitch.getRealIpConfig(context);
        try {
            // Without both keys the fields keep host null and port -1, which makes startResolve
            // return at once; for example {"host":"h","port":"8080"} yields port 8080.
            if (!StringTool.isBlank(config) && config.contains("host") && config.contains("port")) {
                JSONObject jSONObject = new JSONObject(config);
                this.host = jSONObject.getString("host");
                this.port = Integer.parseInt(jSONObject.getString("port"));
            }
        } catch (Exception e) {
            // Bad JSON or a non-numeric port resets both fields, so a half-finished parse never
            // leaves a host with an invalid port.
            Logger.e(e);
            this.host = null;
            this.port = -1;
        }
    }

    public static RealIpResolver getInstance(Context context) {
        if (instance == null) {
            synchronized (RealIpResolver.class) {
                if (instance == null) {
                    instance = new RealIpResolver(context);
                }
            }
        }
        return instance;
    }

    public final String getIpAddress() {
        if (this.resolving.get()) {
            synchronized (lock) {
                // Checked again inside the lock because the worker may finish between the two
                // checks, and a caller would otherwise wait the full second for a notify that
                // already happened.
                if (this.resolving.get()) {
                    try {
                        lock.wait(1000L);
                    } catch (Exception unused) {
                    }
                }
            }
        }
        return this.ipAddress;
    }

    public final void startResolve() {
        String str = this.host;
        if (str == null || str.length() <= 0 || this.port <= 0) {
            return;
        }
        // getAndSet lets only the caller that flips false to true start a thread.
        if (this.resolving.getAndSet(true)) {
            return;
        }
        new Thread(new ResolveTask()).start();
    }

    @MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure", Level = "framework")
    final class ResolveTask implements Runnable {
        public ResolveTask() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            // Starts from the current value so a failed native call keeps the previous address.
            String address = RealIpResolver.this.ipAddress;
            try {
                try {
                    address = ApseExport.getInstance(RealIpResolver.this.context).getRealIpAddress(RealIpResolver.this.host, RealIpResolver.this.port);
                } catch (Exception e) {
                    Logger.e(e);
                }
            } finally {
                // In finally so the flag is cleared and waiters are woken even when the native
                // call fails; otherwise resolving would stay true and block every later
                // startResolve.
                synchronized (RealIpResolver.lock) {
                    RealIpResolver.this.ipAddress = address;
                    RealIpResolver.this.resolving.set(false);
                    RealIpResolver.lock.notifyAll();
                }
            }
        }
    }
}
