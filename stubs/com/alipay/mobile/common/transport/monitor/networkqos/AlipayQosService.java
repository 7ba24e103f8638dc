package com.alipay.mobile.common.transport.monitor.networkqos;

/**
 * Stand-in for the transport SDK's network quality estimator: keeps a moving average of the
 * round-trip samples it is given and grades it (1 good, 2 fair, 3 poor, 4 bad).
 */
public class AlipayQosService {
    private static final AlipayQosService INSTANCE = new AlipayQosService();
    private double averageRttMillis = -1;

    public static AlipayQosService getInstance() {
        return INSTANCE;
    }

    /** Adds a round-trip sample in milliseconds; type tells what was measured and is not used here. */
    public synchronized void estimate(double rttMillis, byte type) {
        averageRttMillis = averageRttMillis < 0 ? rttMillis : averageRttMillis * 0.8 + rttMillis * 0.2;
    }

    public synchronized int getQosLevel() {
        if (averageRttMillis < 0 || averageRttMillis < 500) {
            return 1;
        } else if (averageRttMillis < 1500) {
            return 2;
        } else if (averageRttMillis < 4000) {
            return 3;
        }
        return 4;
    }
}
