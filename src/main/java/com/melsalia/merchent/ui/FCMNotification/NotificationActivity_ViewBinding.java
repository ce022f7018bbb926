/*
 * Connects NotificationActivity's four view fields to the views in its layout and later releases
 * them. The constructor finds each view by id in the source view and stores it in the activity.
 * unbind sets the same fields back to null and forgets the target, so it can succeed only once.
 */
package com.melsalia.merchent.ui.FCMNotification;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding
        implements Unbinder
{
    private NotificationActivity target;

    public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
        this.target = target;
        // Each lookup needs the id to be present in source with the stated view type; the quoted
        // field name appears in the error when it is not.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
        target.tvNotificationMessage = Utils.findRequiredViewAsType(source, R.id.tv_NotificationMessage, "field 'tvNotificationMessage'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.tvHeaderTitle = null;
        target.tvNotificationMessage = null;
        target.toolbar = null;
    }
}
