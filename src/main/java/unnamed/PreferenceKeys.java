/*
 * Key names shared with SecurityPreferences; renaming one orphans any value already stored under
 * the old name.
 */
package unnamed;

/**
 * SharedPreferences keys of the certificate asset names that SecurityPreferences keeps.
 */
public final class PreferenceKeys {
  public static final String TOKEN = "token";
  public static final String SECONDARY_TOKEN = "secondaryToken";
}
