package com.alipay.iot.bpaas.api.abcp;

import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;

/**
 * A SharedBuffer over MemoryFile (before API 27).
 */
public class MemoryFileChannel implements SharedBuffer {
    private final MemoryFile file;

    public MemoryFileChannel(String name, int length) throws Throwable {
        file = new MemoryFile(name, length);
    }

    public MemoryFileChannel(ParcelFileDescriptor fd, int size, int mode) throws Throwable {
        file = MemoryFileCompat.createMemoryFile(fd.getFileDescriptor(), size, mode);
    }

    @Override
    public int size() {
        return file.length();
    }

    @Override
    public void read(byte[] dst, int srcOffset, int dstOffset, int count) throws Throwable {
        file.readBytes(dst, srcOffset, dstOffset, count);
    }

    @Override
    public void write(byte[] src, int srcOffset, int dstOffset, int count) throws Throwable {
        file.writeBytes(src, srcOffset, dstOffset, count);
    }

    @Override
    public ParcelFileDescriptor toParcelFd() throws Throwable {
        return MemoryFileCompat.memoryFileToParcel(file);
    }

    @Override
    public void close() {
        file.close();
    }
}
