/*
 * Static file helpers for writing and reading text, reading raw bytes, creating files and
 * directories, querying size and modification time, and recursive deletion. Most methods report
 * failure through return values such as null, false or 0 rather than exceptions. The text writer
 * and readers swallow I/O errors silently. Only delete logs, and only when its target is missing.
 */
package com.alipay.deviceid.tool.other;

import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * FileTool
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure",ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class FileTool {

    /**
     * 文件写入
     */
    public static void write(String path, String content) {
        // Overwrites the whole file; any failure, including a missing parent directory, is
        // silently ignored, and FileWriter uses the platform default charset.
        File file = new File(path);

        FileWriter writer = null;
        try {
            writer = new FileWriter(file, false);
            writer.write(content);
        } catch (Exception e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 文件读取
     */
    public static String read(String path, String name) {
        // Returns null only when the file is missing; lines are joined with their separators
        // dropped, so "a\nb" reads as "ab", and an I/O error mid-read returns what was read so
        // far.
        StringBuilder rst = new StringBuilder();

        BufferedReader reader = null;
        try {
            File out = new File(path, name);
            if (!out.exists()) {
                return null;
            } else {
                // 指定读取文件时以UTF-8的格式读取
                reader = new BufferedReader(
                        new InputStreamReader(new FileInputStream(out), "UTF-8"));

                String str = null;
                while ((str = reader.readLine()) != null) {
                    rst.append(str);
                }
            }
        } catch (IOException e) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable t) {
            }
        }

        return rst.toString();
    }

    /**
     * @param path 文件路径
     * @return 文件内容
     */
    public static String read(String path) {
        // Same behaviour as the two-argument read, taking one full path.
        StringBuilder rst = new StringBuilder();

        BufferedReader reader = null;
        try {
            File out = new File(path);
            if (!out.exists()) {
                return null;
            } else {
                // 指定读取文件时以UTF-8的格式读取
                reader = new BufferedReader(
                        new InputStreamReader(new FileInputStream(out), "UTF-8"));

                String str = null;
                while ((str = reader.readLine()) != null) {
                    rst.append(str);
                }
            }
        } catch (IOException e) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable t) {
            }
        }

        return rst.toString();
    }

    public static byte[] read2byte(String path) {
        // Null for a blank path, a missing file or any read error, so callers cannot tell these
        // apart.
        if (StringTool.isBlank(path)) {
            return null;
        }

        File out = new File(path);
        if (!out.exists()) {
            return null;
        }

        byte[] res = null;

        InputStream fis = null;
        try {
            fis = new FileInputStream(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // Reads in 10240-byte chunks, copying only the n bytes each read returned.
            byte[] b = new byte[10240];

            for (int n; (n = fis.read(b)) != -1; ) {
                baos.write(b, 0, n);
            }

            fis.close();

            res = baos.toByteArray();
        } catch (Exception e) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        return res;
    }

    /**
     * True only when this call created the file; an existing file or a failure gives false.
     */
    public static boolean create(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                return file.createNewFile();
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }

    /**
     * False when the directory already exists, so false does not mean the path is unusable.
     */
    public static boolean createPath(String path) {
        File dir = new File(path);
        if (dir.exists() == false) {
            return dir.mkdirs();
        }
        return false;
    }

    /**
     * Missing files return 0, the same as empty files.
     */
    public static long getFileSize(String path, String fileName) {
        File file = new File(path, fileName);

        if (file.exists()) {
            return file.length();
        }

        return 0;
    }

    public static long getFileSize(String filePath) {
        File file = new File(filePath);

        if (file.exists()) {
            return file.length();
        }

        return 0;
    }

    public static long getFileLastModify(String filePath) {
        File file = new File(filePath);

        if (file.exists()) {
            // Converts milliseconds to whole seconds; a missing file gives 0.
            return file.lastModified() / 1000;
        }

        return 0;
    }

    //
    // 功能函数
    //

    public static void delete(File file) {
        // Children are deleted depth-first before their directory, because File.delete cannot
        // remove a non-empty directory. When listFiles returns null only the directory delete is
        // attempted, and individual delete results are not checked.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // 取得子文件/夹
                File files[] = file.listFiles();

                if (files != null) {
                    for (File f : files) {
                        delete(f);
                    }
                }

                file.delete();
            }
        } else {
            Logger.d("delete file not exist");
        }
    }
}
