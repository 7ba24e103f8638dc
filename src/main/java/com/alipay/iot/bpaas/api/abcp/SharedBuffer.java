package com.alipay.iot.bpaas.api.abcp;

import android.os.ParcelFileDescriptor;

/**
 * Memory shared with the remote service for large frames (face camera): read and written by offset, passed over the
 * binder as a file descriptor.
 */
public interface SharedBuffer {
    int size();

    void read(byte[] dst, int srcOffset, int dstOffset, int count) throws Throwable;

    void write(byte[] src, int srcOffset, int dstOffset, int count) throws Throwable;

    ParcelFileDescriptor toParcelFd() throws Throwable;

    void close();
}
