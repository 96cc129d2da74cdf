/*
 * Binds FeedBackActivity's views for Butter Knife. The constructor finds each required view, casts
 * it to its field's type, and assigns it. The right icon, the submit button and the back layout
 * also get debouncing listeners that forward taps to OnClick. unbind nulls every field and removes
 * every listener so that no view keeps referencing the activity.
 */
package com.almefen.transform.exame.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View titleIvRightView;

  private View submitFeedView;

  private View titleLayoutBackView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or is not of the expected class. The
    // message names the field involved.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.re_title, "field 'relativeLayout'", RelativeLayout.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.input_et2, "field 'mInputEt'", EditText.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv2, "field 'mCountTv'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mPhone'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_layout_right, "field 'mTitleRight'", RelativeLayout.class);
    // The right icon is both a field and a click target, so one lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.title_iv_right, "field 'mRightIv' and method 'OnClick'");
    target.mRightIv = Utils.castView(view, R.id.title_iv_right, "field 'mRightIv'", ImageView.class);
    titleIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The submit button's view is kept in submitFeedView as well as the field, so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.submit_feed, "field 'submit_feed' and method 'OnClick'");
    target.submit_feed = Utils.castView(view, R.id.submit_feed, "field 'submit_feed'", TextView.class);
    submitFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back layout has no field; only the listener and the saved view exist.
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
    FeedBackActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the activity holds no view
    // references after unbinding.
    target.relativeLayout = null;
    target.mInputEt = null;
    target.mCountTv = null;
    target.mPhone = null;
    target.mTitle = null;
    target.mTitleRight = null;
    target.mRightIv = null;
    target.submit_feed = null;

    titleIvRightView.setOnClickListener(null);
    titleIvRightView = null;
    submitFeedView.setOnClickListener(null);
    submitFeedView = null;
    titleLayoutBackView.setOnClickListener(null);
    titleLayoutBackView = null;
  }
}
