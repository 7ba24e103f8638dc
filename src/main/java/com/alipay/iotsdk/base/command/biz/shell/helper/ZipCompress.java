package com.alipay.iotsdk.base.command.biz.shell.helper;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a file or a directory tree. Entry names start with the source's own name, so a directory
 * "logs" gives entries "logs/", "logs/a.txt", ...
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Product = "IoTSDK-Base", Level = "base-component")
public class ZipCompress {

    private final String zipFileName;
    private final String sourceFileName;

    public ZipCompress(String zipFileName, String sourceFileName) {
        this.zipFileName = zipFileName;
        this.sourceFileName = sourceFileName;
    }

    public void zip() throws Exception {
        File source = new File(sourceFileName);
        if (!source.exists()) {
            throw new FileNotFoundException(sourceFileName);
        }
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileName));
        try {
            compress(out, source, source.getName());
        } finally {
            out.close();
        }
    }

    private void compress(ZipOutputStream out, File file, String entryName) throws Exception {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    compress(out, child, entryName + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }
}
