/*
 * Connects AudioExtractActivity to its layout: it fills the three annotated view fields and routes
 * clicks on the back and start views to OnClick. unbind undoes both, and the binding keeps the
 * activity and the two clicked views until then.
 */
package com.almefen.transform.exame.ui.tool;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class AudioExtractActivity_ViewBinding implements Unbinder {
  private AudioExtractActivity target;

  private View view7f07021d;

  private View view7f0701f2;

  /**
   * Uses the activity's decor view as the root for all view lookups.
   */
  public AudioExtractActivity_ViewBinding(AudioExtractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioExtractActivity_ViewBinding(final AudioExtractActivity target, View source) {
    this.target = target;

    View view;
    target.quality_list = Utils.findRequiredViewAsType(source, R.id.quality_list, "field 'quality_list'", RecyclerView.class);
    target.format_list = Utils.findRequiredViewAsType(source, R.id.format_list, "field 'format_list'", RecyclerView.class);
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view7f07021d = view;
    // The ButterKnife debouncing listener drops a repeated click that arrives before the current
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_generating, "method 'OnClick'");
    view7f0701f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AudioExtractActivity target = this.target;
    // A binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quality_list = null;
    target.format_list = null;
    target.title_tv_title = null;

    view7f07021d.setOnClickListener(null);
    view7f07021d = null;
    view7f0701f2.setOnClickListener(null);
    view7f0701f2 = null;
  }
}
