/*
 * Binds TransformAudioActivity's title, swipe list, right title area and refresh layout to its
 * fields. Taps on the right title text and on the back button both go to one OnClick. The
 * constructor keeps each clicked view in a field. unbind clears the five fields and detaches both
 * listeners, and it can run only once.
 */
package com.almefen.transform.exame.ui.tool;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class TransformAudioActivity_ViewBinding implements Unbinder {
  private TransformAudioActivity target;

  /**
   * The two View fields keep the clicked views so unbind can detach their listeners.
   */
  private View view7f070221;

  private View view7f07021d;

  public TransformAudioActivity_ViewBinding(TransformAudioActivity target) {
    // The decor view is the lookup root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public TransformAudioActivity_ViewBinding(final TransformAudioActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    // The tailor_rl id is cast to SwipeRecyclerView here, so the layout must use that class at
    // this id or binding throws.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.tailor_rl, "field 'mRecyclerview'", SwipeRecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.title_layout_right, "field 'relativeLayout'", RelativeLayout.class);
    // title_tv_right is both a field and a click target: it is found once, cast for the field,
    // then kept and given a listener.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'title_tv_right' and method 'OnClick'");
    target.title_tv_right = Utils.castView(view, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
    view7f070221 = view;
    // The listener hands the tapped view to OnClick, and that view is the handler's only clue to
    // which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The my_smart id must be a SmartRefreshLayout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view7f07021d = view;
    // The back button is click-only: it is kept for unbind but is not assigned to any activity
    // field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransformAudioActivity target = this.target;
    // unbind clears target first, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv_title = null;
    target.mRecyclerview = null;
    target.relativeLayout = null;
    target.title_tv_right = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops these views from calling into the released activity.
    view7f070221.setOnClickListener(null);
    view7f070221 = null;
    view7f07021d.setOnClickListener(null);
    view7f07021d = null;
  }
}
