/*
 * Binds AboutMeActivity's three text views and its back button for Butter Knife. The constructor
 * assigns the fields and attaches a debouncing listener that calls OnClick, and unbind clears
 * both.
 */
package com.almefen.transform.exame.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  private View titleLayoutBackView;

  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.mCheckTv = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mCheckTv'", TextView.class);
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'mAppName'", TextView.class);
    // The back layout is only a click target with no field, so only the view kept here is needed
    // later by unbind.
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    titleLayoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMeActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv_title = null;
    target.mCheckTv = null;
    target.mAppName = null;

    titleLayoutBackView.setOnClickListener(null);
    titleLayoutBackView = null;
  }
}
