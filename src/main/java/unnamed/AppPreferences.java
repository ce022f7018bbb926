/*
 * Reads and writes values in the application's default SharedPreferences through one process-wide
 * handle. The first constructor call opens the store from its Context, and every later instance
 * reuses it, so later Contexts are ignored. Configuration getters look up strings under ConfigKey
 * labels, while the user-detail getters use fixed literal keys. Writes go through apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

	/**
	 * Static and filled only while null, so all instances share the store opened by the first
	 * construction.
	 */
	private static SharedPreferences preferences;
	private static AppPreferences appPreferences;

	public AppPreferences(Context context) {
		if (preferences == null) {
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}

	}

	public static AppPreferences getInstance(Context context) {

		if (appPreferences == null) {
			appPreferences = new AppPreferences(context);
		}
		// Returns the one shared instance made on the first call.
		return appPreferences;
	}

	public int getLangCode() {
		return preferences.getInt("langCode", 1);
	}
	public String getLang() {
		return preferences.getString("lang", "en");
	}
	/**
	 * apply updates the in-memory map at once and writes to disk in the background, so a following
	 * getter already sees the new value.
	 */
	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}
	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	/**
	 * The configuration sync stores it as a string. With nothing stored, this falls back to DUAL's
	 * value, 1.
	 */
	public int getAuthType() {
		// Integer.parseInt throws NumberFormatException if the stored text is not an integer, and
		// a value written with putInt under this label makes getString throw ClassCastException.
		return Integer.parseInt(preferences.getString(ConfigKey.AUTH_TYPE.getLabel(), "" + AuthMode.DUAL.getValue()));
	}

	public String getPinCodeFixedLength() {
		return preferences.getString(ConfigKey.PIN_CODE_FIXEDLENGTH.getLabel(), "0");
	}

	public String getPasswordMin() {
		return preferences.getString(ConfigKey.PASSWORD_MIN.getLabel(), "0");
	}

	public String getPasswordMax() {
		return preferences.getString(ConfigKey.PASSWORD_MAX.getLabel(), "0");
	}

	public String getCountryCode() { return preferences.getString(ConfigKey.COUNTRY_CODE.getLabel(), "");	}

	public String getMobileNumberRegex() { return preferences.getString(ConfigKey.MOBILE_NUMBER_REGEX.getLabel(), ""); }

	public String getNationalIdMaxSize() { return preferences.getString(ConfigKey.NATIONAL_ID_MAX_SIZE.getLabel(), ""); }

	public String getDecimalDigit(){ return preferences.getString(ConfigKey.DECIMAL_DIGIT.getLabel(), ""); }

	public String getDefaultCurrency(){ return preferences.getString(ConfigKey.DEFAULT_CURRENCY.getLabel(), ""); }

	public String getMobileNumberHint(){ return preferences.getString(ConfigKey.MOBILE_NUMBER_HINT.getLabel(), ""); }

	/**
	 * These user-detail getters return null when the key is absent, unlike the configuration
	 * getters, which fall back to an empty string or "0".
	 */
	public String getServiceName(){
		return preferences.getString("servicename",null);
	}
	public String getCityCode(){
		return preferences.getString("cityCode",null);
	}
	public String getPostalCode(){
		return preferences.getString("postalCode",null);
	}
	public String getCorporateName(){
		return preferences.getString("corporateName",null);
	}
	/**
	 * Reads the literal key countryCode, a different entry from the ConfigKey label read by
	 * getCountryCode, so the two values never share storage.
	 */
	public String getStoredCountryCode(){
		return preferences.getString("countryCode",null);
	}

	public String getMobileNumber(){
		return preferences.getString("mobileNumber",null);
	}
	public String getField26(){
		return preferences.getString(ConfigKey.FIELD26.getLabel(), "");
	}

	public String getField80(){
		return preferences.getString(ConfigKey.FIELD80.getLabel(), "");
	}

}
