/*
 * Tracks one native RPC call from send to response. sendRequest starts the call natively, stores
 * the returned stream id in BifrostRpcStreamManager, and then blocks in getResponse on this
 * object's monitor. It waits until receiveResponse, reached through BifrostRpcResponseCallback,
 * stores the response and wakes it, or until the wait times out. On a timeout or interrupt the
 * native layer gets a feedback record. A static failure counter shared by all streams triggers a
 * network diagnosis on every fifth failure.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.bifrost;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcClientNative;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcRequest;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcResponse;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.ResultFeedback;
import com.alipay.mobile.common.transport.context.TransportContext;
import com.alipay.mobile.common.transport.monitor.SignalStateHelper;
import com.alipay.mobile.common.transport.monitor.networkqos.AlipayQosService;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.NetBeanFactory;
import com.alipay.mobile.common.transport.utils.NetworkAsyncTaskExecutor;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.IOException;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostRpcStream {

    private final static String TAG = "BifrostRpcStream";

    private static final int DEFAULT_TIMEOUT = 40000;

    private BifrostRpcRequest   rpcRequest;

    private BifrostRpcResponse  rpcResponse = null;

    private long streamId;

    private int timeout;

    private int reqSize;

    /**
     * Counts failures across all streams since the last success or the last report. It is guarded
     * by the BifrostRpcStream.class lock.
     */
    private static int mmtpErrorCount = 0;
    private TransportContext netContext;

    public BifrostRpcStream(BifrostRpcRequest rpcRequest,
                            TransportContext netContext){
        this.rpcRequest = rpcRequest;
        this.netContext = netContext;
    }

    public BifrostRpcResponse sendRequest() throws IOException{

        streamId = BifrostRpcClientNative.request(rpcRequest);
        LogUtil.info(TAG, "[sendRequest] streamId = " + streamId);

        // When the native request fails to start, the failed response is returned rather than
        // thrown. The stream is never registered, so the caller gets a response with success
        // false.
        if(streamId == -1){
            BifrostRpcResponse bifrostRpcResponse = new BifrostRpcResponse();
            bifrostRpcResponse.success = false;
            bifrostRpcResponse.resultCode = BifrostRpcResultCode.NATIVE_LOGIC_ERROR;
            bifrostRpcResponse.resultMessage = BifrostRpcResultCode.NATIVE_LOGIC_ERROR_MSG;

            return bifrostRpcResponse;
        }

        // Adds the stream id to a non-null rpcUUID, so "abc" with stream 7 becomes "abc_7", and
        // records RPCID.
        if (null != netContext) {
            if (null != netContext.rpcUUID) {
                netContext.rpcUUID = netContext.rpcUUID + "_" + streamId;
                netContext.getCurrentDataContainer().putDataItem("RPCID",
                        String.valueOf(streamId));
            }
        }
        BifrostRpcStreamManager bifrostRpcStreamManager = NetBeanFactory.getBean(BifrostRpcStreamManager.class);
        // Registration must come before getResponse so the callback can find this stream by its
        // id.
        bifrostRpcStreamManager.setStream(streamId, this);

        return getResponse();
    }

    public synchronized BifrostRpcResponse getResponse() throws IOException{

        // The timeout field is 0 unless setTimeout was called, so the default wait is 40000 ms.
        int requestTimeout = DEFAULT_TIMEOUT;
        if(timeout > 0){
            requestTimeout = timeout;
        }

        try{
            // Skips waiting when the response was already delivered before this thread took the
            // lock.
            if(rpcResponse == null){
                this.wait(requestTimeout);
            }

            // A null response after the wait means the time ran out. buildFailedResponse always
            // leaves a non-null response, so the isSuccess check below is reached.
            if(rpcResponse == null){
                buildFailedResponse(requestTimeout, ResultFeedback.REASON_CODE_TASK_TIMEOUT);
            }

            if(rpcResponse.isSuccess()){
                synchronized (BifrostRpcStream.class) {
                    mmtpErrorCount = 0;
                }
                return rpcResponse;
            } else {
                // Each failure feeds the shared counter before the response's own code and message
                // are thrown.
                tryNetworkDiagnose();
                throw new BifrostRpcException(rpcResponse.resultCode, rpcResponse.resultMessage);
            }

        } catch(InterruptedException e){
            LogUtil.error(TAG, "[getResponse] InterruptedException. ", e);

            // Tells the native side the user cancelled the call. A response that arrived meanwhile
            // is returned as a success. Otherwise the native reply is kept only for logging, and
            // the interrupt error is thrown.
            BifrostRpcResponse cloneRpcResponse = notifyFeedback(requestTimeout, ResultFeedback.REASON_CODE_USER_CANCEL);
            if(rpcResponse != null){
                return rpcResponse;
            }

            if(cloneRpcResponse != null){
                rpcResponse = cloneRpcResponse;
            }

            if(rpcResponse != null){
                LogUtil.info(TAG, "[getResponse] When interrupted exception, network error info: errorcode = " +
                        rpcResponse.resultCode + ", errormsg = " + rpcResponse.resultMessage);
            }
            throw new BifrostRpcException(BifrostRpcResultCode.TASK_THREAD_INTERRUPTED_ERROR,
                    BifrostRpcResultCode.TASK_THREAD_INTERRUPTED_ERROR_MSG, e);
        } finally {
            // Runs on every exit path, so a stream never stays registered after its caller stops
            // waiting.
            NetBeanFactory.getBean(BifrostRpcStreamManager.class).removeStream(streamId);
        }
    }

    /**
     * A response that arrived while feedback was being sent takes priority. Next comes the
     * response the native feedback call returns. If neither exists, a 5000 wait-timeout failure is
     * built.
     */
    private void buildFailedResponse(int duration, int reasonCode){
        BifrostRpcResponse cloneRpcResponse = notifyFeedback(duration, reasonCode);
        if(rpcResponse != null){
            return;
        }

        if(cloneRpcResponse != null) {
            rpcResponse = cloneRpcResponse;
        }else{
            rpcResponse = new BifrostRpcResponse();
            rpcResponse.success = false;
            rpcResponse.resultCode = BifrostRpcResultCode.TASK_WAIT_TIME_OUT_ERROR;
            rpcResponse.resultMessage = BifrostRpcResultCode.TASK_WAIT_TIME_OUT_MSG;
        }
    }

    /**
     * Returns null when no request is attached or when the native call throws; the Throwable is
     * only logged.
     */
    private BifrostRpcResponse notifyFeedback(int duration, int reasonCode){

        BifrostRpcResponse bifrostRpcResponse = null;

        if(rpcRequest == null){
            return null;
        }

        try{
            ResultFeedback resultFeedback = new ResultFeedback();
            resultFeedback.streamId = streamId;
            resultFeedback.duration = duration;
            resultFeedback.reasonCode = reasonCode;

            bifrostRpcResponse = BifrostRpcClientNative.notifyFeedback(resultFeedback);
        } catch(Throwable throwable){
            LogUtil.error(TAG, "[notifyFeedback] Exception. ", throwable);
        }

        return bifrostRpcResponse;
    }

    /**
     * Stores the response before taking the lock, then wakes the waiting thread. It also removes
     * the stream, which getResponse repeats in its finally block.
     */
    void receiveResponse(BifrostRpcResponse rpcResponse){

        this.rpcResponse = rpcResponse;

        synchronized(this) {
            notifyAll();
        }

        NetBeanFactory.getBean(BifrostRpcStreamManager.class).removeStream(streamId);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public long getStreamId() {
        return streamId;
    }

    public int getReqSize() {
        return reqSize;
    }

    public void setReqSize(int reqSize) {
        this.reqSize = reqSize;
    }

    /**
     * Below five counted failures it only asks the QoS service for an estimate. On the fifth it
     * resets the counter and also schedules a lazy task that reports signal state and queries the
     * QoS level. A Throwable from any step is logged only.
     */
    private void tryNetworkDiagnose() {
        try {
            boolean report;
            synchronized (BifrostRpcStream.class) {
                mmtpErrorCount++;
                report = mmtpErrorCount >= 5;
                if (report) {
                    mmtpErrorCount = 0;
                }
            }
            if (!report) {
                AlipayQosService.getInstance().estimate(5000, (byte) 1);
                return;
            }
            NetworkAsyncTaskExecutor.executeLazy(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.debug(TAG, "mmtpErrorCount>=5,tryNetworkDiagnose");
                    SignalStateHelper.getInstance().reportNetStateInfo();
                    AlipayQosService.getInstance().getQosLevel();
                }
            });
            AlipayQosService.getInstance().estimate(5000, (byte) 1);
        } catch (Throwable throwable) {
            LogCatUtil.error(TAG, "tryNetworkDiagnose ex:" + throwable.toString());
        }
    }
}
