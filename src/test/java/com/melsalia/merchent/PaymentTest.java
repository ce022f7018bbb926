/*
 * Covers the merchant payment list and the two screens it leads to: ManualMerchantPaymentActivity
 * and, behind a Dexter camera-permission request, QRGeneratorActivity. The manual screen is a
 * two-stage form. Stage one takes the service PIN, a recipient (mobile or alias) and an amount,
 * and is validated on Next; stage two takes the customer PIN, submits, and ends in a success
 * dialog. Validation failures are read back as EditText errors while stage one stays visible. The
 * QR test decodes the generated bitmap with ZXing and checks its four ';' fields, the same layout
 * QrPaymentTest feeds to the payment screen.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.karumi.dexter.DexterActivity;
import com.melsalia.merchent.ui.Home.HomeActivity;
import com.melsalia.merchent.ui.MerchentPaymentList.PaymentListActivity;
import com.melsalia.merchent.ui.QRGenerator.QRGeneratorActivity;
import com.melsalia.merchent.ui.manualPayment.ManualMerchantPaymentActivity;
import com.solsaria.zain.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppTestSupport {

    /**
     * Signs in as shop1 before launching; the QR code generated later names shop1 because of this
     * sign-in.
     */
    private PaymentListActivity paymentList() {
        signIn("shop1", "pass1234");
        return launch(PaymentListActivity.class, new Intent(app, PaymentListActivity.class));
    }

    private ManualMerchantPaymentActivity manualPayment() {
        signIn("shop1", "pass1234");
        return launch(ManualMerchantPaymentActivity.class, new Intent(app, ManualMerchantPaymentActivity.class));
    }


    // Two payment rows; row 0 opens the manual payment screen.
    @Test
    public void paymentListShowsTwoRowsAndOpensManualPayment() {
        PaymentListActivity list = paymentList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        String[] titles = app.getResources().getStringArray(R.array.paymentsListTitles);
        // Exactly two rows, titled in order from the paymentsListTitles array.
        assertEquals(2, rows.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = rows.getLayoutManager().findViewByPosition(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        // Row 0 is manual payment; row 1 is the QR generator path tested below.
        tapItem(rows, 0);
        assertEquals(ManualMerchantPaymentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // Service PIN, mobile, amount, then customer PIN -> merchant -> success dialog -> Home.
    @Test
    public void manualPaymentChargesTheCustomerAndReturnsHome() {
        ManualMerchantPaymentActivity pay = manualPayment();
        // All three stage-one fields are filled before Next; the mobile number is typed without
        // its country prefix.
        type(pay, R.id.et_ServicePinCode, "1234");
        type(pay, R.id.et_mobileNumber, "791111111");
        type(pay, R.id.et_amount, "10");
        click(pay.findViewById(R.id.btn_next));
        // Next swaps stage one out for the merchant stage two, where the customer PIN is entered.
        assertEquals(View.GONE, pay.findViewById(R.id.layoutStageOne).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.layoutStageTwoMerchant).getVisibility());
        type(pay, R.id.edittextPinCodeCustomer, "4321");
        click(pay.findViewById(R.id.btn_submit));
        assertEquals(text(R.string.onPartiallyAcceptedMessageSuccessfully), dialogMessage());
        pressDialogOk();
        // Pressing OK on the success dialog starts Home.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // Mobile check, alias mode, amount checks, then an alias payment.
    @Test
    public void manualPaymentChecksRecipientAndAmount() {
        ManualMerchantPaymentActivity pay = manualPayment();
        type(pay, R.id.et_ServicePinCode, "1234");
        // A five-digit number is rejected as a mobile number. The expected error embeds the hint
        // stored in AppPreferences, so the check follows whatever hint is configured.
        type(pay, R.id.et_mobileNumber, "12345");
        type(pay, R.id.et_amount, "10");
        click(pay.findViewById(R.id.btn_next));
        String hint = AppPreferences.getInstance(pay).getMobileNumberHint();
        assertEquals(text(R.string.moneytransfermobilenumberinvalid, hint), error(pay, R.id.et_mobileNumber));

        // Ticking by-alias shows the alias field; pressing Next with that field empty flags the
        // alias field rather than the mobile field.
        click(pay.findViewById(R.id.chkByAlias));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.et_recipientAlias).getVisibility());
        click(pay.findViewById(R.id.btn_next));
        assertEquals(text(R.string.moneytransferrequiredfields), error(pay, R.id.et_recipientAlias));

        type(pay, R.id.et_recipientAlias, "cust.one");
        // Each pair is an amount and its expected error. An empty amount counts as missing, 0 and
        // a lone dot are invalid, and 1.2345, with four decimals, exceeds the three allowed, the 3
        // being formatted into the message.
        String[][] cases = {{"", text(R.string.billPaymentAmountError)}, {"0", text(R.string.moneytransferamountinvalid)},
                {".", text(R.string.moneytransferamountinvalid)},
                {"1.2345", text(R.string.amountFormatError, "3")}};
        for (String[] c : cases) {
            type(pay, R.id.et_amount, c[0]);
            click(pay.findViewById(R.id.btn_next));
            // The typed amount is the assertion message, naming the failing case.
            assertEquals(c[0], c[1], error(pay, R.id.et_amount));
            // Stage one stays visible after every bad amount, so none of them advanced the form.
            assertEquals(View.VISIBLE, pay.findViewById(R.id.layoutStageOne).getVisibility());
        }

        // An amount of 5 passes, and the alias payment then completes with the same success dialog
        // as the mobile one.
        type(pay, R.id.et_amount, "5");
        click(pay.findViewById(R.id.btn_next));
        type(pay, R.id.edittextPinCodeCustomer, "4321");
        click(pay.findViewById(R.id.btn_submit));
        assertEquals(text(R.string.onPartiallyAcceptedMessageSuccessfully), dialogMessage());
    }

    // QR row -> CAMERA through Dexter -> generator; empty amount refused, then a decodable code.
    @Test
    public void qrRowAsksForTheCameraAndGeneratesThePaymentCode() throws Exception {
        PaymentListActivity list = paymentList();
        tapItem(list.findViewById(R.id.recyclerView), 1);
        // The tap starts DexterActivity; the test builds it from that intent so its permission
        // request can be captured and answered by hand.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, nextStarted()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The grant is recorded on the app before the result callback, so any later permission
        // check agrees with the GRANTED result being delivered.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Answering the request lets Dexter report the grant, after which QRGeneratorActivity is
        // the next started screen.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = nextStarted();
        assertEquals(QRGeneratorActivity.class.getName(), next.getComponent().getClassName());

        QRGeneratorActivity generator = launch(QRGeneratorActivity.class, next);
        click(generator.findViewById(R.id.btn_generateQr));
        // Pressing generate with an empty amount sets the missing-amount error.
        assertEquals(text(R.string.billPaymentAmountError), error(generator, R.id.et_amount));

        // A 3000-digit amount is tried next; the test asserts only that the latest dialog is not
        // showing afterwards.
        type(generator, R.id.et_amount, "9".repeat(3000));
        click(generator.findViewById(R.id.btn_generateQr));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(generator, R.id.et_amount, "7.5");
        click(generator.findViewById(R.id.btn_generateQr));
        assertEquals(View.VISIBLE, generator.findViewById(R.id.qrCodeLayout).getVisibility());
        Bitmap qr = ((BitmapDrawable) ((ImageView) generator.findViewById(R.id.qrimage)).getDrawable()).getBitmap();
        // Copies the ARGB pixels row by row, with a stride equal to the width, into the layout
        // that ZXing's RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The payload is kind C, the signed-in merchant shop1, the typed amount 7.5 verbatim, and
        // the device id DEVICE.
        assertEquals("C;shop1;7.5;" + DEVICE, new QRCodeReader().decode(image).getText());
    }
}
