/*
 * Shows the settings screen as a list and runs the matching action when a row is tapped. onCreate
 * binds the views, sets up the container and toolbar, and fills settingItems from a string array
 * plus a fixed icon table. It then attaches the adapter and the touch listener, and finally fills
 * actionMap. A tap passes the row position to actionMap, keyed by SettingOption codes, and runs
 * that action with this activity as context. Back goes to the home screen instead of simply
 * finishing.
 */
package com.melsalia.merchent.ui.settings;

import android.content.Intent;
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
import com.melsalia.merchent.ui.Home.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ContainerHelper;
import unnamed.NamedIcon;
import unnamed.RecyclerItemTouchListener;
import unnamed.ToolbarHelper;

public class SettingsActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_headerTitle)
    TextView tvHeader;
    LinearLayoutManager layoutManager;
    SettingAdapter settingAdapter;
    ArrayList<NamedIcon> settingItems = new ArrayList<>();
    /**
     * Keys are SettingOption codes, which must equal row positions for a tap to reach the right
     * action.
     */
    HashMap<Integer, ContextCallback> actionMap = new HashMap<>();
    @BindView(R.id.container)
    LinearLayout activityContainer;

    private void loadSettingItems() {
        String[] settingTitles = getResources().getStringArray(R.array.settingsListTitles);
        // The icon table is sized to the titles, so the array needs at least five entries or the
        // fixed writes below throw; icon i goes with title i, matching SettingOption code i.
        int[] icons = new int[settingTitles.length];
        icons[0] = R.drawable.ic_language;
        icons[1] = R.drawable.ic_change_pin;
        icons[2] = R.drawable.ic_change_password;
        icons[3] = R.drawable.ic_deactivate_device;
        icons[4] = R.drawable.ic_privacy_policy;
        for (int i = 0; i < settingTitles.length; i++) {
            settingItems.add(new NamedIcon(settingTitles[i], icons[i]));

        }
    }

    private void setupItemClicks() {
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerView, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every tappable position needs an entry in actionMap; e.g. a tap on position 1
                // runs ChangePinAction with this activity as its context.
                actionMap.get(position).onContextReady(SettingsActivity.this);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    public void registerActions() {
        actionMap.put(SettingOption.CHANGE_PASSWORD.getCode(), new SettingActions.ChangePasswordAction());
        actionMap.put(SettingOption.CHANGE_PIN.getCode(), new SettingActions.ChangePinAction());
        actionMap.put(SettingOption.DEACTIVE_DEVICE.getCode(), new SettingActions.DeactivateDeviceAction());
        actionMap.put(SettingOption.SELECT_LANGUAGE.getCode(), new SettingActions.SelectLanguageAction());
        actionMap.put(SettingOption.PRIVACY_POLICY.getCode(), new SettingActions.PrivacyPolicyAction());
    }

    public void navigateToHome() {
        // A new HomeActivity is started and this one finished, so back leaves settings through the
        // home screen.
        startActivity(new Intent(SettingsActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        navigateToHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        ContainerHelper.setupContainer(this, activityContainer);

        ToolbarHelper toolbarHelper = new ToolbarHelper();
        toolbarHelper.setupToolbar(this, toolbar);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadSettingItems();
        settingAdapter = new SettingAdapter(this, settingItems);
        recyclerView.setAdapter(settingAdapter);
        setupItemClicks();
        // Actions are registered after the listener is attached but still within onCreate, so they
        // are in place before any tap can arrive.
        registerActions();
    }
}
