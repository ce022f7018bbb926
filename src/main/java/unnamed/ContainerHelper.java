/*
 * Applies one font to a view tree by walking it depth first. The font is loaded from assets only
 * once and then cached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives a view, and every TextView inside it, the app font from assets.
 */
public class ContainerHelper {
  private static final String FONT_ASSET = "fonts/app_font.ttf";
  /**
   * Shared by all calls: the first caller's context loads it, and later contexts only reuse it.
   */
  private static Typeface typeface;

  public static void setupContainer(Context context, View view) {
    if (typeface == null) {
      typeface = Typeface.createFromAsset(context.getAssets(), FONT_ASSET);
    }
    // EditText and Button subclass TextView, so they get the font too; other leaf views are left
    // as they are.
    if (view instanceof TextView) {
      ((TextView) view).setTypeface(typeface);
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        setupContainer(context, group.getChildAt(i));
      }
    }
  }
}
