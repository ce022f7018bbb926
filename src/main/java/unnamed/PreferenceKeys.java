package unnamed;

/**
 * SharedPreferences keys of the certificate asset names that SecurityPreferences keeps.
 */
public final class PreferenceKeys {
  public static final String SERVER_CERTIFICATE = "token";
  public static final String SIGNING_CERTIFICATE = "secondaryToken";
}
