package com.brarofen.account.util;

public class PhoneNumberFormatter {

  /** The number with its separators (spaces, dashes, brackets, dots) taken out; a leading + stays. */
  public static String normalize(String number) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < number.length(); i++) {
      char c = number.charAt(i);
      if (Character.isDigit(c) || (c == '+' && sb.length() == 0))
        sb.append(c);
    }
    return sb.toString();
  }
}
