package com.brarofen.base.utils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a value for the push login: the SHA-1 digest of its UTF-8 bytes, as lower-case hex.
 */
public class SignatureUtils {

  public static String sign(String value) throws IOException {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-1").digest(value.getBytes("UTF-8"));
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) {
        hex.append(String.format("%02x", b & 0xff));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IOException(e);
    }
  }
}
