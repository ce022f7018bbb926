/*
 * Drives the merchant-to-merchant transfer screen against the local payment server stub to check
 * the outcome dialogs the screens share. It covers a bad response signature, an unreachable server
 * or URL, an expired session that returns to login, a refusal carrying the server's message, and a
 * pending payment that returns home. Both tests start from merchantToMerchant, so every click
 * sends the same transfer. The first test changes the certificate, server and URL between clicks,
 * and puts each back before the next step depends on it.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.melsalia.merchent.ui.Fees.FeesActivity;
import com.melsalia.merchent.ui.Home.HomeActivity;
import com.melsalia.merchent.ui.login.LoginActivity;
import com.melsalia.merchent.ui.merchantToMerchant.MerchantToMerchantActivity;
import com.solsaria.zain.merchant.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.PaymentServerStub;
import unnamed.SecurityPreferences;
import unnamed.ServiceConstants;

@RunWith(RobolectricTestRunner.class)
public class SharedOutcomesTest extends AppTestSupport {

    /**
     * Signs in first, so the stub holds a session for shop1 on this device before the transfer is
     * sent; the amount is typed as text so each test picks its own value.
     */
    private MerchantToMerchantActivity merchantToMerchant(String amount) {
        signIn("shop1", "pass1234");
        MerchantToMerchantActivity m2m = launch(MerchantToMerchantActivity.class, new Intent(app, MerchantToMerchantActivity.class));
        type(m2m, R.id.et_recipientService, "shop2");
        type(m2m, R.id.et_amount, amount);
        return m2m;
    }

    // BaseActivity outcomes: signature mismatch, no server or no URL (failure), then a restarted server (session over -> login).
    @Test
    public void securityFailureAndSessionEndOutcomes() throws Exception {
        MerchantToMerchantActivity m2m = merchantToMerchant("10");
        // With a certificate that does not match the key signing the stub's responses, the answer
        // cannot be verified, so the app shows its own security message instead of the server's;
        // mpayCertFile is set back afterwards so later clicks verify again.
        SecurityPreferences.getInstance(app).setSigningCertificate(ServiceConstants.joCertFile);
        click(m2m.findViewById(R.id.btn_processToSend));
        assertEquals(text(R.string.msg_error_security_issue), dialogMessage());
        pressDialogOk();
        SecurityPreferences.getInstance(app).setSigningCertificate(ServiceConstants.mpayCertFile);

        // A stopped server makes the connection fail, which surfaces as FailedToConnect under the
        // generic error title.
        server.stop();
        click(m2m.findViewById(R.id.btn_processToSend));
        assertEquals(text(R.string.FailedToConnect), dialogMessage());
        assertEquals(text(R.string.error), dialogTitle());
        pressDialogOk();

        // A null service URL gives the same FailedToConnect dialog as an unreachable server.
        ServiceConstants.serviceUrl = null;
        click(m2m.findViewById(R.id.btn_processToSend));
        assertEquals(text(R.string.FailedToConnect), dialogMessage());
        pressDialogOk();

        // A new stub listens on a new random port, so the URL must be reassigned; it also starts
        // with an empty session set, so m2m, which needs a session, is refused with code 91 and
        // the app ends at LoginActivity.
        server = PaymentServerStub.start();
        ServiceConstants.serviceUrl = server.serviceUrl();
        click(m2m.findViewById(R.id.btn_processToSend));
        // The message here is the server's session text and is not compared; only the title and
        // the move to login are checked.
        dialogMessage();
        assertEquals(text(R.string.error), dialogTitle());
        pressDialogOk();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // A large transfer in Fees: exact total, a wrong PIN rejected with the server's message, then pending -> Home.
    @Test
    public void feesRejectionAndPendingOutcomes() {
        // 400.001 uses the three decimals the stub's amount parsing allows, and it must lie above
        // pendingAbove in the stub's data so that the last step gets a pending answer.
        MerchantToMerchantActivity m2m = merchantToMerchant("400.001");
        click(m2m.findViewById(R.id.btn_processToSend));
        // Robolectric only records the intent the transfer screen started, so the fees screen is
        // built from it by hand and receives the fee the stub returned.
        FeesActivity fees = launch(FeesActivity.class, nextStarted());
        assertEquals("4.000", ((TextView) fees.findViewById(R.id.etFees)).getText().toString());
        // The total is amount plus fee, both at three decimals: 400.001 + 4.000 = 404.001.
        assertEquals("404.001", ((TextView) fees.findViewById(R.id.etTotalAmount)).getText().toString());

        // The stub refuses a PIN that does not match the merchant's stored value with desc "Wrong
        // PIN"; the app shows that text unchanged under its own error title.
        type(fees, R.id.et_PinCode, "9999");
        click(fees.findViewById(R.id.btn_Submit));
        assertEquals("Wrong PIN", dialogMessage());
        assertEquals(text(R.string.error), dialogTitle());
        pressDialogOk();

        // With the right PIN the stub records the transfer with status 2 and moves no money yet;
        // the app shows the partially accepted message for it, then starts HomeActivity.
        type(fees, R.id.et_PinCode, "1234");
        click(fees.findViewById(R.id.btn_Submit));
        assertEquals(text(R.string.onPartiallyAcceptedMessageSuccessfully), dialogMessage());
        pressDialogOk();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
