/*
 * Computes MD5 digests of a file or an input stream as lowercase hex strings, reading 8 KB at a
 * time. Neither method throws: on failure each prints the stack trace and returns ZERO_DIGEST.
 */
package com.alipay.iot.bpaas.api.abcp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {
  public static final char[] HEX_DIGITS =
      new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
  public static final String ZERO_DIGEST = "0000000000000000";

  public static String toHex(byte[] bytes) {
    final StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (int i = 0; i < bytes.length; i++) {
      // Masking before the shift keeps the sign bits out. Byte 0xAB is -85: (-85 & 0xf0) >>> 4 is
      // 10, giving 'a', and -85 & 0x0f is 11, giving 'b'.
      sb.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
      sb.append(HEX_DIGITS[bytes[i] & 0x0f]);
    }
    return sb.toString();
  }

  /**
   * 获取文件的md5码
   */
  public static String fileMd5(String filePath) {
    // Stays ZERO_DIGEST if opening, reading or hashing fails.
    String digest = ZERO_DIGEST;
    FileInputStream in = null;
    try {
      in = new FileInputStream(filePath);
      byte[] buffer = new byte[8192];
      int len;
      MessageDigest digester;
      digester = MessageDigest.getInstance("MD5");

      while ((len = in.read(buffer)) != -1) {
        digester.update(buffer, 0, len);
      }

      byte[] digestBinary = digester.digest();
      digest = toHex(digestBinary);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // The stream is closed whether or not hashing succeeded, and a failed close is only printed.
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return digest;
  }

  /**
   * 获取输入流的md5码
   */
  public static String streamMd5(InputStream inputStream) {
    // The stream is read to its end but not closed, so the caller keeps ownership of it.
    String digest = ZERO_DIGEST;
    try {
      byte[] buffer = new byte[8192];
      int len;
      MessageDigest digester = MessageDigest.getInstance("MD5");
      while ((len = inputStream.read(buffer)) != -1) {
        digester.update(buffer, 0, len);
      }

      byte[] digestBinary = digester.digest();
      digest = toHex(digestBinary);
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return digest;
  }
}
