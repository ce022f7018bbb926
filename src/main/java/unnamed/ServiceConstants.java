/*
 * Holds static strings for web service access: two endpoint base addresses, two certificate file
 * names, a channel code, a provider name and an operation key name. The fields are public and not
 * final, so any code can reassign them.
 */
package unnamed;

public final class ServiceConstants {
	
	public static String serviceUrl = "https://apps.telco.example/mpay/soap/process/operation?";
	public static String bankedServiceUrl = "https://apps.telco.example/mpay/soap/banked/operation?";
	public static String joCertFile = "jo.zain.com_2021.cer";
	public static String mpayCertFile = "mpay3.cer";
	public static String channelCode = "C";
	public static String providerName = "Telco";
	public static String operationKeyName = "OPERATION_KEY";

}
