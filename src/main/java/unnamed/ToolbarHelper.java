/*
 * Installs a toolbar as the activity's action bar with an up arrow and no title, and makes the
 * arrow behave like the back button. A null toolbar leaves the activity unchanged.
 */
package unnamed;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solsaria.zain.merchant.R;

public class ToolbarHelper {
    public void setupToolbar(final android.support.v7.app.AppCompatActivity activity, Toolbar toolbar) {
        if (toolbar != null) {
            // After this call getSupportActionBar returns the bar built from this toolbar, so the
            // display options that follow apply to it.
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
            activity.getSupportActionBar().setHomeButtonEnabled(true);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle(null);

            // These window flags exist only from Lollipop on. Drawing the system bar backgrounds
            // while clearing translucent status lets the window paint its own status bar color.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }


            toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
            toolbar.invalidate();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the arrow through the activity's normal back handling, so it acts
                    // exactly like the hardware back key.
                    activity.onBackPressed();
                }
            });
        }
    }
}
