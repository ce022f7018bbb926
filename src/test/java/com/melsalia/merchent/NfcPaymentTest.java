/*
 * Drives NFCPaymentActivity under Robolectric, with the device's NFC feature switched on or off
 * and NDEF tag discoveries delivered as new intents to the running screen. The happy path needs a
 * fixed order: sign in, type an amount, press start scanning, deliver the tag, then type the
 * customer PIN and submit. A tag delivered before scanning starts must leave the form untouched.
 * The result is read from the FeesActivity intent: its FeesModel and RequestModel extras are
 * checked field by field, the request's extra data through DataEncoder.findExtraValue.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melsalia.merchent.ui.Fees.FeesActivity;
import com.melsalia.merchent.ui.Fees.FeesModel;
import com.melsalia.merchent.ui.NFCPaymment.NFCPaymentActivity;
import com.solsaria.zain.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import solsaria.com.mpaycore.model.RequestModel;
import unnamed.CryptoUtils;
import unnamed.DataEncoder;

@RunWith(RobolectricTestRunner.class)
public class NfcPaymentTest extends AppTestSupport {

    private ActivityController<NFCPaymentActivity> nfcScreen(boolean adapter) {
        // The feature flag is set before setup() creates, starts and resumes the screen, so the
        // screen sees the chosen NFC availability from its first lifecycle call on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, adapter);
        return Robolectric.buildActivity(NFCPaymentActivity.class, new Intent(app, NFCPaymentActivity.class)).setup();
    }


    /**
     * Builds an ACTION_NDEF_DISCOVERED intent of type text/plain whose EXTRA_TAG is a mock tag
     * with one NDEF technology. That technology's extras bundle carries a single English text
     * record with the given text, a 256-byte maximum, a read-only card state and NFC Forum type 2.
     * The four-byte id and zero handle are fixed, so only the text varies between calls.
     */
    private static Intent tagIntent(String text) {
        Bundle ndef = new Bundle();
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, new NdefMessage(NdefRecord.createTextRecord("en", text)));
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 256);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_ONLY);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 0L);
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("text/plain").putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    // A tag before the amount is checked is ignored; amount, scan, a tag fills the customer's mobile, customer PIN -> fee -> Fees with a merchant request.
    @Test
    public void nfcTagFillsTheCustomerAndTheFeeOpensFees() {
        signIn("shop1", "pass1234");
        ActivityController<NFCPaymentActivity> controller = nfcScreen(true);
        NFCPaymentActivity nfc = controller.get();
        // Delivered before an amount is typed and scanning is started, so the checks below expect
        // no PIN step and an empty mobile field.
        controller.newIntent(tagIntent("a;b;00962791111111"));
        assertEquals(View.GONE, nfc.findViewById(R.id.relative_pinCodeContainer).getVisibility());
        assertEquals("", ((TextView) nfc.findViewById(R.id.et_mobileNumber)).getText().toString());
        type(nfc, R.id.et_amount, "10");
        click(nfc.findViewById(R.id.btn_startScanning));
        assertEquals(View.VISIBLE, nfc.findViewById(R.id.relative_scanContainer).getVisibility());
        // Same payload as before, now sent after scanning started; its third ';' field,
        // 00962791111111, is what lands in the mobile field.
        controller.newIntent(tagIntent("a;b;00962791111111"));
        assertEquals("00962791111111", ((TextView) nfc.findViewById(R.id.et_mobileNumber)).getText().toString());
        assertEquals(View.VISIBLE, nfc.findViewById(R.id.relative_pinCodeContainer).getVisibility());
        type(nfc, R.id.et_PinCodeCustomer, "4321");
        click(nfc.findViewById(R.id.btn_submit));
        Intent fees = nextStarted();
        assertEquals(FeesActivity.class.getName(), fees.getComponent().getClassName());
        // FeesModel holds what the fee screen shows: the recipient and amount as entered, and the
        // fee 0.250 quoted for an amount of 10.
        FeesModel info = fees.getParcelableExtra("FeesInfo");
        assertEquals("00962791111111", info.getRecipient());
        assertEquals("10", info.getAmount());
        assertEquals("0.250", info.getFee());
        RequestModel request = fees.getParcelableExtra("RequestModel");
        assertEquals("merchant", request.getOperation());
        // The merchant operation together with rcvType M marks a merchant charge of the customer
        // named by rcvId.
        assertEquals("00962791111111", DataEncoder.findExtraValue("rcvId", request.getExtraData()));
        assertEquals("M", DataEncoder.findExtraValue("rcvType", request.getExtraData()));
        // The customer PIN 4321 is expected in receiverPin as its CryptoUtils SHA-256 hash, not as
        // the typed digits.
        assertEquals(CryptoUtils.hashSha256("4321"), DataEncoder.findExtraValue("receiverPin", request.getExtraData()));
    }

    // Without an NFC adapter, starting the scan shows the NFC-unavailable dialog.
    @Test
    public void withoutAnAdapterScanningShowsNfcUnavailable() {
        startApp();
        // No sign-in precedes this screen; the unavailable dialog must appear on the scan press
        // alone.
        NFCPaymentActivity nfc = nfcScreen(false).get();
        type(nfc, R.id.et_amount, "10");
        click(nfc.findViewById(R.id.btn_startScanning));
        assertEquals(text(R.string.nfcunavailable), dialogMessage());
        // The scan container stays hidden, so the screen never enters the scanning state.
        assertEquals(View.GONE, nfc.findViewById(R.id.relative_scanContainer).getVisibility());
    }
}
