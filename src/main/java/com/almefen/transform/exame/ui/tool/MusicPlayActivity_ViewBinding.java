/*
 * Attaches MusicPlayActivity's views to its fields by id. It routes clicks on the play button and
 * on the back and right title areas to target.OnClick, the same three ids listed in that method's
 * @OnClick. The three clickable views are kept privately so unbind can remove their listeners.
 * unbind throws if called again and otherwise nulls the eight view fields.
 */
package com.almefen.transform.exame.ui.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class MusicPlayActivity_ViewBinding implements Unbinder {
  private MusicPlayActivity target;

  private View view2131165806;

  private View view2131165648;

  private View view2131165805;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public MusicPlayActivity_ViewBinding(MusicPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlayActivity_ViewBinding(final MusicPlayActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.title_iv_back = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'title_iv_back'", ImageView.class);
    target.title_tv_right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
    target.sb_play = Utils.findRequiredViewAsType(source, R.id.file_details_seek, "field 'sb_play'", SeekBar.class);
    target.file_end_time = Utils.findRequiredViewAsType(source, R.id.file_end_time, "field 'file_end_time'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.file_start_time, "field 'mStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_bt, "field 'voice_bt' and method 'OnClick'");
    target.voice_bt = Utils.castView(view, R.id.voice_bt, "field 'voice_bt'", ImageView.class);
    // voice_bt is both a field and a click source, so the found view is cast once and the same
    // instance gets the listener.
    view2131165806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    // The title areas have no field on the activity, so these private references are the only way
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view2131165648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_right, "method 'OnClick'");
    view2131165805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicPlayActivity target = this.target;
    // After the first call target is null, so a repeated unbind fails here instead of
    // dereferencing cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv_title = null;
    target.title_iv_back = null;
    target.title_tv_right = null;
    target.sb_play = null;
    target.file_end_time = null;
    target.mStartTime = null;
    target.voice_bt = null;
    target.imageView3 = null;

    // Each listener captured target, so removing the listeners means these views no longer point
    // back to the activity through them.
    view2131165806.setOnClickListener(null);
    view2131165806 = null;
    view2131165648.setOnClickListener(null);
    view2131165648 = null;
    view2131165805.setOnClickListener(null);
    view2131165805 = null;
  }
}
