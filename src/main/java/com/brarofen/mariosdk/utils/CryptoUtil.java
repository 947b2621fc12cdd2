package com.brarofen.mariosdk.utils;

/**
 * Keyed byte cipher: each byte is XORed with the key repeated; an empty key leaves the data as it
 * is. Applying it twice with the same key gives the data back.
 */
public class CryptoUtil {
  public static byte[] encrypt(byte[] key, byte[] data) {
    byte[] out = new byte[data.length];
    for (int i = 0; i < data.length; i++) {
      out[i] = key == null || key.length == 0 ? data[i] : (byte) (data[i] ^ key[i % key.length]);
    }
    return out;
  }
}
