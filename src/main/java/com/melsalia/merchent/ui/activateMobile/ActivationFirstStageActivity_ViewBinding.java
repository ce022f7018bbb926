/*
 * Connects ActivationFirstStageActivity's annotated fields and its next-button handler to views in
 * the inflated layout, and undoes this in unbind. The constructor looks up each required view by
 * id and fails if a view is absent or has the wrong type. Clicks on the next button go through a
 * debouncing listener to onImgbtnNextClick. unbind can run only once: it clears the target first,
 * so a second call throws, and then it nulls the fields and detaches the listener.
 */
package com.melsalia.merchent.ui.activateMobile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivationFirstStageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private ActivationFirstStageActivity target;

  /**
   * Kept only so unbind can remove the click listener attached here.
   */
  private View viewNext;

  public ActivationFirstStageActivity_ViewBinding(final ActivationFirstStageActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.tvSelectLang = Utils.findRequiredViewAsType(source, R.id.tv_selectLang, "field 'tvSelectLang'", TextView.class);
    target.versionLabel = Utils.findRequiredViewAsType(source, R.id.tv_versionLabel, "field 'versionLabel'", TextView.class);
    target.spnAvailableLanguages = Utils.findRequiredViewAsType(source, R.id.spn_availableLanguages, "field 'spnAvailableLanguages'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_next, "method 'onImgbtnNextClick'");
    viewNext = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open the
    // second step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgbtnNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivationFirstStageActivity target = this.target;
    // Checking and clearing the target before the other steps makes a repeated unbind fail at once
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectLang = null;
    target.versionLabel = null;
    target.spnAvailableLanguages = null;
    target.toolbar = null;
    target.container = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
