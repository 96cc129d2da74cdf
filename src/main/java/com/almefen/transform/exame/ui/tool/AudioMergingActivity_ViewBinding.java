/*
 * Binding for AudioMergingActivity in the ButterKnife style. The constructor fills the three
 * annotated view fields and sends clicks on the back and right title views to the activity's
 * OnClick. unbind clears the fields and removes both listeners.
 */
package com.almefen.transform.exame.ui.tool;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class AudioMergingActivity_ViewBinding implements Unbinder {
  private AudioMergingActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131165725;

  private View view2131165726;

  /**
   * Uses the window's decor view as the root for lookups.
   */
  public AudioMergingActivity_ViewBinding(AudioMergingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioMergingActivity_ViewBinding(final AudioMergingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type.
    target.file_list = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'file_list'", RecyclerView.class);
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.title_tv_right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view2131165725 = view;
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
  }

  @Override
  public void unbind() {
    AudioMergingActivity target = this.target;
    // A second unbind call throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.file_list = null;
    target.title_tv_title = null;
    target.title_tv_right = null;

    view2131165725.setOnClickListener(null);
    view2131165725 = null;
    view2131165726.setOnClickListener(null);
    view2131165726 = null;
  }
}
