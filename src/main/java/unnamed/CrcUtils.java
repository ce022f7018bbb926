/*
 * Computes a 16-bit checksum over a string and appends it as hex.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public class CrcUtils {

  /**
   * Appends the CRC-16/CCITT-FALSE (polynomial 0x1021, initial value 0xFFFF) of the payload's
   * UTF-8 bytes as four upper-case hex digits.
   */
  public static String appendCrc(String payload) {
    int crc = 0xFFFF;
    for (byte b : payload.getBytes(StandardCharsets.UTF_8)) {
      // Masking with 0xFF keeps non-ASCII bytes, which are negative in Java, from sign-extending
      // into the upper bits.
      crc ^= (b & 0xFF) << 8;
      for (int bit = 0; bit < 8; bit++) {
        crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
      }
    }
    // Bits shifted above bit 15 never flow back down, so one mask here is enough; "123456789"
    // yields "12345678929B1".
    return payload + String.format("%04X", crc & 0xFFFF);
  }
}
