/*
 * Tests both ends of a QR payment: QRCodeReaderActivity decoding a synthetic camera frame, and
 * MerchantPaymentActivity turning a code string into a fee request. The reader is handed a preview
 * frame that holds a ZXing-encoded code. It must start the screen named by its "class" extra,
 * passing the decoded text as "qrCodeMessage". MerchantPaymentActivity splits that text into
 * receiver, amount and receiver device id, and on submit hands a MerchantCredit RequestModel to
 * FeesActivity; a malformed code makes it show a toast and finish instead.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melsalia.merchent.ui.Fees.FeesActivity;
import com.melsalia.merchent.ui.Fees.FeesModel;
import com.melsalia.merchent.ui.QrCode.QRCodeReaderActivity;
import com.melsalia.merchent.ui.QrMerchentPayment.MerchantPaymentActivity;
import com.solsaria.zain.merchant.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import solsaria.com.mpaycore.model.RequestModel;
import unnamed.BarcodeScannerView;
import unnamed.DataEncoder;

@RunWith(RobolectricTestRunner.class)
public class QrPaymentTest extends AppTestSupport {
    /**
     * Four ';' fields: C, receiver service shop2, amount 5 and receiver device id test-device-2,
     * each checked below where it surfaces.
     */
    private static final String CODE = "C;shop2;5;test-device-2";

    /**
     * Passes the code the same way the reader does, as the qrCodeMessage extra.
     */
    private MerchantPaymentActivity qrPayment(String code) {
        return launch(MerchantPaymentActivity.class, new Intent(app, MerchantPaymentActivity.class).putExtra("qrCodeMessage", code));
    }


    /**
     * Builds a YUV 4:2:0 buffer of width*height*3/2 bytes. The luminance plane is filled white, a
     * QR code of side min(width, height)/2 is drawn black and centred on it, and the chroma bytes
     * stay zero. For 480x640 that gives a side of 240 and 460800 bytes, with the code's top-left
     * corner at column 120, row 200.
     */
    private static byte[] frame(int width, int height, String text) throws Exception {
        int side = Math.min(width, height) / 2;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 255);
        // Integer division centres the square; an odd leftover pixel goes to the right or bottom
        // margin.
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    // Each dark module sets one luminance byte, addressed row-major as row*width +
                    // column.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    // A camera frame holding a payment QR code opens the named screen with the code.
    @Test
    public void readerDecodesACameraFrameAndOpensThePaymentScreen() throws Exception {
        Intent intent = new Intent(app, QRCodeReaderActivity.class).putExtra("class", MerchantPaymentActivity.class);
        QRCodeReaderActivity reader = launch(QRCodeReaderActivity.class, intent);
        BarcodeScannerView scanner = (BarcodeScannerView) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        // Waits until the scanner has added its preview child and been laid out, because its
        // measured size decides the frame size.
        waitFor(() -> scanner.getChildCount() > 0 && scanner.getWidth() > 0);
        int width = scanner.getWidth(), height = scanner.getHeight();
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // Width and height are swapped both here and in frame(height, width, ...), so the frame
        // buffer always matches the preview size the camera reports.
        parameters.setPreviewSize(height, width);
        camera.setParameters(parameters);
        scanner.onPreviewFrame(frame(height, width, CODE), camera);
        Intent next = nextStarted();
        assertEquals(MerchantPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CODE, next.getStringExtra("qrCodeMessage"));
        // The reader finishes itself once it hands off the code.
        assertTrue(reader.isFinishing());
    }

    // The code fills the form; submit asks the fee and hands a MerchantCredit to Fees.
    @Test
    public void qrPaymentAsksTheFeeAndHandsTheCreditToFees() {
        signIn("shop1", "pass1234");
        MerchantPaymentActivity pay = qrPayment(CODE);
        // Receiver and amount come from the second and third fields of the code.
        assertEquals("shop2", ((TextView) pay.findViewById(R.id.et_receiver)).getText().toString());
        assertEquals("5", ((TextView) pay.findViewById(R.id.et_amount)).getText().toString());
        type(pay, R.id.et_notes, "coffee");
        click(pay.findViewById(R.id.btn_submit));
        Intent fees = nextStarted();
        assertEquals(FeesActivity.class.getName(), fees.getComponent().getClassName());
        FeesModel info = fees.getParcelableExtra("FeesInfo");
        assertEquals("shop2", info.getRecipient());
        assertEquals("5", info.getAmount());
        assertEquals("0.250", info.getFee());
        // The note typed on the form is carried both in FeesModel and as the request's data value.
        assertEquals("coffee", info.getNote());
        RequestModel request = fees.getParcelableExtra("RequestModel");
        assertEquals("MerchantCredit", request.getOperation());
        assertEquals("shop2", DataEncoder.findExtraValue("rcvId", request.getExtraData()));
        assertEquals("5", DataEncoder.findExtraValue("amnt", request.getExtraData()));
        // The receiver device id, the fourth field, reaches the request as receiverDeviceId.
        assertEquals("test-device-2", DataEncoder.findExtraValue("receiverDeviceId", request.getExtraData()));
        assertEquals("coffee", DataEncoder.findExtraValue("data", request.getExtraData()));
    }

    // A code that is not four ';' fields starting with "c" closes the screen.
    @Test
    public void qrPaymentClosesOnAMalformedCode() {
        startApp();
        // An empty fourth field, a wrong lead field and text with no separator at all; each must
        // be refused.
        for (String code : new String[]{"c;a;10;", "x;a;b;c", "no separator"}) {
            // Clears earlier toasts so the assertion reads only this iteration's toast.
            ShadowToast.reset();
            MerchantPaymentActivity pay = qrPayment(code);
            assertTrue(code, pay.isFinishing());
            assertEquals("Format is wrong", ShadowToast.getTextOfLatestToast());
        }
    }
}
