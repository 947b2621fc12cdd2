/*
 * Decodes standard Base64 text into bytes and returns null instead of throwing on malformed input.
 * decode first strips whitespace in place and requires a multiple of four characters. It then
 * converts each full group of four into three bytes through decodeTable, and handles the last
 * group on its own so that it may end with one or two '=' characters. The static block fills the
 * tables before any call.
 */
package com.brarofen.mariosdk.security;

public final class Base64 {

  private static final byte[] decodeTable;
  private static final char[] encodeTable;
  /**
   * Only space, CR, LF and tab are treated as whitespace; other control characters are kept and
   * later rejected as non-Base64.
   */
  private static boolean isWhitespace(char octect) {
    return octect == 32 ||
     octect == '\r' ||
     octect == '\n' ||
     octect == '\t';
  }

  private static boolean isPadding(char octect) {
    return octect == '=';
  }

  private static boolean isBase64Char(char octect) {
    // The range check must come first, because a char of 128 or more would index past the
    // 128-entry table.
    return octect < '\u0080' && decodeTable[octect] != -1;
  }

  public static byte[] decode(String src) {
    if (src == null) return null;
    char chars[] = src.toCharArray();
    int outIdx = 0;
    int srcLen = stripWhitespace(chars);
    // For example, 10 characters left after stripping are rejected, while an empty or
    // whitespace-only input gives zero groups and an empty array.
    if (srcLen % 4 != 0) return null;
    int groups = srcLen / 4;
    if (groups == 0) return new byte[0];
    byte result[] = new byte[3 * groups];
    int idx = 0;
    int i;
    for (i = 0; i < groups - 1; i++) {
      char ch1 = chars[idx++];
      char ch2 = chars[idx++];
      char ch3 = chars[idx++];
      char ch4 = chars[idx++];
      if (!isBase64Char(ch1) || !isBase64Char(ch2) || !isBase64Char(ch3) || !isBase64Char(ch4))
       return null;
      byte v1 = decodeTable[ch1];
      byte v2 = decodeTable[ch2];
      byte v3 = decodeTable[ch3];
      byte v4 = decodeTable[ch4];
      // Four 6-bit values pack into three bytes: v1's six bits plus v2's top two; then v2's low
      // four plus v3's top four; then v3's low two plus all of v4.
      result[outIdx++] = (byte)(v1 << 2 | v2 >> 4);
      result[outIdx++] = (byte)((v2 & 15) << 4 | (v3 >> 2 & 15));
      result[outIdx++] = (byte)(v3 << 6 | v4);
    }

    // the last group may end with one or two padding characters
    char ch1 = chars[idx++];
    char ch2 = chars[idx++];
    if (!isBase64Char(ch1) || !isBase64Char(ch2)) return null;
    byte v1 = decodeTable[ch1];
    byte v2 = decodeTable[ch2];
    char ch3 = chars[idx++];
    char ch4 = chars[idx++];
    if (isBase64Char(ch3) && isBase64Char(ch4))
    {
      byte v3 = decodeTable[ch3];
      byte v4 = decodeTable[ch4];
      result[outIdx++] = (byte)(v1 << 2 | v2 >> 4);
      result[outIdx++] = (byte)((v2 & 15) << 4 | (v3 >> 2 & 15));
      result[outIdx++] = (byte)(v3 << 6 | v4);
      return result;
    } else
    if (isPadding(ch3) && isPadding(ch4))
    {
      // With two pads only one byte comes out, using the top two bits of v2, so v2's low four bits
      // must be zero or the input is rejected.
      if ((v2 & 15) != 0) return null;
      // After the loop, outIdx equals i * 3, so the byte lands just after the full groups.
      byte tmp[] = new byte[i * 3 + 1];
      System.arraycopy(result, 0, tmp, 0, i * 3);
      tmp[outIdx] = (byte)(v1 << 2 | v2 >> 4);
      return tmp;
    } else
    if (isBase64Char(ch3) && isPadding(ch4))
    {
      byte v3 = decodeTable[ch3];
      // With one pad two bytes come out and v3's low two bits are left over; they must be zero.
      if ((v3 & 3) != 0) return null;
      byte tmp[] = new byte[i * 3 + 2];
      System.arraycopy(result, 0, tmp, 0, i * 3);
      tmp[outIdx] = (byte)(v1 << 2 | v2 >> 4);
      tmp[outIdx + 1] = (byte)((v2 & 15) << 4 | (v3 >> 2 & 15));
      return tmp;
    } else
    {
      // Any other mix, such as '=' followed by a data character, is rejected.
      return null;
    }
  }

  private static int stripWhitespace(char data[]) {
    // Moves non-whitespace characters to the front and returns their count; the characters past
    // that count are stale and decode ignores them.
    if (data == null) return 0;
    int wpos = 0;
    for (int i = 0; i < data.length; i++)
     if (!isWhitespace(data[i])) data[wpos++] = data[i];

    return wpos;
  }

  static {
    // Every entry starts at -1 so that characters outside the alphabet fail isBase64Char. Then A–Z
    // map to 0–25, a–z to 26–51, 0–9 to 52–61, '+' to 62 and '/' to 63.
    decodeTable = new byte[128];
    encodeTable = new char[64];
    for (int i = 0; i < decodeTable.length; i++)
     decodeTable[i] = -1;

    for (int i = 65; i <= 90; i++)
     decodeTable[i] = (byte)(i - 65);

    for (int i = 97; i <= 122; i++)
     decodeTable[i] = (byte)(26 + (i - 97));

    for (int i = 48; i <= 57; i++)
     decodeTable[i] = (byte)(52 + (i - 48));

    decodeTable[43] = 62;
    decodeTable[47] = 63;
    // encodeTable holds the same alphabet the other way round, from index to character.
    for (int i = 0; i <= 25; i++)
     encodeTable[i] = (char)(65 + i);

    int i = 0;
    for (int j = 26; i <= 25; j++)
    {
     encodeTable[j] = (char)(97 + i);
     i++;
    }

    i = 0;
    for (int j = 52; i <= 9; j++)
    {
     encodeTable[j] = (char)(48 + i);
     i++;
    }

    encodeTable[62] = 43;
    encodeTable[63] = 47;
  }
}
