/*
 * Bridges shared-memory handles across Android versions through reflection on non-public framework
 * members. It maps a received file descriptor into a MemoryFile, extracts descriptors from
 * MemoryFile and SharedMemory, and wraps raw descriptors as ParcelFileDescriptor or SharedMemory.
 * It also picks a SharedBuffer implementation by SDK level: SharedMemoryChannel from API 27 up,
 * MemoryFileChannel below that. Reflection failures, such as a missing method or field, surface as
 * the declared Throwable.
 */
package com.alipay.iot.bpaas.api.abcp;

import android.os.Build;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.os.SharedMemory;

import java.io.FileDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class MemoryFileCompat {
  /**
   * Mode values passed unchanged to native_mmap and to the channel constructors.
   */
  public static final int MODE_READ = 1;
  public static final int MODE_WRITE = 2;

  /**
   * create a memory file with given {@link FileDescriptor} and {@code mode}
   *
   * @param mode {@link #MODE_READ} {@link #MODE_WRITE}
   * @return {@link MemoryFile}
   */
  public static MemoryFile createMemoryFile(FileDescriptor fd, int size, int mode)
      throws Throwable {
    // A 1-byte placeholder supplies a real MemoryFile object. It is closed at once, so only the
    // object shell is reused once its fields are overwritten.
    MemoryFile memoryFile = new MemoryFile("tem", 1);
    memoryFile.close();

    Method native_mmap = MemoryFile.class.getDeclaredMethod("native_mmap", FileDescriptor.class, int.class, int.class);
    native_mmap.setAccessible(true);

    // The descriptor, length and mapped address are written in that order. mAddress receives
    // whatever native_mmap returns for the given fd, size and mode.
    ReflectUtils.setField(MemoryFile.class, memoryFile, "mFD", fd);
    ReflectUtils.setField(MemoryFile.class, memoryFile, "mLength", size);
    ReflectUtils.setField(MemoryFile.class, memoryFile, "mAddress", (Long) native_mmap.invoke(null, fd, size, mode));

    return memoryFile;
  }

  public static ParcelFileDescriptor memoryFileToParcel(MemoryFile src) throws Throwable {
    // A null argument is rejected explicitly, so the caller gets IllegalArgumentException rather
    // than a reflection error.
    if (src == null) {
      throw new IllegalArgumentException("memoryFile null");
    }
    FileDescriptor fileDescriptor = getFileDescriptor(src);
    return wrapParcelFd(fileDescriptor);
  }

  public static SharedMemory wrapSharedMemory(FileDescriptor fd) throws Throwable {
    Constructor<SharedMemory> declaredMethod = SharedMemory.class.getDeclaredConstructor(FileDescriptor.class);
    declaredMethod.setAccessible(true);
    return declaredMethod.newInstance(fd);
  }

  public static FileDescriptor getFileDescriptor(MemoryFile memoryFile) throws Throwable {
    if (memoryFile == null) {
      throw new IllegalArgumentException("memoryFile null");
    }
    Method getFileDescriptor =
        MemoryFile.class.getDeclaredMethod("getFileDescriptor");
    getFileDescriptor.setAccessible(true);
    return (FileDescriptor) getFileDescriptor.invoke(memoryFile);
  }

  public static FileDescriptor sharedMemoryFd(SharedMemory memoryFile) throws Throwable {
    if (memoryFile == null) {
      throw new IllegalArgumentException("SharedMemory null");
    }
    Method getFileDescriptor =
        SharedMemory.class.getDeclaredMethod("getFileDescriptor");
    getFileDescriptor.setAccessible(true);
    return (FileDescriptor) getFileDescriptor.invoke(memoryFile);
  }

  public static ParcelFileDescriptor wrapParcelFd(FileDescriptor fd) throws Throwable {
    Constructor<ParcelFileDescriptor>
        declaredMethod =
        ParcelFileDescriptor.class.getDeclaredConstructor(FileDescriptor.class);
    declaredMethod.setAccessible(true);
    return declaredMethod.newInstance(fd);
  }

  public static SharedMemory parcelFdToSharedMemory(ParcelFileDescriptor fd) throws Throwable {
    // From API 33 the public SharedMemory.fromFileDescriptor is used. Earlier levels build the
    // object through the hidden constructor.
    if (Build.VERSION.SDK_INT >= 33) {
      return SharedMemory.fromFileDescriptor(fd);
    } else {
      FileDescriptor descriptor = new FileDescriptor();
      Method javaSetter = FileDescriptor.class
          .getDeclaredMethod("setInt$", int.class);
      javaSetter.setAccessible(true);
      // detachFd removes the raw int from the ParcelFileDescriptor, which then no longer owns it,
      // and setInt$ stores that int in a fresh FileDescriptor.
      javaSetter.invoke(descriptor, fd.detachFd());
      return wrapSharedMemory(descriptor);
    }

  }

  public static SharedBuffer createBuffer(String name, int length) throws Throwable {
    // SharedMemory is public from API 27 on, so older devices fall back to MemoryFile.
    if (Build.VERSION.SDK_INT >= 27) {
      return new SharedMemoryChannel(name, length);
    } else {
      return new MemoryFileChannel(name, length);
    }

  }

  public static SharedBuffer createBufferFromFd(ParcelFileDescriptor fd, int size, int mode) throws Throwable {
    // The size argument reaches only MemoryFileChannel. The SharedMemoryChannel path takes just
    // the descriptor and mode.
    if (Build.VERSION.SDK_INT >= 27) {
      return new SharedMemoryChannel(fd, mode);
    } else {
      return new MemoryFileChannel(fd, size, mode);
    }
  }
}
