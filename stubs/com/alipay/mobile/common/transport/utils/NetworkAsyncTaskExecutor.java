package com.alipay.mobile.common.transport.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the transport SDK's background executors: a serial queue (tasks run one after
 * another in order) and a low-priority queue for work that can wait.
 */
public class NetworkAsyncTaskExecutor {
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(factory("net-serial", Thread.NORM_PRIORITY));
    private static final ExecutorService LAZY = Executors.newSingleThreadExecutor(factory("net-lazy", Thread.MIN_PRIORITY));

    public static void executeSerial(Runnable runnable) {
        SERIAL.execute(runnable);
    }

    public static void executeLazy(Runnable runnable) {
        LAZY.execute(runnable);
    }

    private static ThreadFactory factory(final String name, final int priority) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                thread.setPriority(priority);
                return thread;
            }
        };
    }
}
