/*
 * Loads the "sec_sdk" native library once, when the class is initialised. If that fails,
 * ensureNativeLoaded falls back to copying lib/<abi>/libsec_sdk.so out of the class loader's
 * resources into <filesDir>/sec_sdk_BK and loading it from there with System.load. A single shared
 * instance holds the Context that supplies the files directory. Callers obtain it through
 * getInstance and then call ensureNativeLoaded; the fallback is prepareLibrary, then cleanOldLibs
 * and copyLibFromApk, and the load attempt runs only after a successful copy.
 */
package com.alipay.deviceid.apdid.javani;

import android.content.Context;
import android.os.Build;

import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.FileTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class NativeLibLoader {
    /**
     * Created by the first getInstance call; every later call returns it and ignores its own
     * context argument.
     */
    private static NativeLibLoader instance;
    /**
     * Set only by the static initializer when System.loadLibrary succeeds; loadPlugin's result
     * does not update it.
     */
    private static boolean nativeLoaded;
    private Context context;

    static {
        // Catching Throwable (UnsatisfiedLinkError included) keeps a missing library from failing
        // class initialisation; nativeLoaded then stays false and the file fallback is used.
        try {
            System.loadLibrary("sec_sdk");
            nativeLoaded = true;
        } catch (Throwable e) {
            Logger.collect(e);
            Logger.e(e);
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    private final class PrefixFileFilter implements FileFilter {
        String prefix;

        public PrefixFileFilter(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public final boolean accept(File file) {
            return file.getName().startsWith(this.prefix);
        }
    }

    private NativeLibLoader(Context context) {
        this.context = context;
    }

    public static NativeLibLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NativeLibLoader(context);
        }
        return instance;
    }

    /**
     * Does nothing if the static load succeeded; otherwise runs the copy-and-load fallback each
     * time it is called.
     */
    public final void ensureNativeLoaded() {
        if (!nativeLoaded) {
            loadPlugin("sec_sdk");
        }
    }

    // Fallback: copies the library out of the APK into the files dir and loads it from there
    private boolean loadPlugin(String libName) {
        // For libName "sec_sdk" the library ends up at <filesDir>/sec_sdk_BK/libsec_sdk.so, the
        // same path prepareLibrary builds.
        String backupDirName = libName + "_BK";
        String filesDir = this.context.getFilesDir().toString();
        if (!prepareLibrary(filesDir, backupDirName, libName)) {
            Logger.e(String.format(Locale.ENGLISH, "error copy %1$s lib fail", libName));
            return false;
        }
        String libFileName = "lib" + libName + ".so";
        String relativePath = backupDirName + File.separator + libFileName;
        File libFile = new File(filesDir + File.separator + relativePath);
        if (libFile.exists()) {
            try {
                System.load(libFile.toString());
                return true;
            } catch (UnsatisfiedLinkError e) {
                Logger.e(e.toString());
                // Deleting the unloadable file makes the next prepareLibrary call find it missing
                // and copy a fresh one instead of reusing it.
                libFile.delete();
                return false;
            }
        }
        Logger.d(String.format(Locale.ENGLISH, "error can't find %1$s lib in plugins_lib", libName));
        return false;
    }

    private boolean prepareLibrary(String baseDir, String dirName, String libName) {
        String libPath;
        File libDir;
        File libFile = null;
        // ABI choice: exactly "x86" maps to lib/x86, and anything starting with "armeabi" (such as
        // "armeabi-v7a") maps to lib/armeabi. Any other value, for example "arm64-v8a" or
        // "x86_64", makes the method return false without copying.
        String abi = Build.CPU_ABI;
        String libFileName = "lib" + libName + ".so";
        if ("x86".equals(abi)) {
            libPath = "lib/x86/" + libFileName;
        } else if (abi.startsWith("armeabi")) {
            libPath = "lib/armeabi/" + libFileName;
        } else {
            Logger.w("apse is not support for this mode: " + abi);
            libPath = null;
        }
        if (libPath == null) {
            return false;
        }
        try {
            libDir = new File(baseDir + File.separator + dirName);
            try {
                libFile = new File(libDir.toString() + File.separator + libFileName);
                Logger.d("libSE:" + libFile.toString());
            } catch (Exception e) {
                Logger.e(e.toString());
            }
        } catch (Exception e) {
            Logger.e(e.toString());
            libDir = null;
        }
        // libFile stays null only if building the path threw, so the method gives up there.
        if (libFile == null) {
            return false;
        }
        // An existing file is reused as is, without checking its contents.
        if (libFile.exists()) {
            Logger.d("file " + libFile.toString() + " is exist");
            return true;
        }
        // Deletes every entry whose name starts with dirName, then recreates the directory so
        // copyStream can create the file inside it.
        cleanOldLibs(baseDir, dirName);
        libDir.mkdirs();
        return copyLibFromApk(baseDir, libPath, libFileName, libFile);
    }

    private void cleanOldLibs(String dirPath, String prefix) {
        try {
            for (File file : new File(dirPath).listFiles(new PrefixFileFilter(prefix))) {
                FileTool.delete(file);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    private static boolean copyLibFromApk(String dirPath, String libPath, String libFileName, File target) {
        Logger.d("libPath = " + libPath);
        boolean copied = false;
        // The library is read as a class loader resource, using the APK-relative path chosen in
        // prepareLibrary, e.g. "lib/armeabi/libsec_sdk.so".
        InputStream resourceAsStream = NativeLibLoader.class.getClassLoader().getResourceAsStream(libPath);
        if (resourceAsStream != null) {
            // A null dirPath is only logged; the copy still goes to target.
            if (dirPath == null) {
                Logger.e("apse file can't be null...");
            }
            copied = copyStream(resourceAsStream, target);
            try {
                resourceAsStream.close();
            } catch (IOException e) {
                Logger.e(e.toString());
            }
        } else {
            Logger.w("error: can't find " + libFileName + " in apk");
        }
        return copied;
    }

    private static boolean copyStream(InputStream inputStream, File file) {
        boolean copied = false;
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            bufferedInputStream = new BufferedInputStream(inputStream);
            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            // Copies in 512-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[512];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
            }
            bufferedOutputStream.flush();
            fileOutputStream.flush();
            copied = true;
        } catch (IOException e) {
            Logger.e(e.toString());
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
                Logger.e(e.toString());
                copied = false;
            }
        }
        // Removing a partial file keeps prepareLibrary from later treating it as an existing,
        // usable library.
        if (!copied) {
            file.delete();
        }
        return copied;
    }
}
