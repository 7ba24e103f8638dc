package com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl;

import android.util.Base64;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class SecurityTool {

    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * AES/CBC/PKCS5Padding with the key's UTF-8 bytes as the AES key, so the key must be 16, 24 or
     * 32 characters of ASCII; anything else throws.
     */
    public static byte[] aesEncryptCBC(String key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
