package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Decodes a byte array as UTF-8 text; null input gives null rather than an exception.
 */
public class ByteStrings {

  public static String toUtf8String(final byte[] bytes) {
    return decodeString(bytes, StandardCharsets.UTF_8);
  }

  private static String decodeString(final byte[] bytes, final Charset charset) {
    return bytes == null ? null : new String(bytes, charset);
  }
}
