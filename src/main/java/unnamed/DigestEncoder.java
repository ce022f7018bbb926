package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Base64 with the standard alphabet, '=' padding and no line breaks.
 */
public class DigestEncoder extends BaseNCodec {
  private static final byte[] ALPHABET =
          "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);

  public DigestEncoder() {
    super(3, 4, 0, 0);
  }

  public static byte[] encode(byte[] data) {
    return new DigestEncoder().decode(data);
  }

  /**
   * Turns every three bytes into four characters; a negative length ends the input and writes
   * the padded last group.
   */
  @Override
  void encode(byte[] data, int offset, int length, CodecContext context) {
    if (context.eof) {
      return;
    }
    if (length < 0) {
      context.eof = true;
      byte[] buffer = ensureBuffer(4, context);
      int bits = context.ibitWorkArea;
      if (context.modulus == 1) {
        buffer[context.pos++] = ALPHABET[(bits >> 2) & 0x3F];
        buffer[context.pos++] = ALPHABET[(bits << 4) & 0x3F];
        buffer[context.pos++] = pad;
        buffer[context.pos++] = pad;
      } else if (context.modulus == 2) {
        buffer[context.pos++] = ALPHABET[(bits >> 10) & 0x3F];
        buffer[context.pos++] = ALPHABET[(bits >> 4) & 0x3F];
        buffer[context.pos++] = ALPHABET[(bits << 2) & 0x3F];
        buffer[context.pos++] = pad;
      }
      return;
    }
    for (int i = 0; i < length; i++) {
      byte[] buffer = ensureBuffer(4, context);
      context.modulus = (context.modulus + 1) % 3;
      context.ibitWorkArea = (context.ibitWorkArea << 8) + (data[offset++] & 0xFF);
      if (context.modulus == 0) {
        buffer[context.pos++] = ALPHABET[(context.ibitWorkArea >> 18) & 0x3F];
        buffer[context.pos++] = ALPHABET[(context.ibitWorkArea >> 12) & 0x3F];
        buffer[context.pos++] = ALPHABET[(context.ibitWorkArea >> 6) & 0x3F];
        buffer[context.pos++] = ALPHABET[context.ibitWorkArea & 0x3F];
      }
    }
  }

  @Override
  protected boolean isInAlphabet(byte value) {
    for (byte letter : ALPHABET) {
      if (letter == value) {
        return true;
      }
    }
    return false;
  }
}
