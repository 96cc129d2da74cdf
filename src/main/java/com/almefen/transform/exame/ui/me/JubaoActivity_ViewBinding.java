/*
 * Connects JubaoActivity's annotated fields to views found by id and sends clicks on three of
 * those views to the activity's OnClick. unbind reverses all of this. The string given with each
 * lookup names the field or method, and it appears in the exception thrown when a required view is
 * missing or has the wrong type.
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

public class JubaoActivity_ViewBinding implements Unbinder {
  private JubaoActivity target;

  private View viewTitleLayoutBack;

  private View viewSubmitFeed;

  private View viewTitleIvRight;

  /**
   * Uses the window's decor view as the root for lookups, so the layout must already be set on the
   * activity.
   */
  public JubaoActivity_ViewBinding(JubaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JubaoActivity_ViewBinding(final JubaoActivity target, View source) {
    this.target = target;

    View view;
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.re_title, "field 'relativeLayout'", RelativeLayout.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.input_et2, "field 'mInputEt'", EditText.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv2, "field 'mCountTv'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mPhone'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_layout_right, "field 'mTitleRight'", RelativeLayout.class);
    // The right icon is both a field and a click source, so the view is looked up once, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_iv_right, "field 'mRightIv' and method 'OnClick'");
    target.mRightIv = Utils.castView(view, R.id.title_iv_right, "field 'mRightIv'", ImageView.class);
    viewTitleIvRight = view;
    // A debouncing listener ignores quick repeat taps, so a double tap on submit does not reach
    // OnClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_feed, "field 'submit_feed' and method 'OnClick'");
    target.submit_feed = Utils.castView(view, R.id.submit_feed, "field 'submit_feed'", TextView.class);
    viewSubmitFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The back area has no field, only a click listener, so it is kept just so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    viewTitleLayoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JubaoActivity target = this.target;
    // A second unbind call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.mInputEt = null;
    target.mCountTv = null;
    target.mPhone = null;
    target.mTitle = null;
    target.mTitleRight = null;
    target.mRightIv = null;
    target.submit_feed = null;

    // Removing the listeners drops their hold on the activity, which they reach through the
    // captured target.
    viewTitleIvRight.setOnClickListener(null);
    viewTitleIvRight = null;
    viewSubmitFeed.setOnClickListener(null);
    viewSubmitFeed = null;
    viewTitleLayoutBack.setOnClickListener(null);
    viewTitleLayoutBack = null;
  }
}
