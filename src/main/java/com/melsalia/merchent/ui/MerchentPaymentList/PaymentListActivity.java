/*
 * Shows the payment options as a list of titled icons and runs an action when a row is tapped.
 * onCreate binds the views, fills paymentItems from string resources and hands them to a
 * SettingAdapter. It then fills paymentActions and installs the touch listener. The tap handler
 * looks actions up by row position, so the PaymentType codes used as keys must match the order of
 * titles in the string array.
 */
package com.melsalia.merchent.ui.MerchentPaymentList;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.ContextCallback;
import com.melsalia.merchent.adapters.SettingAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ContainerHelper;
import unnamed.NamedIcon;
import unnamed.RecyclerItemTouchListener;
import unnamed.ToolbarHelper;

public class PaymentListActivity extends AppCompatActivity {

    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.container)
    LinearLayout activityContainer;

    /**
     * Maps a row position to the action run on tap. Keys come from PaymentType codes, so code 0 is
     * the first row and code 1 the second.
     */
    HashMap<Integer, ContextCallback> paymentActions = new HashMap<>();
    private ArrayList<NamedIcon> paymentItems = new ArrayList<>();

    LinearLayoutManager layoutManager;

    /**
     * Pairs each title from the string array with a drawable resource id in a NamedIcon. The array
     * needs at least two titles, because the first two thumbnails are set by index. Any later
     * titles get 0 as their image.
     */
    private void loadPaymentItems() {
        String[] items = getResources().getStringArray(R.array.paymentsListTitles);
        int[] imageThumbNails = new int[items.length];
        imageThumbNails[0] = R.drawable.ic_merchent;
        imageThumbNails[1] = R.drawable.barcodescanner;

        for (int i = 0; i < items.length; i++) {
            paymentItems.add(new NamedIcon(items[i], imageThumbNails[i]));
        }
    }

    private void setupItemClicks() {
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerView, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only positions 0 and 1 have entries, so only the first two rows map to an
                // action. Each action receives this activity, which QrCodeAction needs to be an
                // AppCompatActivity.
                paymentActions.get(position).onContextReady(PaymentListActivity.this);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    public void registerPaymentActions() {
        paymentActions.put(PaymentType.MERCHANT_PAYMENT.getCode(), new PaymentActions.ManualPaymentAction());
        paymentActions.put(PaymentType.QR_CODE.getCode(), new PaymentActions.QrCodeAction());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_list);

        // Must run after setContentView, since the views can only be found once the layout is set,
        // and before any line below uses the bound fields.
        ButterKnife.bind(this);
        ContainerHelper.setupContainer(this, activityContainer);
        new ToolbarHelper().setupToolbar(this, toolbar);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        loadPaymentItems();
        recyclerView.setAdapter(new SettingAdapter(this, paymentItems));

        registerPaymentActions();
        setupItemClicks();
    }
}
