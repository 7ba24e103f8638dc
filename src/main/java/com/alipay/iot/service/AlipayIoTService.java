/*
 * Base for a kept-alive Android service that talks to a separate worker service. Through
 * workerConnection it keeps workerStub as the worker's interface and relaunches and rebinds the
 * worker on disconnect. A ServiceImpl subclass serves IWorker2ServiceInterface calls by forwarding
 * each one to an abstract hook that concrete services implement.
 */
package com.alipay.iot.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.alipay.iot.master.ISlave2WorkerInterface;
import com.alipay.iot.master.KeepLiveService;
import com.alipay.iot.master.updater.bean.OTAExecuteLog;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iot.util.AlipayIoTServiceUtil;

public abstract class AlipayIoTService extends KeepLiveService {

    protected ServiceConnection workerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AlipayIoTLogger.d(TAG, "%s connect to worker", getIdentifier());
            // Stub.asInterface wraps the binder in a proxy, or returns the local object when in
            // the same process; calls on workerStub can throw RemoteException.
            workerStub = ISlave2WorkerInterface.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AlipayIoTLogger.d(TAG, "%s disconnect to worker", getIdentifier());
            // the worker went away: relaunch it and bind again
            startAndBindMasterWorker();
        }
    };
    protected ISlave2WorkerInterface workerStub;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Launches the worker first, then binds with the same package and class names and the same
     * workerConnection, so a successful bind lands back in onServiceConnected and replaces
     * workerStub.
     */
    private void startAndBindMasterWorker() {
        Log.d(TAG, "startAndBindMasterWorker ");
        AlipayIoTServiceUtil.launchRemoteService(this, "com.alipay.iot.master.worker", "com.alipay.iot.service");
        AlipayIoTServiceUtil.bindRemoteService(this, "com.alipay.iot.master.worker", "com.alipay.iot.service", workerConnection);
    }

    protected void unbindWorkerService() {
        AlipayIoTLogger.d(TAG, "unbindWorkerService " + workerConnection);
        if (workerConnection != null) {
            unbindService(workerConnection);
        }
    }

    /**
     * Inner rather than static, so an instance needs an enclosing service; each remote method only
     * forwards to the matching abstract hook below, which may run on a binder thread.
     */
    public abstract class ServiceImpl extends IWorker2ServiceInterface.Stub {

        protected ServiceImpl() {

        }

        @Override
        public boolean isServiceInitSuccess() throws RemoteException {
            return serviceInitSuccessImpl();
        }

        @Override
        public boolean shouldInstallOTANow(String version, String buildId) throws RemoteException {
            return shouldInstallOTANowImpl(version, buildId);
        }

        @Override
        public void transferOTAExecuteLog(OTAExecuteLog otaExecuteLog) throws RemoteException {
            transferOTAExecuteLogImpl(otaExecuteLog);
        }
    }

    protected abstract boolean serviceInitSuccessImpl();

    protected abstract boolean shouldInstallOTANowImpl(String version, String buildId);

    protected abstract void transferOTAExecuteLogImpl(OTAExecuteLog otaExecuteLog);
}
