/*
 * Merchant home screen. It shows a three-column grid of operations built from resource arrays, and
 * a tap runs the action stored under that grid position. The tap also records the operation's enum
 * name in selectedOperation. When a PIN arrives through onValuesReceived, that field decides which
 * request HomeRequestSender sends. The result returns to onSuccess, which switches on the same
 * field to open the statement screen, show the balance dialog or return to login.
 */
package com.melsalia.merchent.ui.Home;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.BaseActivity;
import com.melsalia.merchent.ContextCallback;
import com.melsalia.merchent.ValuePairCallback;
import com.melsalia.merchent.ui.MyTransaction.MiniStatementActivity;
import com.melsalia.merchent.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.AppPreferences;
import unnamed.ContainerHelper;
import unnamed.DataEncoder;
import unnamed.RecyclerItemTouchListener;
import android.support.v4.content.ContextCompat;

public class HomeActivity extends BaseActivity implements ValuePairCallback {

    @BindView(R.id.tv_ClientName)
    TextView tvClientName;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    HomePageAdapter adapter;
    List<HomeMenuItem> menuItems = new ArrayList<>();
    @BindView(R.id.container)
    LinearLayout container;
    LinearLayoutManager layoutManager;
    HomeRequestSender requestSender;
    AppPreferences session;
    /**
     * State shared by the click handler, onValuesReceived, onSuccess and onBackPressed. It holds
     * an enum name so that valueOf can turn it back into a HomeOperation. It must be set before
     * either callback runs, because valueOf rejects null.
     */
    public String selectedOperation;
    /**
     * Keyed by HomeOperation code, which the click handler treats as the grid position.
     */
    HashMap<Integer, ContextCallback> actions = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come first: initViews and setupItemClicks both use the bound views.
        ButterKnife.bind(this);
        ContainerHelper.setupContainer(this, container);
        initViews();
        setupItemClicks();
    }

    public void initActions() {
        actions.put(HomeOperation.BALANCE_INQUIRY.getCode(), new HomeMenuActions.BalanceInquiryAction());
        actions.put(HomeOperation.MINI_STATEMENT.getCode(), new HomeMenuActions.MiniStatementAction());
        actions.put(HomeOperation.TRANSACTION_REPORT.getCode(), new HomeMenuActions.TransactionReportAction());
        actions.put(HomeOperation.NATIONAL_QR_CODE.getCode(), new HomeMenuActions.NationalQrCodeAction());
        actions.put(HomeOperation.SETTINGS.getCode(), new HomeMenuActions.SettingsAction());
        actions.put(HomeOperation.LOGOUT.getCode(), new HomeMenuActions.LogoutAction());
    }

    private void initViews() {
        requestSender = new HomeRequestSender(this);
        session = AppPreferences.getInstance(this);
        showClientName();
        menuItems = loadMenuItems();
        adapter = new HomePageAdapter(menuItems, this);
        // Three columns, so positions 0–2 fill the first row, 3–5 the second, and so on.
        layoutManager = new GridLayoutManager(this, 3);
        // The divider follows the layout manager's orientation, which is vertical for a default
        // GridLayoutManager.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        initActions();
    }

    private void showClientName() {
        String name = session.getServiceName();
        if (name == null)
            tvClientName.setText(session.getServiceName());
        else
            tvClientName.setText(name);
    }

    private void openMiniStatement(ResponseModel responseModel) {
        try {
            Intent myIntent = new Intent(this, MiniStatementActivity.class);
            // The statement entries reach MiniStatementActivity under the "ResponseModel" extra:
            // the response's "txs" value. Any failure is only logged, and the screen is not
            // opened.
            myIntent.putExtra("ResponseModel", DataEncoder.findExtraValue("txs", responseModel.getResponse().getExtraData()));
            startActivity(myIntent);
        } catch (Exception e) {
            Log.e("Exception: ", e.toString());
        }
    }

    private void setupItemClicks() {
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerView, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The position is used directly as the action key, so the order of the title
                    // array must match the HomeOperation codes. For example, tapping position 1
                    // runs MiniStatementAction and stores "MINI_STATEMENT". A position with no
                    // action throws before selectedOperation changes.
                    actions.get(position).onContextReady(HomeActivity.this);
                    HomeOperation operation = HomeOperation.fromCode(position);
                    selectedOperation = operation.name();
                } catch (Exception ex) {
                    // positions without a matching action are ignored
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    private void logout() {
        startActivity(new Intent(HomeActivity.this, LoginActivity.class));
        finish();
    }

    public List<HomeMenuItem> loadMenuItems() {
        List<HomeMenuItem> menuItems = new ArrayList<>();
        // The number of titles sets the item count. Title i is paired with image i, and a missing
        // image yields resource id 0.
        String[] titles = getResources().getStringArray(R.array.operationsTitle);
        TypedArray images = getResources().obtainTypedArray(R.array.functions_images);

        for (int i = 0; i < titles.length; i++) {
            HomeMenuItem menuItem = new HomeMenuItem();
            menuItem.setImageResId(images.getResourceId(i, 0));
            menuItem.setTitle(titles[i]);
            menuItems.add(menuItem);
        }
        // A TypedArray must be recycled once its ids have been read.
        images.recycle();
        return menuItems;
    }

    @Override
    public void onValuesReceived(String pin, String operation) {
        // The operation argument is ignored; the choice comes from selectedOperation. Only
        // MINI_STATEMENT and BALANCE_INQUIRY send a request, and the PIN is passed on unhashed,
        // because the sender hashes it.
        HomeOperation homeOperation = HomeOperation.valueOf(selectedOperation);
        switch (homeOperation) {
            case MINI_STATEMENT:
                requestSender.requestMiniStatement(pin, this);
                break;
            case BALANCE_INQUIRY:
                requestSender.inquireBalance(pin, this);
                break;
        }
    }

    @Override
    public void onSuccess(ResponseModel responseModel) {
        // A successful response is routed by the operation that started it. LOGOUT comes from the
        // sign-out request sent in onBackPressed.
        HomeOperation homeOperation = HomeOperation.valueOf(selectedOperation);
        switch (homeOperation) {
            case MINI_STATEMENT:
                openMiniStatement(responseModel);
                break;
            case LOGOUT:
                logout();
                break;
            case BALANCE_INQUIRY:
                BalanceInquiryHandler inquiryHandler = new BalanceInquiryHandler(this);
                inquiryHandler.showBalance(responseModel);
                break;
            default:
                break;
        }
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the screen stays open until the sign-out succeeds. Setting
        // LOGOUT first makes onSuccess call logout, which opens login and finishes this activity.
        selectedOperation = HomeOperation.LOGOUT.name();
        requestSender.signOut(this);
    }

}
