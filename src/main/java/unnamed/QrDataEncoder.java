/*
 * Turns a QrMerchantData into a payload string. It collects tagged fields in a fixed order and
 * hands them to QrPayloadBuilder. The additional data is serialized first and nested as one field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the merchant's values out as tag-length-value fields and builds the payload with its CRC.
 * Empty values are left out, so the amount appears only once one was entered.
 */
public class QrDataEncoder {

    public String encode(QrMerchantData data) {
        List<QrFieldModel> fields = new ArrayList<>();
        // The order of these calls is the order of the fields in the payload.
        addField(fields, QrFieldTag.VERSION, "01");
        // "11" is a static code, "12" a code for one payment of a given amount.
        addField(fields, QrFieldTag.POIM, data.amount == null ? "11" : "12");
        addField(fields, QrFieldTag.MERCHANT_TX_IDENTIFIER, data.field26);
        addField(fields, QrFieldTag.MERCHANT_CATEGORY_CODE, data.merchantCategoryCode);
        addField(fields, QrFieldTag.TRANSACTION_CURRENCY_CODE, data.currencyCode);
        addField(fields, QrFieldTag.TRANSACTION_AMOUNT, data.amount);
        addField(fields, QrFieldTag.COUNTRY_CODE, data.countryCode);
        addField(fields, QrFieldTag.MERCHANT_NAME, data.corporateName);
        addField(fields, QrFieldTag.MERCHANT_CITY, data.cityCode);
        addField(fields, QrFieldTag.POSTAL_CODE, data.postalCode);

        // The four sub-fields go into their own list; that list is turned into one string, which
        // becomes the value of a single ADDITIONAL_DATA field.
        List<QrFieldModel> additionalData = new ArrayList<>();
        addField(additionalData, QrFieldTag.MOBILE_NUMBER, data.mobileNumber);
        addField(additionalData, QrFieldTag.ELEMENT05, data.timestamp);
        addField(additionalData, QrFieldTag.TERMINAL_DEVICE_ID, data.serviceName);
        addField(additionalData, QrFieldTag.ELEMENT08, data.date);
        addField(fields, QrFieldTag.ADDITIONAL_DATA, QrPayloadBuilder.buildFieldString(additionalData).toString());

        addField(fields, QrFieldTag.GUID, data.field80);
        return QrPayloadBuilder.encode(fields);
    }

    private static void addField(List<QrFieldModel> fields, QrFieldTag tag, String value) {
        // Null and empty values both drop the field, so no tag is written with a zero length.
        if (value == null || value.isEmpty()) {
            return;
        }
        QrFieldModel field = new QrFieldModel();
        field.setFieldTag(tag);
        field.setValue(value);
        // Counts UTF-16 chars, not encoded bytes; "newshop" gives 7.
        field.setLength(value.length());
        fields.add(field);
    }
}
