package com.alipay.iot.bpaas.api.abcp;

import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;

import com.alipay.iot.bpaas.api.service.BPaaSResponse;

/**
 * A request to the remote service that is answered later, on its handler: once with a result (onComplete) or, when
 * no answer came within its timeout, with onTimeout. Events may come before the answer; a service event can extend
 * the timeout. A timeout of zero or less waits without end.
 */
public abstract class AsyncRequest<T> {

    public static final long DEFAULT_TIMEOUT = 30 * 1000;

    public interface FeatureListener<T> {
        void onComplete(AsyncRequest<T> request);

        void onTimeout(AsyncRequest<T> request);

        void onEvent(AsyncRequest<T> request, String eventId, String data, Bundle extra);
    }

    public final String sessionId;
    public final Handler handler;
    public final FeatureListener<T> listener;
    private long timeout = DEFAULT_TIMEOUT;
    private FeatureResult<T> result;
    private boolean done;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            synchronized (AsyncRequest.this) {
                if (done) {
                    return;
                }
                done = true;
            }
            if (listener != null) {
                listener.onTimeout(AsyncRequest.this);
            }
        }
    };

    public AsyncRequest(String sessionId, Handler handler, FeatureListener<T> listener) {
        this.sessionId = sessionId;
        this.handler = handler;
        this.listener = listener;
    }

    public abstract void invokeRemote(IInterface remote, FeatureCallback callback) throws Throwable;

    /**
     * Starts the wait for the answer.
     */
    public void begin() {
        schedule(timeout);
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void extendTimeout(long timeout) {
        schedule(timeout);
    }

    private void schedule(long delay) {
        handler.removeCallbacks(timeoutTask);
        if (delay > 0 && !isDone()) {
            handler.postDelayed(timeoutTask, delay);
        }
    }

    /**
     * Makes the request ready to be sent again.
     */
    public void retry() {
        synchronized (this) {
            done = false;
            result = null;
        }
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized FeatureResult<T> getResult() {
        return result;
    }

    /**
     * The answer: taken once, and handed to the listener on the handler; one that comes after the timeout is dropped.
     */
    public void setResult(FeatureResult<T> result) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.result = result;
        }
        handler.removeCallbacks(timeoutTask);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(AsyncRequest.this);
                }
            }
        });
    }

    /**
     * A failure of the client's own (the remote side never answered).
     */
    public void fail(int code, String subCode) {
        setResult(new FeatureResult<T>(false, code, subCode, null));
    }

    /**
     * The remote side's answer: a BPaaSResponse carries its code and sub code.
     */
    @SuppressWarnings("unchecked")
    public FeatureResult createResult(Object body) {
        if (body instanceof BPaaSResponse) {
            BPaaSResponse response = (BPaaSResponse) body;
            return new FeatureResult<T>(true, response.getCode(), response.getSubCode(), (T) body);
        }
        return new FeatureResult<T>(true, 1000, "E00000", (T) body);
    }
}
