/*
 * Robolectric tests of the national QR screen and the QR payload helpers. decode reads the bitmap
 * in the screen's image view and turns it back into payload text with ZXing. fields splits that
 * text into tag/value pairs, each written as a two-digit tag, a two-digit length and then the
 * value. The screen test compares the decoded fields with shop1's stored merchant data. The second
 * test checks CrcUtils, QrPayloadBuilder and QrDataEncoder directly.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melsalia.merchent.ui.Home.HomeActivity;
import com.melsalia.merchent.ui.nationalQRCode.NationalQRCodeActivity;
import com.solsaria.zain.merchant.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CrcUtils;
import unnamed.QrDataEncoder;
import unnamed.QrFieldModel;
import unnamed.QrFieldTag;
import unnamed.QrMerchantData;
import unnamed.QrPayloadBuilder;

@RunWith(RobolectricTestRunner.class)
public class NationalQrTest extends AppTestSupport {

    // Tile 3 shows a QR of the stored merchant's TLV payload with a valid CRC; an amount appears once typed and regenerated, and goes once cleared.
    @Test
    public void nationalQrCodeCarriesTheMerchantDataAndTheTypedAmount() throws Exception {
        HomeActivity home = signIn("shop1", "pass1234");
        tapItem(home.recyclerView, 3);
        NationalQRCodeActivity screen = launch(nextStarted());
        String payload = decode(screen);
        Map<String, String> fields = fields(payload);
        // The payload opens with tag 00, length 02 and value 01.
        assertTrue(payload.startsWith("000201"));
        assertEquals("Shop One Trading", fields.get("59"));
        assertEquals("AMMAN", fields.get("60"));
        assertEquals("JO", fields.get("58"));
        assertEquals("6012", fields.get("52"));
        assertEquals("400", fields.get("53"));
        assertFalse(fields.containsKey("54"));
        // The last four characters must be the CRC over everything before them, including the "63"
        // tag and its length.
        assertEquals(CrcUtils.appendCrc(payload.substring(0, payload.length() - 4)), payload);

        type(screen, R.id.et_amount, "10.500");
        click(screen.findViewById(R.id.btn_generateQr));
        payload = decode(screen);
        assertEquals("10.500", fields(payload).get("54"));
        assertEquals(CrcUtils.appendCrc(payload.substring(0, payload.length() - 4)), payload);

        // Clearing the amount and regenerating drops tag 54 again.
        type(screen, R.id.et_amount, "");
        click(screen.findViewById(R.id.btn_generateQr));
        assertFalse(fields(decode(screen)).containsKey("54"));
    }

    // CRC-16/CCITT-FALSE check value, two-digit lengths with the CRC tag appended, empty values left out.
    @Test
    public void qrPayloadRules() {
        // 29B1 is the CRC-16/CCITT-FALSE check value for "123456789", appended as four upper-case
        // hex digits.
        assertEquals("12345678929B1", CrcUtils.appendCrc("123456789"));

        // Traced: "00" + "05" + "01234", then "59" + "12" + the 12-character name. The builder
        // then adds "6304" and the CRC.
        String fields = "000501234" + "5912Shop One Ltd";
        assertEquals(CrcUtils.appendCrc(fields + "6304"),
                QrPayloadBuilder.encode(Arrays.asList(field(QrFieldTag.VERSION, "01234"), field(QrFieldTag.MERCHANT_NAME, "Shop One Ltd"))));

        QrMerchantData data = new QrMerchantData();
        data.setCountryCode("JO");
        data.setCorporateName("");
        data.setMobileNumber("");
        // The empty corporate name and mobile number are left out, while "010211" still appears
        // although it is not set here.
        assertEquals(CrcUtils.appendCrc("000201" + "010211" + "5802JO" + "6304"), new QrDataEncoder().encode(data));
    }

    /**
     * The length is taken from the value, and the builder writes it as two digits.
     */
    private static QrFieldModel field(QrFieldTag tag, String value) {
        QrFieldModel field = new QrFieldModel();
        field.setFieldTag(tag);
        field.setValue(value);
        field.setLength(value.length());
        return field;
    }

    /**
     * The pixels are copied row by row, with the width as the stride, into ARGB ints that
     * RGBLuminanceSource turns into luminance. HybridBinarizer then thresholds them, and
     * QRCodeReader throws if it finds no code.
     */
    private static String decode(NationalQRCodeActivity screen) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_nationalQrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * Walks the payload in tag-length-value steps: "5802JO" gives tag 58 with length 2 and value
     * JO, and the next field starts 6 characters later. A repeated tag overwrites the earlier
     * value, and a length that is not a number throws.
     */
    private static Map<String, String> fields(String payload) {
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < payload.length(); ) {
            int length = Integer.parseInt(payload.substring(i + 2, i + 4));
            fields.put(payload.substring(i, i + 2), payload.substring(i + 4, i + 4 + length));
            i += 4 + length;
        }
        return fields;
    }
}
