package com.alipay.iot.bpaas.api.abcp;

/**
 * Delays between reconnections: each try takes the next delay, and the last one repeats.
 */
public class RetryPolicy {
    private final int[] delays;
    private int count;

    public RetryPolicy(int... delays) {
        this.delays = delays;
    }

    public synchronized int nextDelay() {
        int delay = delays[Math.min(count, delays.length - 1)];
        count++;
        return delay;
    }

    public synchronized int count() {
        return count;
    }

    public synchronized void reset() {
        count = 0;
    }
}
