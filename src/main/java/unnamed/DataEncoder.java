/*
 * Static helpers used around requests: locale switching, message ids, the app settings shortcut,
 * lookup in extra data, Base64 of the national id, the device id, a timestamp, amount
 * normalization and a root check. None keeps state of its own; each call reads its arguments or
 * the platform afresh.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;

import solsaria.com.mpaycore.model.ExtraDataModel;

public class DataEncoder {
  private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
          "/system/sd/xbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"};

  /**
   * Applies the language to the default locale and to the resources of the context and of its
   * application, so screens created afterwards show it.
   */
  public static void setLocale(String lang, Context context) {
    Locale locale = new Locale(lang);
    Locale.setDefault(locale);
    updateLocale(context.getResources(), locale);
    updateLocale(context.getApplicationContext().getResources(), locale);
  }

  private static void updateLocale(Resources resources, Locale locale) {
    Configuration configuration = resources.getConfiguration();
    // The configuration is changed in place and handed back, so the resources pick up strings for
    // the new locale.
    configuration.setLocale(locale);
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
  }

  public static String getMessageId(Context context) {
    // A new random UUID on each call, in its 36-character dashed form, so no two requests share an
    // id.
    return UUID.randomUUID().toString();
  }

  /**
   * Opens this app's page in the system settings, where a permanently denied permission can be
   * granted.
   */
  public static void openAppSettings(Context context) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.getPackageName(), null));
    context.startActivity(intent);
  }

  /**
   * The value stored under key in the extra data, or null when no entry has that key.
   */
  public static String findExtraValue(String key, List<ExtraDataModel> extraData) {
    // The first entry whose key matches wins. key must not be null; a null item key simply fails
    // to match.
    for (ExtraDataModel item : extraData) {
      if (key.equals(item.getKey())) {
        return item.getValue();
      }
    }
    return null;
  }

  /**
   * The national id as the server takes it: Base64 of its UTF-8 bytes.
   */
  public static String encode(String nationalId) {
    // For example "4234567890" becomes "NDIzNDU2Nzg5MA==". The single-argument encode adds no line
    // breaks, and Base64 output is ASCII, so decoding it as US-ASCII is exact.
    return new String(Base64.encodeBase64(nationalId.getBytes(StandardCharsets.UTF_8)), StandardCharsets.US_ASCII);
  }

  public static String getDeviceId(Context context) {
    // The tests set this value through Settings.Secure, so requests carry a known device id.
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /**
   * Date first (its first 10 characters), then the time.
   */
  public static String getTimestamp(Context context) {
    // Locale.ENGLISH keeps the digits ASCII even after setLocale has switched to Arabic. The
    // result is always 19 characters, in the device's time zone.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
  }

  /**
   * Rewrites an amount formatted in the current locale with ASCII digits and a '.' separator,
   * e.g. Arabic "١٠٫٧٥٠" becomes "10.750".
   */
  public static String formatAmount(String amount) {
    StringBuilder builder = new StringBuilder();
    for (char c : amount.toCharArray()) {
      if (Character.isDigit(c)) {
        // Character.digit gives the value of any Unicode decimal digit, such as an Arabic-Indic
        // seven, and forDigit turns that value back into the ASCII character.
        builder.append(Character.forDigit(Character.digit(c, 10), 10));
      } else {
        // Every ',' becomes '.', whatever its role, as does U+066B; every other character passes
        // through untouched.
        builder.append(c == ',' || c == '\u066B' ? '.' : c);
      }
    }
    return builder.toString();
  }

  /**
   * False on a rooted device: a test-keys build or an su binary in place.
   */
  public static boolean isDeviceSecure() {
    // Build.TAGS can be null, hence the check before contains.
    if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
      return false;
    }
    // Stops at the first path that exists; a single su binary or Superuser package is enough to
    // report the device as not secure.
    for (String path : SU_PATHS) {
      if (new File(path).exists()) {
        return false;
      }
    }
    return true;
  }
}
