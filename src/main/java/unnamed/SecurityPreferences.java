/*
 * Reads and writes a few security values in the app's default SharedPreferences: the server and
 * signing certificates, a develop-mode flag and a checksum. The SharedPreferences object is
 * static, so every instance shares it. getInstance hands out one lazily built instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SecurityPreferences {
  private static SecurityPreferences instance;
  private static SharedPreferences prefs;

  public SecurityPreferences(Context context) {
    // Only the first construction uses its context; later ones reuse the stored prefs until the
    // field is cleared.
    if (prefs == null)
      prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public static SecurityPreferences getInstance(Context context) {
    if (instance == null)
      instance = new SecurityPreferences(context);
    return instance;
  }

  public String getServerCertificate() {
    // An empty string when nothing has been stored yet; HttpPostTask passes this value to
    // TrustedSslContext.
    return prefs.getString(PreferenceKeys.TOKEN, "");
  }

  public void setServerCertificate(String serverCertificate) {
    // apply updates the in-memory values at once and writes to disk in the background; the same
    // holds for every setter here.
    prefs.edit().putString(PreferenceKeys.TOKEN, serverCertificate).apply();
  }

  public void setDevelopMode(boolean enabled) {
    prefs.edit().putBoolean("developMode", enabled).apply();
  }

  public boolean isDevelopMode() {
    return prefs.getBoolean("developMode", false);
  }

  public String getSigningCertificate() {
    return prefs.getString(PreferenceKeys.SECONDARY_TOKEN, "");
  }

  public void setSigningCertificate(String signingCertificate) {
    prefs.edit().putString(PreferenceKeys.SECONDARY_TOKEN, signingCertificate).apply();
  }

  public String getChecksum() {
    return prefs.getString("checksumcode", "");
  }

  public void setChecksum(String checksum) {
    prefs.edit().putString("checksumcode", checksum).apply();
  }
}
