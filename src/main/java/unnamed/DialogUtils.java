/*
 * Shows a one-button message dialog built from a custom layout. It also supplies click listeners
 * for that button, which close the dialog and then stay, finish the activity, start another
 * activity, open a dialog fragment or go to the login screen. The most recently shown Dialog is
 * kept in one static field, and every listener closes whatever that field holds at click time. So
 * showDialog must run before any listener fires, and a newer dialog replaces the older one as the
 * target. Listeners cast their Context to Activity, or to AppCompatActivity for the fragment case.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.ui.login.LoginActivity;

public class DialogUtils {

    private static Dialog dialog;

    public static Dialog getDialog() {
        return dialog;
    }

    public static void showDialog(Context context, String headerTitle, String message, View.OnClickListener onClickListener) {
        // Each call builds a new Dialog and overwrites the static reference. An older dialog still
        // on screen can then no longer be reached through getDialog or the listeners.
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        // The no-title feature has to be requested before setContentView, otherwise the framework
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // Makes the dialog span the full width while its height wraps the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = dialog.findViewById(R.id.container);
        TextView headerText = dialog.findViewById(R.id.tv_headerTitle);
        TextView messageTv = dialog.findViewById(R.id.tv_message);
        ContainerHelper.setupContainer(context, messageTv);
        ContainerHelper.setupContainer(context, headerText);
        headerText.setText(headerTitle);
        messageTv.setText(message);

        Button button = dialog.findViewById(R.id.btn_okay_webserviceresponsedialog);
        ContainerHelper.setupContainer(context, button);
        // The caller chooses what the button does, usually one of the listener classes below.
        button.setOnClickListener(onClickListener);
        dialog.show();
    }

    public static class DismissDialogListener implements View.OnClickListener {

        Context context;

        public DismissDialogListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    public static class FinishActivityListener implements View.OnClickListener {

        Context context;

        public FinishActivityListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            dialog.cancel();
            ((Activity) context).finish();
        }
    }

    public static class ActivityStartListener implements View.OnClickListener {
        Context context;
        Class targetClass;
        public ActivityStartListener(Context context, Class targetClass) {
            this.context = context;
            this.targetClass = targetClass;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            dialog.cancel();
            Intent intent = new Intent(context, targetClass);
            // FLAG_ACTIVITY_CLEAR_TOP: if the target already runs in this task, the activities
            // above it are closed rather than a new copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }

    public static class FragmentOpenListener implements View.OnClickListener {
        Context context;
        android.support.v4.app.DialogFragment fragment;
        public FragmentOpenListener(Context context, android.support.v4.app.DialogFragment fragment) {
            this.context = context;
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            dialog.cancel();
            // Needs the context to be an AppCompatActivity; the fragment is shown in a new
            // transaction under the tag dialog.
            android.support.v4.app.FragmentTransaction ft = ((android.support.v7.app.AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            fragment.show(ft, "dialog");
        }
    }

    public static class LoginRedirectListener implements View.OnClickListener {

        Context context;

        public LoginRedirectListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // Sets no intent flags, so the login screen is placed on whatever stays in the back
            // stack after this activity finishes.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
            dialog.dismiss();
        }
    }
}
