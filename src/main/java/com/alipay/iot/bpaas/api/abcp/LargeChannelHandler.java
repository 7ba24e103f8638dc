package com.alipay.iot.bpaas.api.abcp;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.alipay.iot.bpaas.api.service.BPaaSCallback;

/**
 * The face camera's frame channel (event 20001): the remote service hands over shared memory (BundleKeys.KEY_MEMORY_FILE,
 * its size under KEY_MEMORY_FILE_SIZE); each frame is read out of it and handed to the caller as event 10001 with the
 * bytes under KEY_DATA. Released on 20003 or when the service stops.
 */
public class LargeChannelHandler {
    private static final String TAG = "LargeChannelHandler";

    private final String id;
    private SharedBuffer buffer;

    public LargeChannelHandler(String id) {
        this.id = id;
    }

    public void handle(Bundle extra, BPaaSCallback callback) {
        try {
            ParcelFileDescriptor fd = extra.getParcelable(BundleKeys.KEY_MEMORY_FILE);
            int size = extra.getInt(BundleKeys.KEY_MEMORY_FILE_SIZE);
            if (fd == null || size <= 0) {
                BPaaSLog.warn(TAG, "no shared memory in " + extra);
                return;
            }
            release();
            buffer = MemoryFileCompat.createBufferFromFd(fd, size, MemoryFileCompat.MODE_READ);
            byte[] frame = new byte[size];
            buffer.read(frame, 0, 0, size);
            Bundle data = new Bundle();
            data.putByteArray(BundleKeys.KEY_DATA, frame);
            callback.onEvent(id, "10001", data);
        } catch (Throwable e) {
            BPaaSLog.error(TAG, "handle error", e);
        }
    }

    public void release() {
        if (buffer != null) {
            buffer.close();
            buffer = null;
        }
    }
}
