package com.brarofen.mariosdk.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES on text, keyed by the MD5 of the given key; the cipher text is Base64. A text that doesn't
 * decrypt gives null.
 */
public class StringCrypter {
  private final SecretKeySpec key;

  public StringCrypter(String key) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
      this.key = new SecretKeySpec(digest, "AES");
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public String encrypt(String text) {
    try {
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, key);
      return Base64Util.encode(cipher.doFinal(text.getBytes("UTF-8")));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public String decrypt(String text) {
    try {
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, key);
      return new String(cipher.doFinal(Base64Util.decode(text)), "UTF-8");
    } catch (Exception e) {
      return null;
    }
  }
}
