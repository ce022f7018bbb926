/*
 * Flags emulators from the static Build properties alone, with no file or network access.
 */
package unnamed;

import android.os.Build;

public class EmulatorDetector {

  /**
   * True when the build properties are those of an emulator image (generic or unknown builds, the
   * SDK models, the goldfish and ranchu virtual hardware, Genymotion).
   */
  public static boolean isEmulator() {
    // One match is enough. The brand test needs both brand and device to start with "generic", and
    // comparing from the literal keeps a null PRODUCT from throwing.
    return Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for")
            || Build.MANUFACTURER.contains("Genymotion")
            || Build.HARDWARE.contains("goldfish")
            || Build.HARDWARE.contains("ranchu")
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || "google_sdk".equals(Build.PRODUCT);
  }
}
