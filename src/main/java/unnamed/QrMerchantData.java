/*
 * A plain holder filled through setters and read directly by QrDataEncoder, which is in the same
 * package. Every field starts null, and a null or empty field is left out of the payload.
 */
package unnamed;

/**
 * The merchant's values that QrDataEncoder writes into the national QR payload.
 */
public class QrMerchantData {
    /**
     * Null makes the payload a static code, POIM "11".
     */
    String amount;
    /**
     * Written under MERCHANT_CITY.
     */
    String cityCode;
    String countryCode;
    String corporateName;
    /**
     * Written under MERCHANT_TX_IDENTIFIER.
     */
    String field26;
    String merchantCategoryCode;
    String postalCode;
    /**
     * Written as TERMINAL_DEVICE_ID inside the additional data.
     */
    String serviceName;
    /**
     * Written as ELEMENT05 inside the additional data; date goes to ELEMENT08 next to it.
     */
    String timestamp;
    String date;
    /**
     * Written under GUID, the last field added before the payload is built.
     */
    String field80;
    String mobileNumber;
    String currencyCode;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public void setField26(String field26) {
        this.field26 = field26;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setField80(String field80) {
        this.field80 = field80;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
