/*
 * Punycode helpers: the ASCII-compatible prefix as UTF-8 bytes, bias adaptation, and the mapping
 * from digit to letter.
 */
package app.idn;

import okio.ByteString;

public abstract class Punycode {
  public static final ByteString acePrefix;

  static {
    ByteString.Companion companion = ByteString.Companion;
    acePrefix = ByteString.encodeUtf8("xn--");
  }

  public static int adapt(int delta, int count, boolean isFirst) {
    // For example, adapt(1000, 1, true) gives 1000/700 = 1, then 1 + 1/1 = 2, then 2*36/40 = 1;
    // count must be nonzero.
    int scaled = isFirst ? delta / 700 : delta / 2;
    int value = scaled + scaled / count;
    int offset;
    for(offset = 0; value > 455; offset += 36) {
      value /= 35;
    }
    return offset + value * 36 / (value + 38);
  }

  public static int digitToBasic(int digit) {
    // Digits 0-25 map to 'a'-'z' and 26-35 map to '0'-'9', so 27 gives 49, which is '1'.
    if(digit < 26) {
      return digit + 97;
    }
    if(digit < 36) {
      return digit + 22;
    }
    throw new IllegalStateException(("unexpected digit: " + digit).toString());
  }
}
