/*
 * Binding for AudioMerging2Activity in the ButterKnife style. The constructor fills the three
 * annotated view fields and sends clicks on the back, right title and generate views to the
 * activity's OnClick. unbind clears the fields and detaches those listeners.
 */
package com.almefen.transform.exame.ui.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class AudioMerging2Activity_ViewBinding implements Unbinder {
  private AudioMerging2Activity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131165725;

  private View view2131165726;

  private View view2131165682;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public AudioMerging2Activity_ViewBinding(AudioMerging2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioMerging2Activity_ViewBinding(final AudioMerging2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type.
    target.file_list = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'file_list'", RecyclerView.class);
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.title_iv_right = Utils.findRequiredViewAsType(source, R.id.title_iv_right, "field 'title_iv_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view2131165725 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap on generate starts one type 2
    // visit check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_right, "method 'OnClick'");
    view2131165726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_generating, "method 'OnClick'");
    view2131165682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioMerging2Activity target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.file_list = null;
    target.title_tv_title = null;
    target.title_iv_right = null;

    view2131165725.setOnClickListener(null);
    view2131165725 = null;
    view2131165726.setOnClickListener(null);
    view2131165726 = null;
    view2131165682.setOnClickListener(null);
    view2131165682 = null;
  }
}
