/*
 * Robolectric tests drive the merchant-to-merchant transfer form into the fees confirmation
 * screen. A signed-in shop1 fills in the recipient, amount and note, the send button starts
 * FeesActivity, and the tests check the intent's FeesInfo and RequestModel extras before that same
 * intent is launched. merchantToMerchant must come first because it signs in, and each sendToShop2
 * call takes exactly one started intent, so every send needs its own call. The last test keeps the
 * RequestModel it got before launch and checks that object after submit, so it relies on the
 * screen changing that same instance.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melsalia.merchent.ui.Fees.FeesActivity;
import com.melsalia.merchent.ui.Fees.FeesModel;
import com.melsalia.merchent.ui.Home.HomeActivity;
import com.melsalia.merchent.ui.merchantToMerchant.MerchantToMerchantActivity;
import com.solsaria.zain.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solsaria.com.mpaycore.model.RequestModel;
import unnamed.CryptoUtils;
import unnamed.DataEncoder;

@RunWith(RobolectricTestRunner.class)
public class FeesTest extends AppTestSupport {

    /**
     * Signs in as shop1 before launching, so the transfer screen starts with a session; each call
     * gives a fresh activity.
     */
    private MerchantToMerchantActivity merchantToMerchant() {
        signIn("shop1", "pass1234");
        return launch(MerchantToMerchantActivity.class, new Intent(app, MerchantToMerchantActivity.class));
    }

    /**
     * Fills the form and presses send, then requires the very next started intent to target
     * FeesActivity; a validation failure starts nothing, so the test fails here.
     */
    private Intent sendToShop2(MerchantToMerchantActivity m2m, String amount) {
        type(m2m, R.id.et_recipientService, "shop2");
        type(m2m, R.id.et_amount, amount);
        type(m2m, R.id.et_note, "stock");
        click(m2m.findViewById(R.id.btn_processToSend));
        Intent fees = nextStarted();
        assertEquals(FeesActivity.class.getName(), fees.getComponent().getClassName());
        return fees;
    }


    /**
     * Reads the shown text of a view by id; the cast fails if the id is not a TextView.
     */
    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }


    // Recipient service and amount -> fee -> Fees gets the fee details and an m2m request.
    @Test
    public void merchantToMerchantAsksTheFeeAndHandsTheTransferToFees() {
        // For recipient shop2 and amount 10, the fee comes back as the three-decimal string 0.250,
        // while the amount keeps the typed "10".
        Intent fees = sendToShop2(merchantToMerchant(), "10");
        FeesModel info = fees.getParcelableExtra("FeesInfo");
        assertEquals("shop2", info.getRecipient());
        assertEquals("10", info.getAmount());
        assertEquals("0.250", info.getFee());
        assertEquals("stock", info.getNote());
        RequestModel request = fees.getParcelableExtra("RequestModel");
        assertEquals("m2m", request.getOperation());
        // Extra values are looked up by key in the request's extra list; a recipient entered as a
        // service goes with rcvType "C".
        assertEquals("shop2", DataEncoder.findExtraValue("rcvId", request.getExtraData()));
        assertEquals("C", DataEncoder.findExtraValue("rcvType", request.getExtraData()));
        assertEquals("10", DataEncoder.findExtraValue("amnt", request.getExtraData()));
        assertEquals("stock", DataEncoder.findExtraValue("data", request.getExtraData()));
    }

    // Empty recipient, the alias segment with an empty alias, then the alias sent as rcvId.
    @Test
    public void merchantToMerchantChecksTheRecipientAndSendsAnAlias() {
        MerchantToMerchantActivity m2m = merchantToMerchant();
        type(m2m, R.id.et_amount, "10");
        // With no recipient, sending stops at validation, so no intent is started and the error is
        // set on the recipient field.
        click(m2m.findViewById(R.id.btn_processToSend));
        assertEquals(text(R.string.billPaymentServiceNameError), error(m2m, R.id.et_recipientService));

        // Choosing alias hides the service field and shows the alias field, so validation now
        // checks the alias field.
        click(m2m.findViewById(R.id.radio_alias));
        assertEquals(View.GONE, m2m.findViewById(R.id.et_recipientService).getVisibility());
        assertEquals(View.VISIBLE, m2m.findViewById(R.id.et_recipientAlias).getVisibility());
        click(m2m.findViewById(R.id.btn_processToSend));
        assertEquals(text(R.string.aliasRequerdError), error(m2m, R.id.et_recipientAlias));

        // The alias, dot included, ends up both as the shown recipient and as rcvId.
        type(m2m, R.id.et_recipientAlias, "shop.two");
        click(m2m.findViewById(R.id.btn_processToSend));
        Intent fees = nextStarted();
        assertEquals("shop.two", ((FeesModel) fees.getParcelableExtra("FeesInfo")).getRecipient());
        assertEquals("shop.two", DataEncoder.findExtraValue("rcvId", ((RequestModel) fees.getParcelableExtra("RequestModel")).getExtraData()));
    }

    // Shows the quote and total (exact for large amounts), refuses a short PIN, sends m2m with the hashed PIN -> success -> Home.
    @Test
    public void feesShowsTheTotalAndSendsTheTransferWithThePin() {
        MerchantToMerchantActivity m2m = merchantToMerchant();
        // 99999.999 plus the quoted fee 1000.000 must show as exactly 100999.999, so the total
        // keeps all three decimals with no rounding.
        FeesActivity large = launch(FeesActivity.class, sendToShop2(m2m, "99999.999"));
        assertEquals("1000.000", shown(large, R.id.etFees));
        assertEquals("100999.999", shown(large, R.id.etTotalAmount));

        Intent intent = sendToShop2(m2m, "10");
        RequestModel handed = intent.getParcelableExtra("RequestModel");
        // Stored before submitting so the test can show later that submit gave the request a new
        // msgId.
        String msgId = handed.getMsgId();
        FeesActivity fees = launch(FeesActivity.class, intent);
        assertEquals("shop2", shown(fees, R.id.etRecipient));
        assertEquals("10", shown(fees, R.id.etAmount));
        assertEquals("0.250", shown(fees, R.id.etFees));
        assertEquals("10.250", shown(fees, R.id.etTotalAmount));

        // Two digits against the required four give the length error on the field and no request.
        type(fees, R.id.et_PinCode, "12");
        click(fees.findViewById(R.id.btn_Submit));
        assertEquals(text(R.string.pincodewronglength, "4"), error(fees, R.id.et_PinCode));

        type(fees, R.id.et_PinCode, "1234");
        click(fees.findViewById(R.id.btn_Submit));
        assertEquals(text(R.string.onPartiallyAcceptedMessageSuccessfully), dialogMessage());
        assertEquals(text(R.string.successfulStatus), dialogTitle());
        // The handed request now carries the SHA-256 hash of the typed PIN, not the digits.
        assertEquals(CryptoUtils.hashSha256("1234"), handed.getPin());
        assertNotEquals(msgId, handed.getMsgId());
        // OK on the success dialog leads on to Home.
        pressDialogOk();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
