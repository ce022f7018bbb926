package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences2 {
  private static AppPreferences2 instance;
  private static SharedPreferences prefs;

  public AppPreferences2(Context context) {
    if (prefs == null)
      prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public static AppPreferences2 getInstance(Context context) {
    if (instance == null)
      instance = new AppPreferences2(context);
    return instance;
  }

  public String getSavedToken() {
    return prefs.getString(PreferenceKeys.TOKEN, "");
  }

  public void setSavedToken(String savedToken) {
    prefs.edit().putString(PreferenceKeys.TOKEN, savedToken).apply();
  }

  public void setDevelopMode(boolean enabled) {
    prefs.edit().putBoolean("developMode", enabled).apply();
  }

  public boolean isDevelopMode() {
    return prefs.getBoolean("developMode", false);
  }

  public String getSecondaryToken() {
    return prefs.getString(PreferenceKeys.SECONDARY_TOKEN, "");
  }

  public void setSecondaryToken(String secondaryToken) {
    prefs.edit().putString(PreferenceKeys.SECONDARY_TOKEN, secondaryToken).apply();
  }

  public String getChecksum() {
    return prefs.getString("checksumcode", "");
  }

  public void setChecksum(String checksum) {
    prefs.edit().putString("checksumcode", checksum).apply();
  }
}
