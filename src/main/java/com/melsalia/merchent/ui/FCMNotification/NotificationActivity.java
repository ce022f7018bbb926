/*
 * Shows the text of a tapped push notification. After binding its views and setting up the
 * toolbar, it puts the "Message" extra from the intent that started it into the message view.
 */
package com.melsalia.merchent.ui.FCMNotification;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaria.zain.merchant.R;

import unnamed.ToolbarHelper;

public class NotificationActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_NotificationMessage)
    TextView tvNotificationMessage;
    @BindView(R.id.container)
    LinearLayout container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        new ToolbarHelper().setupToolbar(this, toolbar);
        if(getIntent() != null) {
            // getStringExtra gives null when the extra is absent, and setText then shows an empty
            // message.
            tvNotificationMessage.setText(getIntent().getStringExtra("Message"));
        }
    }
}
