/*
 * Turns a list of QR field models into one payload string. Each field is written as tag, two-digit
 * length and value in list order, and then the CRC tag and its length are added before the
 * checksum step.
 */
package unnamed;

import java.util.List;

public class QrPayloadBuilder {


    public static String encode(List<QrFieldModel> fieldModels) {
        StringBuilder stringBuilder = buildFieldString(fieldModels);
        String payload = stringBuilder.toString();
        // The CRC tag and its length are part of the checksummed data
        payload += QrFieldTag.CRC.code + "04";
        // The returned text is whatever CrcUtils.appendCrc produces from the payload.
        return CrcUtils.appendCrc(payload);
    }

    public static StringBuilder buildFieldString(List<QrFieldModel> fieldModels) {
        StringBuilder builder = new StringBuilder();

        for (QrFieldModel fieldModel : fieldModels) {
            String lengthText = String.valueOf(fieldModel.getLength());

            // Lengths 0 to 9 get a leading zero, so 5 becomes 05; lengths of 10 or more are
            // written as they are. Example: tag 54, length 5 and value 10.00 give 540510.00.
            if (fieldModel.getLength() < 10) {
                lengthText = "0" + fieldModel.getLength();
            }
            builder.append(fieldModel.getFieldTag().code);
            builder.append(lengthText);
            builder.append(fieldModel.getValue());
        }

        return builder;
    }

}
