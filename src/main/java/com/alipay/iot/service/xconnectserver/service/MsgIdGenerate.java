/*
 * Builds 63-bit ids for tokens and request ids by packing a time offset, random bits and a counter
 * into one long.
 */
package com.alipay.iot.service.xconnectserver.service;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.security.SecureRandom;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class MsgIdGenerate {
    private final static  String TAG = MsgIdGenerate.class.getSimpleName();
     /*
     最大值为9223372036854775807,超过得到的结果是错误的. 2^63 - 1 = 9223372036854775807

     solution: 63 bit
     timebits + randombits + sequencebits = 27 + 27 + 9 = 63
     */
    private static long mId;
    // ids use the milliseconds elapsed since this point in time
    private static final long startTime = 1519740777809L;

    private static final long timeBits = 27L;
    /**
     * Masks keep the low 27, 27 and 9 bits of each part.
     */
    private static final long timeBitsMask = (1<<timeBits) - 1;

    /*
     concurrent: 2^27 = 134217728
     */
    private static final long randBits = 27L;
    private static final long randBitsMask = (1<<randBits) - 1;

    /*
     sequence: 2^9 = 512
     */
    private static final long sequenceBits = 9L;
    private static final long sequenceBitsMask = (1<<sequenceBits) - 1;

    private static final SecureRandom sRandom = new SecureRandom();

    /**
     * From high to low bits: milliseconds since startTime in 27 bits (wrapping every 2^27 ms,
     * about 37.3 hours), 27 random bits, then 9 counter bits wrapping at 512; bit 63 stays 0, so
     * ids are never negative.
     */
    public static long nextId() {
        // The lock keeps each mId increment distinct across threads.
        synchronized (MsgIdGenerate.class) {
            long timeInterval = System.currentTimeMillis() - startTime;
            return ((timeInterval & timeBitsMask) << (randBits + sequenceBits) ) |
                    ((sRandom.nextLong() & randBitsMask) << sequenceBits) |
                    (mId++ & sequenceBitsMask);
        }
    }
}
