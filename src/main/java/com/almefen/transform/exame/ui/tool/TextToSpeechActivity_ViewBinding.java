/*
 * Binds a text-to-speech activity's views. The constructor fills two required views into the
 * activity's fields and gives four more a debounced click listener that forwards to the activity's
 * OnClick, keeping each of those views in a field so it can be released later. unbind undoes this
 * by clearing the activity's fields, removing the listeners and dropping the saved views. A second
 * unbind throws, because target is already null.
 */
package com.almefen.transform.exame.ui.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class TextToSpeechActivity_ViewBinding implements Unbinder {
  private TextToSpeechActivity target;

  private View view7f07021d;

  private View view7f0701df;

  private View view7f0701f1;

  private View view7f07018f;

  public TextToSpeechActivity_ViewBinding(TextToSpeechActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set when it is built.
    this(target, target.getWindow().getDecorView());
  }

  public TextToSpeechActivity_ViewBinding(final TextToSpeechActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view is not a
    // TextView, so a layout change surfaces here rather than as a later null.
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.input_et2 = Utils.findRequiredViewAsType(source, R.id.input_et2, "field 'input_et2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view7f07021d = view;
    // Butterknife's debouncing listener drops a second click that arrives while the first is still
    // being dispatched, so a double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_settings_layout, "method 'OnClick'");
    view7f0701df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_convert_layout, "method 'OnClick'");
    view7f0701f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.output_format_layout, "method 'OnClick'");
    view7f07018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TextToSpeechActivity target = this.target;
    // Nulling target first makes any second call fail at this check instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv_title = null;
    target.input_et2 = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    view7f07021d.setOnClickListener(null);
    view7f07021d = null;
    view7f0701df.setOnClickListener(null);
    view7f0701df = null;
    view7f0701f1.setOnClickListener(null);
    view7f0701f1 = null;
    view7f07018f.setOnClickListener(null);
    view7f07018f = null;
  }
}
