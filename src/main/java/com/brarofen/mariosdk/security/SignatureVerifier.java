/*
 * Checks a SHA1WithRSA signature over the UTF-8 bytes of data, with the public key given as Base64
 * X.509 text and the signature as Base64. Any exception along the way, such as a malformed key or
 * Base64 that decodes to null, is printed and reported as false.
 */
package com.brarofen.mariosdk.security;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {

  public static boolean verify(String data, String sign, String publicKey) {
    try {
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      byte[] encodedKey = Base64.decode(publicKey);
      PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

      Signature signature = Signature.getInstance("SHA1WithRSA");
      signature.initVerify(pubKey);

      signature.update(data.getBytes("utf-8"));
      return signature.verify(Base64.decode(sign));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

}
