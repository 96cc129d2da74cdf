/*
 * Connects an InstrumentFragment to its inflated layout. The constructor first looks up three
 * views and stores them in the fragment's fields. It then attaches a click listener to seven more
 * views, and every one of them forwards to the fragment's single OnClick method. Those seven views
 * are also kept in this class's fields so unbind can later detach their listeners. unbind clears
 * both kinds of reference and may run only once per binding.
 */
package com.almefen.transform.exame.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;
import com.youth.banner.Banner;

public class InstrumentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private InstrumentFragment target;

  /**
   * Each view field below is kept only so unbind can remove that view's click listener.
   */
  private View view2131165226;

  private View view2131165239;

  private View view2131165313;

  private View view2131165312;

  private View view2131165240;

  private View view2131165225;

  private View view2131165224;

  public InstrumentFragment_ViewBinding(final InstrumentFragment target, View source) {
    this.target = target;

    View view;
    // If source lacks this id, findRequiredViewAsType throws an IllegalStateException naming the
    // quoted field, so binding fails at once instead of leaving a null field.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.title_layout_back, "field 'relativeLayout'", RelativeLayout.class);
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.audio_clips_layout, "method 'OnClick'");
    view2131165226 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been
    // re-enabled on the main thread, so a fast double tap reaches OnClick once; the view is passed
    // on so OnClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout2, "method 'OnClick'");
    view2131165239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_sound_recorder_layout, "method 'OnClick'");
    view2131165313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_asr_layout, "method 'OnClick'");
    view2131165312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout4, "method 'OnClick'");
    view2131165240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_merging_layout, "method 'OnClick'");
    view2131165225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout3, "method 'OnClick'");
    view2131165224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InstrumentFragment target = this.target;
    // Reading into a local and clearing the field first makes a second unbind throw here rather
    // than fail on the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.title_tv_title = null;
    target.banner = null;

    // Removing the listener drops the anonymous object holding the fragment, so the view no longer
    // keeps the fragment reachable.
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165239.setOnClickListener(null);
    view2131165239 = null;
    view2131165313.setOnClickListener(null);
    view2131165313 = null;
    view2131165312.setOnClickListener(null);
    view2131165312 = null;
    view2131165240.setOnClickListener(null);
    view2131165240 = null;
    view2131165225.setOnClickListener(null);
    view2131165225 = null;
    view2131165224.setOnClickListener(null);
    view2131165224 = null;
  }
}
