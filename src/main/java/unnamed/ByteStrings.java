package unnamed;

import java.nio.charset.Charset;

public class ByteStrings {

  public static String toUtf8String(final byte[] bytes) {
    return decodeString(bytes, Charsets.UTF_8);
  }

  private static String decodeString(final byte[] bytes, final Charset charset) {
    return bytes == null ? null : new String(bytes, charset);
  }
}
