/*
 * Robolectric tests of the Home tiles that need a PIN: balance inquiry (tile 0), mini statement
 * (tile 1) and transaction report (tile 2), plus logout (tile 5) and the mini statement list
 * itself. openTile taps a tile and returns the view of the fragment tagged "ChangePinDialog", and
 * submit types a PIN into that view and presses its button. Results are read either from the
 * latest app dialog through DialogUtils or from the next started intent. pick works the date-time
 * picker dialog, and shown builds every list row through the adapter to read its header or
 * reference text.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.melsalia.merchent.ui.Home.HomeActivity;
import com.melsalia.merchent.ui.MyTransaction.MiniStatementActivity;
import com.melsalia.merchent.ui.MyTransaction.MiniStatementModel;
import com.melsalia.merchent.ui.login.LoginActivity;
import com.solsaria.zain.merchant.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DialogUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeOperationsTest extends AppTestSupport {

    // Tile 0, PIN 1234 -> balance dialog with amount and currency.
    @Test
    public void balanceInquiryShowsBalanceAndCurrency() {
        HomeActivity home = signIn("shop1", "pass1234");
        submit(openTile(home, 0), R.id.et_pinCode, "1234", R.id.btn_Submit);
        // The resource formats only the amount; " JOD" is appended after it.
        assertEquals(text(R.string.balanceInquiryMessageTitle, "500.000") + " JOD", dialogMessage());
        assertEquals(text(R.string.successfulStatus), dialogTitle());
    }

    // A short PIN shows the length error and sends nothing; a banked merchant gets the not-available dialog.
    @Test
    public void balanceInquiryRefusesShortPinAndReportsBankedAccounts() {
        // bank1 is a banked merchant whose PIN is 3456, so the balance is refused after a valid
        // PIN.
        HomeActivity home = signIn("bank1", "pass3456");
        View pin = openTile(home, 0);
        submit(pin, R.id.et_pinCode, "12", R.id.btn_Submit);
        assertEquals(text(R.string.pincodewronglength, "4"), ((EditText) pin.findViewById(R.id.et_pinCode)).getError().toString());
        // No dialog at all shows that the short PIN never reached a request.
        assertNull(DialogUtils.getDialog());
        submit(pin, R.id.et_pinCode, "3456", R.id.btn_Submit);
        // The not-available message is formatted with an empty argument.
        assertEquals(text(R.string.err_balance_not_avai_for_banked, ""), dialogMessage());
        assertEquals(text(R.string.notification), dialogTitle());
    }

    // Tile 1, PIN -> MiniStatementActivity lists shop1's statements under day headers.
    @Test
    public void miniStatementListsStatementsUnderDayHeaders() {
        HomeActivity home = signIn("shop1", "pass1234");
        submit(openTile(home, 1), R.id.et_pinCode, "1234", R.id.btn_Submit);
        Intent started = nextStarted();
        assertEquals(MiniStatementActivity.class.getName(), started.getComponent().getClassName());
        MiniStatementActivity screen = launch(started);
        // The newest entry comes first: the December 5 header over #9003, then the December 1
        // header over #9002 and #9001.
        assertEquals(Arrays.asList(day(5), "#9003", day(1), "#9002", "#9001"), shown(screen));
    }

    // Same day = same text before the first comma ignoring case; each day change gets a header; [] -> no-transactions dialog.
    @Test
    public void miniStatementGroupsByDayTextAndReportsAnEmptyList() {
        startApp();
        String json = "[{'date':'Dec 1, 2026 10:00:00 AM','reference':1},{'date':'DEC 1, 2026 9:00:00 AM','reference':2},"
                + "{'date':'Dec 10, 2026 9:00:00 AM','reference':3},{'date':'Dec 1, 2026 8:00:00 AM','reference':4}]";
        // The single quotes are swapped for double quotes to make valid JSON. Entries 1 and 2
        // share "Dec 1" before the first comma once case is ignored, so they go under one header.
        // Entry 3 (Dec 10) starts a new header, and entry 4 (Dec 1 again) gets another header
        // because only neighbouring entries are compared.
        assertEquals(Arrays.asList(day(1), "#1", "#2", day(10), "#3", day(1), "#4"),
                shown(launch(MiniStatementActivity.class, statements(json.replace('\'', '"')))));
        // An empty array shows the no-transactions dialog, and OK finishes the screen.
        MiniStatementActivity empty = launch(MiniStatementActivity.class, statements("[]"));
        assertEquals(text(R.string.err_no_mini_trnx), dialogMessage());
        pressDialogOk();
        assertTrue(empty.isFinishing());
    }

    // Tile 2, from/to picked with the pickers, PIN -> MiniStatementActivity with the transactions in range.
    @Test
    public void transactionReportOpensTheStatementsInTheChosenRange() {
        HomeActivity home = signIn("shop1", "pass1234");
        View report = openTile(home, 2);
        // The range runs from December 1 00:00 to December 1 23:00, so only 9002 and 9001 come
        // back and the December 5 entry 9003 falls outside.
        pick(report, R.id.btn_selectFromDate, 1, 0);
        pick(report, R.id.btn_selectToDate, 1, 23);
        submit(report, R.id.et_pincode_txReport, "1234", R.id.btn_submit_txReport);
        Intent started = nextStarted();
        assertEquals(MiniStatementActivity.class.getName(), started.getComponent().getClassName());
        List<Long> references = new ArrayList<>();
        // The references are read by parsing the intent's JSON extra directly, without launching
        // the statement screen.
        for (MiniStatementModel statement : MiniStatementModel.parseStatements(started.getStringExtra("ResponseModel"))) {
            references.add(statement.getReference());
        }
        assertEquals(Arrays.asList(9002L, 9001L), references);
    }

    // Missing from date, missing to date, from after to, short PIN.
    @Test
    public void transactionReportChecksDatesThenPin() {
        HomeActivity home = signIn("shop1", "pass1234");
        View report = openTile(home, 2);
        // The date checks run before the PIN: with no from date, a dialog appears even though the
        // PIN is valid.
        submit(report, R.id.et_pincode_txReport, "1234", R.id.btn_submit_txReport);
        assertEquals(text(R.string.fromDateErrorMsg), dialogMessage());
        pressDialogOk();
        // Day 0 keeps the picker's current date and sets only the hour. So from is 10:00, a to of
        // 9:00 on the same date is earlier, and 11:00 is later.
        pick(report, R.id.btn_selectFromDate, 0, 10);
        assertEquals(text(R.string.toDateErrorMsg), messageAfter(report, R.id.btn_submit_txReport));
        pressDialogOk();
        pick(report, R.id.btn_selectToDate, 0, 9);
        assertEquals(text(R.string.compareDateErrorMsg), messageAfter(report, R.id.btn_submit_txReport));
        pressDialogOk();
        pick(report, R.id.btn_selectToDate, 0, 11);
        // Kept so the test can show that the short PIN opens no new dialog.
        Dialog last = DialogUtils.getDialog();
        submit(report, R.id.et_pincode_txReport, "12", R.id.btn_submit_txReport);
        assertEquals(text(R.string.pincodewronglength, "4"), ((EditText) report.findViewById(R.id.et_pincode_txReport)).getError().toString());
        assertEquals(last, DialogUtils.getDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // Tile 5 signs out and opens login.
    @Test
    public void logoutTileSignsOutAndOpensLogin() {
        HomeActivity home = signIn("shop1", "pass1234");
        // Tile 5 has no PIN dialog: it starts LoginActivity and finishes Home.
        tapItem(home.recyclerView, 5);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /**
     * If a tile opens no fragment with this tag, dialog is null and getView throws.
     */
    private static View openTile(HomeActivity home, int tile) {
        tapItem(home.recyclerView, tile);
        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("ChangePinDialog");
        return dialog.getView();
    }

    private static void submit(View dialog, int pinId, String pin, int submitId) {
        type(dialog, pinId, pin);
        click(dialog.findViewById(submitId));
    }

    /**
     * Waits until the current dialog differs from the one before the click, so the message read
     * belongs to this click and not to an older dialog.
     */
    private static String messageAfter(View report, int buttonId) {
        Dialog previous = DialogUtils.getDialog();
        click(report.findViewById(buttonId));
        waitFor(() -> DialogUtils.getDialog() != previous);
        return dialogMessage();
    }

    /**
     * Month 11 is December because Calendar months start at 0. The date is set only for a day
     * above 0, the time is always set to the given hour and minute 0, and the set button must
     * close the picker.
     */
    private static void pick(View report, int buttonId, int dayOfDecember, int hour) {
        click(report.findViewById(buttonId));
        Dialog picker = ShadowDialog.getLatestDialog();
        if (dayOfDecember > 0) {
            ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2026, 11, dayOfDecember);
        }
        TimePicker time = picker.findViewById(R.id.time_picker);
        time.setHour(hour);
        time.setMinute(0);
        click(picker.findViewById(R.id.date_time_set));
        assertFalse(picker.isShowing());
    }

    private Intent statements(String json) {
        return new Intent(app, MiniStatementActivity.class).putExtra("ResponseModel", json);
    }

    /**
     * The expected header uses "MMMM dd, yyyy" in the default locale; under English, day 1 gives
     * "December 01, 2026".
     */
    private static String day(int dayOfDecember) {
        return new SimpleDateFormat("MMMM dd, yyyy").format(new GregorianCalendar(2026, 11, dayOfDecember).getTime());
    }

    @SuppressWarnings("unchecked")
    private static List<String> shown(MiniStatementActivity screen) {
        // Every position is created and bound through the adapter, so rows that would be
        // off-screen are read too. A row with tv_date is a header and gives its text; any other
        // row gives its tv_refId with a "#" in front.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView date = holder.itemView.findViewById(R.id.tv_date);
            rows.add(date != null ? date.getText().toString()
                    : "#" + ((TextView) holder.itemView.findViewById(R.id.tv_refId)).getText());
        }
        return rows;
    }
}
