/*
 * Connects SplashActivity's fields and click handler to their views by id, and unbind releases
 * them again.
 */
package com.almefen.transform.exame.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View tautologyView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Binds against the activity's decor view, so both ids are searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tautology, "field 'tautology' and method 'OnClick'");
    target.tautology = Utils.castView(view, R.id.tautology, "field 'tautology'", Button.class);
    tautologyView = view;
    // Clicks are routed through DebouncingOnClickListener before they reach
    // SplashActivity.OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tautology = null;
    target.mSplashContainer = null;

    // Removes the click listener so that the button no longer refers back to the activity.
    tautologyView.setOnClickListener(null);
    tautologyView = null;
  }
}
