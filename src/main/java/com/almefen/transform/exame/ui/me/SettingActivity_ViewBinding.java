/*
 * Connects SettingActivity to its layout: it looks up the two text views and the six tappable
 * views and routes each tap to SettingActivity.OnClick through a debouncing listener. It keeps the
 * tappable views in fields so unbind can detach their listeners and drop every reference to the
 * activity and its views.
 */
package com.almefen.transform.exame.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View titleLayoutBackView;
  private View checkRlView;
  private View loginOutView;
  private View aboutMeLayoutView;
  private View privateAgreeLayoutView;
  private View privateUserAgreeLayoutView;

  public SettingActivity_ViewBinding(SettingActivity activity) {
    // Uses the activity's decor view as the root searched for every id.
    this(activity, activity.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if an id is missing from the layout, with
    // the quoted text naming the field or method in the message, so every id here must exist under
    // the source view.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.mCheckTv = Utils.findRequiredViewAsType(source, R.id.check_tv, "field 'mCheckTv'", TextView.class);
    titleLayoutBackView = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    // DebouncingOnClickListener ignores taps that come right after an earlier one on any such
    // listener, so a double tap does not open two screens or start two update checks.
    titleLayoutBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    checkRlView = Utils.findRequiredView(source, R.id.check_rl, "method 'OnClick'");
    checkRlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    loginOutView = Utils.findRequiredView(source, R.id.login_out, "method 'OnClick'");
    loginOutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    aboutMeLayoutView = Utils.findRequiredView(source, R.id.about_me_layout, "method 'OnClick'");
    aboutMeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    privateAgreeLayoutView = Utils.findRequiredView(source, R.id.private_agree_layout, "method 'OnClick'");
    privateAgreeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    privateUserAgreeLayoutView = Utils.findRequiredView(source, R.id.private_user_agree_layout, "method 'OnClick'");
    privateUserAgreeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // May run only once: a second call finds target null and throws. Clearing the listeners and
    // fields lets the activity and its views be collected after the screen is gone.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCheckTv = null;

    titleLayoutBackView.setOnClickListener(null);
    titleLayoutBackView = null;
    checkRlView.setOnClickListener(null);
    checkRlView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    aboutMeLayoutView.setOnClickListener(null);
    aboutMeLayoutView = null;
    privateAgreeLayoutView.setOnClickListener(null);
    privateAgreeLayoutView = null;
    privateUserAgreeLayoutView.setOnClickListener(null);
    privateUserAgreeLayoutView = null;
  }
}
