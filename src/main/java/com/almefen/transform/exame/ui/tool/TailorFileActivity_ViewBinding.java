/*
 * Binds views of a TailorFileActivity layout to the activity's fields and routes clicks on eight
 * views to its single OnClick method, then undoes all of it in unbind. The one-argument
 * constructor binds against the window's decor view. Each click goes through a debouncing
 * listener, and every clickable view is kept in a field so unbind can remove its listener. unbind
 * may run once; the cleared target marks that it already has.
 */
package com.almefen.transform.exame.ui.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;
import com.jaygoo.widget.RangeSeekBar;

public class TailorFileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and checks it to refuse a second call.
   */
  private TailorFileActivity target;

  /**
   * Each of these view fields holds a view with a click listener, kept only so unbind can clear
   * that listener.
   */
  private View view7f07012e;

  private View view7f07025a;

  private View view7f07025f;

  private View view7f0700c6;

  private View view7f070052;

  private View view7f07021d;

  private View view7f07020b;

  private View view7f070209;

  public TailorFileActivity_ViewBinding(TailorFileActivity target) {
    // The decor view spans the whole window, so any id in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public TailorFileActivity_ViewBinding(final TailorFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loudspeaking_iv, "field 'loudspeaking_iv' and method 'OnClick'");
    // castView checks the found view's type before the field takes it.
    target.loudspeaking_iv = Utils.castView(view, R.id.loudspeaking_iv, "field 'loudspeaking_iv'", ImageView.class);
    view7f07012e = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click reaches the same OnClick, which must tell the views apart by their id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_bt, "field 'voice_bt' and method 'OnClick'");
    target.voice_bt = Utils.castView(view, R.id.voice_bt, "field 'voice_bt'", ImageView.class);
    view7f07025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These four views get fields but no click handling.
    target.voice_state_time_tv = Utils.findRequiredViewAsType(source, R.id.voice_state_time_tv, "field 'voice_state_time_tv'", TextView.class);
    target.voice_end_time_tv = Utils.findRequiredViewAsType(source, R.id.voice_end_time_tv, "field 'voice_end_time_tv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_range_1, "field 'rangeSeekBar'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.voice_speed, "field 'voice_speed' and method 'OnClick'");
    target.voice_speed = Utils.castView(view, R.id.voice_speed, "field 'voice_speed'", TextView.class);
    view7f07025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.file_name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'file_name'", TextView.class);
    // forWard and backWard are bound for clicks only, so the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.forWard, "method 'OnClick'");
    view7f0700c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backWard, "method 'OnClick'");
    view7f070052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view7f07021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tailor_tv, "method 'OnClick'");
    view7f07020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tailor_cancel, "method 'OnClick'");
    view7f070209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TailorFileActivity target = this.target;
    // A second unbind fails loudly instead of clearing already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure later in this method still leaves the binding marked as undone.
    this.target = null;

    // Nulling the fields keeps the activity from holding its views after unbinding.
    target.mTitle = null;
    target.loudspeaking_iv = null;
    target.voice_bt = null;
    target.voice_state_time_tv = null;
    target.voice_end_time_tv = null;
    target.progressBar = null;
    target.rangeSeekBar = null;
    target.voice_speed = null;
    target.file_name = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable.
    view7f07012e.setOnClickListener(null);
    view7f07012e = null;
    view7f07025a.setOnClickListener(null);
    view7f07025a = null;
    view7f07025f.setOnClickListener(null);
    view7f07025f = null;
    view7f0700c6.setOnClickListener(null);
    view7f0700c6 = null;
    view7f070052.setOnClickListener(null);
    view7f070052 = null;
    view7f07021d.setOnClickListener(null);
    view7f07021d = null;
    view7f07020b.setOnClickListener(null);
    view7f07020b = null;
    view7f070209.setOnClickListener(null);
    view7f070209 = null;
  }
}
