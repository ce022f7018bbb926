package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Every instance reads the one static SharedPreferences set by whichever constructor call ran
 * first.
 */
public class AppPreferences {

	private static SharedPreferences isSetUp;
	private static AppPreferences appPreferences;

	/**
	 * Later contexts are ignored once the static preferences exist, even through a direct
	 * constructor call.
	 */
	public AppPreferences(Context context) {
		if (isSetUp == null) {
			isSetUp = PreferenceManager.getDefaultSharedPreferences(context);
		}

	}

	public static AppPreferences getInstance(Context context) {

		if (appPreferences == null) {
			appPreferences = new AppPreferences(context);
		}
		return appPreferences;
	}

	public int getLangCode() {
		return isSetUp.getInt("langCode", 1);
	}
	public String getLang() {
		return isSetUp.getString("lang", "en");
	}
	/**
	 * apply() updates the in-memory value immediately and writes to disk asynchronously.
	 */
	public void putInt2(String key, int value) {
		isSetUp.edit().putInt(key, value).apply();
	}
	public void putString2(String key, String value) {
		isSetUp.edit().putString(key, value).apply();
	}

	/**
	 * The configuration sync stores it as a string. With nothing stored, this falls back to DUAL's
	 * value, 1.
	 */
	public int getAuthType() {
		return Integer.parseInt(isSetUp.getString(ConfigKey.AUTH_TYPE.getLabel(), "" + AuthMode.DUAL.getValue()));
	}

	/**
	 * These limits are stored as strings and default to "0"; callers parse them with
	 * Integer.parseInt.
	 */
	public String getPinCodeFixedLength() {
		return isSetUp.getString(ConfigKey.PIN_CODE_FIXEDLENGTH.getLabel(), "0");
	}

	public String getPasswordMin() {
		return isSetUp.getString(ConfigKey.PASSWORD_MIN.getLabel(), "0");
	}

	public String getPasswordMax() {
		return isSetUp.getString(ConfigKey.PASSWORD_MAX.getLabel(), "0");
	}

	public String getCountryCode() { return isSetUp.getString(ConfigKey.COUNTRY_CODE.getLabel(), "");	}

	public String getMobileNumberRegex() { return isSetUp.getString(ConfigKey.MOBILE_NUMBER_REGEX.getLabel(), ""); }

	public String getNationalIdMaxSize() { return isSetUp.getString(ConfigKey.NATIONAL_ID_MAX_SIZE.getLabel(), ""); }

	public String getDecimalDigit(){ return isSetUp.getString(ConfigKey.DECIMAL_DIGIT.getLabel(), ""); }

	public String getDefaultCurrency(){ return isSetUp.getString(ConfigKey.DEFAULT_CURRENCY.getLabel(), ""); }

	public String getMobileNumberHint(){ return isSetUp.getString(ConfigKey.MOBILE_NUMBER_HINT.getLabel(), ""); }

	/**
	 * These keys default to null, unlike the ConfigKey getters above.
	 */
	public String getServiceName(){
		return isSetUp.getString("servicename",null);
	}
	public String getCityCode(){
		return isSetUp.getString("cityCode",null);
	}
	public String getPostalCode(){
		return isSetUp.getString("postalCode",null);
	}
	public String getCorporateName(){
		return isSetUp.getString("corporateName",null);
	}
	public String getStoredCountryCode(){
		return isSetUp.getString("countryCode",null);
	}

	public String getMobileNumber(){
		return isSetUp.getString("mobileNumber",null);
	}
	public String getField26(){
		return isSetUp.getString(ConfigKey.FIELD26.getLabel(), "");
	}

	public String getField80(){
		return isSetUp.getString(ConfigKey.FIELD80.getLabel(), "");
	}

}
