package com.alipay.iot.bpaas.api.abcp;

import android.os.ParcelFileDescriptor;
import android.os.SharedMemory;
import android.system.OsConstants;

import java.nio.ByteBuffer;

/**
 * A SharedBuffer over SharedMemory (API 27 and later).
 */
public class SharedMemoryChannel implements SharedBuffer {
    private final SharedMemory memory;
    private final ByteBuffer buffer;

    public SharedMemoryChannel(String name, int length) throws Throwable {
        memory = SharedMemory.create(name, length);
        buffer = memory.mapReadWrite();
    }

    public SharedMemoryChannel(ParcelFileDescriptor fd, int mode) throws Throwable {
        memory = MemoryFileCompat.parcelFdToSharedMemory(fd);
        buffer = (mode & MemoryFileCompat.MODE_WRITE) != 0 ? memory.mapReadWrite() : memory.map(OsConstants.PROT_READ, 0, memory.getSize());
    }

    @Override
    public int size() {
        return memory.getSize();
    }

    @Override
    public void read(byte[] dst, int srcOffset, int dstOffset, int count) {
        ByteBuffer view = buffer.duplicate();
        view.position(srcOffset);
        view.get(dst, dstOffset, count);
    }

    @Override
    public void write(byte[] src, int srcOffset, int dstOffset, int count) {
        ByteBuffer view = buffer.duplicate();
        view.position(dstOffset);
        view.put(src, srcOffset, count);
    }

    @Override
    public ParcelFileDescriptor toParcelFd() throws Throwable {
        return MemoryFileCompat.wrapParcelFd(MemoryFileCompat.sharedMemoryFd(memory));
    }

    @Override
    public void close() {
        SharedMemory.unmap(buffer);
        memory.close();
    }
}
