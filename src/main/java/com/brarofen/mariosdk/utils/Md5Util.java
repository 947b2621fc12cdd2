/*
 * Hashes a string with MD5 into 32 lowercase hex characters; md5Concat hashes the plain joined
 * string.
 */
package com.brarofen.mariosdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具方法.
 */
public class Md5Util {

  /**
   * 返回字符串的MD5.
   */
  public static final String md5(String str) {
    String result;
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      // getBytes uses the platform default charset, so the hash of non-ASCII text depends on that
      // charset. A null str throws NullPointerException.
      digest.update(str.getBytes());
      byte messageDigest[] = digest.digest();
      StringBuffer hexString = new StringBuffer();
      for (int i = 0; i < messageDigest.length; i++) {
        String hex = Integer.toHexString(0xFF & messageDigest[i]);
        // Pads single-digit bytes, so 0x0a becomes "0a" rather than "a".
        while (hex.length() < 2) {
          hex = "0" + hex;
        }
        hexString.append(hex);
      }
      result = hexString.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      result = "";
    }
    return result;
  }

  /**
   * 返回in1+in2的MD5.
   */
  public static final String md5Concat(String in1, String in2) {
    // Nothing separates the parts: ("ab","c") and ("a","bc") give the same hash.
    return md5(in1 + in2);
  }
}
