/*
 * Binds a SaveSpeechActivity's views by resource id and routes clicks on them to its OnClick
 * method. The constructor looks up each required view, stores it in the activity's fields, and
 * attaches debounced click listeners to three views, keeping references to those three. unbind
 * must be called at most once after construction: it nulls the activity's view fields and detaches
 * the listeners.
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

public class SaveSpeechActivity_ViewBinding implements Unbinder {
  private SaveSpeechActivity target;

  private View voiceBtView;

  private View titleLayoutBackView;

  private View saveFileTvView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public SaveSpeechActivity_ViewBinding(SaveSpeechActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveSpeechActivity_ViewBinding(final SaveSpeechActivity target, View source) {
    this.target = target;

    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.input_et2 = Utils.findRequiredViewAsType(source, R.id.input_et2, "field 'input_et2'", TextView.class);
    target.sb_play = Utils.findRequiredViewAsType(source, R.id.file_details_seek, "field 'sb_play'", SeekBar.class);
    target.file_end_time = Utils.findRequiredViewAsType(source, R.id.file_end_time, "field 'file_end_time'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.file_start_time, "field 'mStartTime'", TextView.class);
    View view;
    // The description string only feeds the error message thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.voice_bt, "field 'voice_bt' and method 'OnClick'");
    target.voice_bt = Utils.castView(view, R.id.voice_bt, "field 'voice_bt'", ImageView.class);
    voiceBtView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The back and save views have no activity field; they are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    titleLayoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_file_tv, "method 'OnClick'");
    saveFileTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SaveSpeechActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv_title = null;
    target.input_et2 = null;
    target.sb_play = null;
    target.file_end_time = null;
    target.mStartTime = null;
    target.voice_bt = null;

    voiceBtView.setOnClickListener(null);
    voiceBtView = null;
    titleLayoutBackView.setOnClickListener(null);
    titleLayoutBackView = null;
    saveFileTvView.setOnClickListener(null);
    saveFileTvView = null;
  }
}
