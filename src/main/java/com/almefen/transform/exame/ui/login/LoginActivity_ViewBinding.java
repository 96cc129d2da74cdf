/*
 * Wires LoginActivity's views for Butter Knife. The constructor looks up each required view by id,
 * assigns the annotated fields, and installs a debouncing listener that forwards each tap to the
 * activity's OnClick. unbind reverses this work: it clears the fields, removes the listeners, and
 * drops every reference.
 */
package com.almefen.transform.exame.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginIvView;

  private View loginQqIvView;

  private View loginCloseView;

  private View loginWxIvView;

  private View loginWxTvView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // login_iv is both a field and a click target, so one lookup serves both. findRequiredView
    // throws if the id is absent from the layout, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.login_iv, "field 'loginIv' and method 'OnClick'");
    target.loginIv = Utils.castView(view, R.id.login_iv, "field 'loginIv'", ImageView.class);
    loginIvView = view;
    // The Butter Knife debouncing listener ignores a second tap that arrives before its posted
    // reset runs. This keeps double taps from starting two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.login_number_tv, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_qq_iv, "method 'OnClick'");
    loginQqIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_close, "method 'OnClick'");
    loginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx_iv, "method 'OnClick'");
    loginWxIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx_tv, "method 'OnClick'");
    loginWxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws. After the first call, the activity's view fields are null and no bound
    // view keeps a listener that references the activity.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginIv = null;
    target.textView = null;

    loginIvView.setOnClickListener(null);
    loginIvView = null;
    loginQqIvView.setOnClickListener(null);
    loginQqIvView = null;
    loginCloseView.setOnClickListener(null);
    loginCloseView = null;
    loginWxIvView.setOnClickListener(null);
    loginWxIvView = null;
    loginWxTvView.setOnClickListener(null);
    loginWxTvView = null;
  }
}
