/*
 * Wires RecorderActivity's views when constructed: each required view is looked up by id in the
 * source view, cast to its field type and stored on the target, and the five clickable views get
 * debounced listeners that all call target.OnClick. unbind undoes this by nulling the six view
 * fields and detaching and dropping the five listeners.
 */
package com.almefen.transform.exame.ui.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

import pl.droidsonroids.gif.GifImageView;

public class RecorderActivity_ViewBinding implements Unbinder {
  private RecorderActivity target;

  /**
   * These five fields keep the clickable views so unbind can detach their listeners.
   */
  private View view7f0701ad;

  private View view7f070118;

  private View view7f07021b;

  private View view7f07021d;

  private View view7f070221;

  @UiThread
  public RecorderActivity_ViewBinding(RecorderActivity target) {
    // The window's decor view is the source, so this must run after the activity has set its
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderActivity_ViewBinding(final RecorderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the id is not found
    // under the source.
    view = Utils.findRequiredView(source, R.id.recorder_start, "field 'imageView' and method 'OnClick'");
    target.imageView = Utils.castView(view, R.id.recorder_start, "field 'imageView'", ImageView.class);
    view7f0701ad = view;
    // Debouncing ignores a click that arrives right after the previous one, so a quick double tap
    // on the record button gives one OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_right, "field 'mStartEd' and method 'OnClick'");
    target.mStartEd = Utils.castView(view, R.id.title_iv_right, "field 'mStartEd'", ImageView.class);
    view7f07021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // These four views are display-only and get no listener.
    target.recorder_time = Utils.findRequiredViewAsType(source, R.id.recorder_time, "field 'recorder_time'", TextView.class);
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", EditText.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gifView, "field 'gifImageView'", GifImageView.class);
    target.imageView_voice = Utils.findRequiredViewAsType(source, R.id.recorder_start_iv, "field 'imageView_voice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "method 'OnClick'");
    view7f070221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_vip_layout, "method 'OnClick'");
    view7f070118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view7f07021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mStartEd = null;
    target.recorder_time = null;
    target.title_tv_title = null;
    target.gifImageView = null;
    target.imageView_voice = null;

    view7f0701ad.setOnClickListener(null);
    view7f0701ad = null;
    view7f07021b.setOnClickListener(null);
    view7f07021b = null;
    view7f070221.setOnClickListener(null);
    view7f070221 = null;
    view7f070118.setOnClickListener(null);
    view7f070118 = null;
    view7f07021d.setOnClickListener(null);
    view7f07021d = null;
  }
}
