package unnamed;

/**
 * Holds fixed integer resource identifiers as plain constants, grouped by kind.
 */
public final class ResourceIds {
  /**
   * Each int[] lists the attribute ids of one styleable, and the int constants named after it are
   * indexes into that array. FontFamilyFont_android_fontStyle = 2 selects the third entry of
   * FontFamilyFont. The indexes must stay in step with the array order.
   */
  public static final class FontStyleables {
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_font = 3;
    public static final int FontFamilyFont_fontStyle = 4;
    public static final int FontFamilyFont_fontWeight = 5;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    /**
     * Order matters: the FontFamily_* constants 0 to 5 index these six entries in turn.
     */
    public static final int[] FontFamily = { 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741 };
    /**
     * The index constants do not follow declaration order here: android_fontWeight is 1 and
     * android_fontStyle is 2.
     */
    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130968734, 2130968742, 2130968743 };
  }
  /**
   * View id constants; each value is only compared by identity, so values must stay unique within
   * the group.
   */
  public static final class ViewIds {
    public static final int action_container = 2131296274;
    public static final int action_divider = 2131296276;
    public static final int action_image = 2131296277;
    public static final int action_text = 2131296285;
    public static final int actions = 2131296286;
    public static final int async = 2131296293;
    public static final int blocking = 2131296297;
    public static final int chronometer = 2131296325;
    public static final int forever = 2131296390;
    public static final int icon = 2131296394;
    public static final int icon_group = 2131296395;
    public static final int info = 2131296405;
    public static final int italic = 2131296407;
    public static final int line1 = 2131296416;
    public static final int line3 = 2131296417;
    public static final int normal = 2131296433;
    public static final int notification_background = 2131296434;
    public static final int notification_main_column = 2131296435;
    public static final int notification_main_column_container = 2131296436;
    public static final int right_icon = 2131296457;
    public static final int right_side = 2131296458;
    public static final int tag_transition_group = 2131296501;
    public static final int text = 2131296502;
    public static final int text2 = 2131296503;
    public static final int time = 2131296509;
    public static final int title = 2131296511;
  }
}
