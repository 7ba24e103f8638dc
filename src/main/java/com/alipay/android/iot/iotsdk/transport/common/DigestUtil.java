/*
 * Computes MD5 digests and HMAC-SHA256 values and renders them as hex text. The MD5 path goes
 * through getDigest and encodeHex with a lowercase or uppercase digit table; the HMAC path builds
 * its hex with byteArrayToHexString and then sets the case.
 */
package com.alipay.android.iot.iotsdk.transport.common;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class DigestUtil {

  private static final String MD5 = "MD5";
  private static final String HMACSHA256 = "HmacSHA256";

  /**
   * Used to build output as hex
   */
  private static final char[] DIGITS_LOWER =
          {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                  'c', 'd', 'e', 'f'};

  /**
   * Used to build output as hex
   */
  private static final char[] DIGITS_UPPER =
          {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
                  'C', 'D', 'E', 'F'};


  public static byte[] md5(byte[] data) {
    return getDigest(MD5).digest(data);
  }

  public static String md5Hex(byte[] data) {
    return md5Hex(data, false);
  }

  public static String md5Hex(String data) {
    if (data == null || data.isEmpty()) {
      return null;
    }
    // The bytes come from the platform default charset.
    return md5Hex(data.getBytes(), false);
  }

  /**
   * Null or empty input returns null rather than the digest of zero bytes.
   */
  public static String md5Hex(byte[] data, boolean isUpperCase) {
    if (data == null || data.length <= 0) {
      return null;
    }
    return encodeHex(md5(data), isUpperCase ? DIGITS_UPPER : DIGITS_LOWER);
  }

  /**
   * Any failure, including a null argument, yields "" instead of an exception.
   */
  public static String hmacSHA256(String key, String src, boolean isUpperCase) {
    String result = "";
    try {
      Mac sha256_HMAC = Mac.getInstance(HMACSHA256);
      SecretKeySpec secret_key = new SecretKeySpec(src.getBytes(), HMACSHA256);
      sha256_HMAC.init(secret_key);
      result = byteArrayToHexString(sha256_HMAC.doFinal(key.getBytes()));
      if (isUpperCase) {
        result = result.toUpperCase();
      } else {
        result = result.toLowerCase();
      }
    } catch (Throwable e) {
    }
    return result;
  }

  private static MessageDigest getDigest(String algorithm) {
    try {
      return MessageDigest.getInstance(algorithm);
    } catch (NoSuchAlgorithmException e) {
      // Turns the checked exception into an unchecked one so md5 needs no throws clause.
      throw new IllegalArgumentException(e);
    }
  }

  private static String encodeHex(byte[] data, char[] toDigits) {
    final int l = data.length;

    // Each byte yields two characters, so the output is twice the input length.
    final char[] out = new char[l << 1];

    int i = 0;
    for (int j = 0; i < l; i++) {
      // High nibble first, then low: byte 0x3A gives "3a" with the lowercase table.
      out[(j++)] = toDigits[((data[i] & 0xF0) >>> 4)];
      out[(j++)] = toDigits[(data[i] & 0xF)];
    }
    return String.valueOf(out);
  }

  private static String byteArrayToHexString(byte[] b) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; b != null && i < b.length; i++) {
      String s = Integer.toHexString(b[i] & 0xFF);
      // toHexString drops a leading zero, so 0x0F prints "f" and is padded to "0f".
      if (s.length() == 1) {
        sb.append('0');
      }
      sb.append(s);
    }
    return sb.toString();
  }
}
