/*
 * Binds InterpretActivity's views and click handlers to its fields. The two-argument constructor
 * looks up each view by id under a root view. It assigns the views the activity holds as fields
 * and gives each clickable view a debouncing listener that passes the clicked view to
 * target.OnClick. Every view that gets a listener is also kept in a private field of this class so
 * unbind can detach it later. unbind works once after construction: it nulls the activity's eleven
 * view fields and removes all nine listeners.
 */
package com.almefen.transform.exame.ui.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class InterpretActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private InterpretActivity target;

  /**
   * Holds the same view as editText, so its listener can still be removed in unbind after that
   * activity field has been nulled.
   */
  private View view2131165374;

  private View view2131165373;

  private View view2131165417;

  private View view2131165514;

  /**
   * This is the only reference to the back-title view, which has a click handler but no field on
   * the activity; the same holds for the four fields that follow.
   */
  private View view2131165648;

  private View view2131165355;

  private View view2131165436;

  private View view2131165435;

  private View view2131165791;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or the
   * required lookups below fail.
   */
  public InterpretActivity_ViewBinding(InterpretActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterpretActivity_ViewBinding(final InterpretActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an IllegalStateException quoting its description when the id
    // is missing or the view has another type, so a layout change shows up at bind time.
    target.keyboard_layout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboard_layout'", RelativeLayout.class);
    // A view needed both as a field and as a click source is looked up once and then cast, so the
    // field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.interpret_et, "field 'editText' and method 'OnClick'");
    target.editText = Utils.castView(view, R.id.interpret_et, "field 'editText'", EditText.class);
    view2131165374 = view;
    // The anonymous listener captures target, which is why unbind has to clear it; otherwise the
    // view would keep the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.interpret_speech_input, "field 'interpret_speech_input' and method 'OnClick'");
    target.interpret_speech_input = Utils.castView(view, R.id.interpret_speech_input, "field 'interpret_speech_input'", ImageView.class);
    view2131165373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.interpret_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.interpret_Translate_layout, "field 'nestedScrollView'", NestedScrollView.class);
    target.chinese_tv = Utils.findRequiredViewAsType(source, R.id.chinese_tv, "field 'chinese_tv'", TextView.class);
    target.englishTv = Utils.findRequiredViewAsType(source, R.id.english, "field 'englishTv'", TextView.class);
    target.interpret_tool_layout = Utils.findRequiredViewAsType(source, R.id.interpret_tool_layout, "field 'interpret_tool_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.interpret_copy, "field 'interpret_copy' and method 'OnClick'");
    target.interpret_copy = Utils.castView(view, R.id.interpret_copy, "field 'interpret_copy'", TextView.class);
    view2131165417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interpret_share, "field 'interpret_share' and method 'OnClick'");
    target.interpret_share = Utils.castView(view, R.id.interpret_share, "field 'interpret_share'", TextView.class);
    view2131165514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here the views only get a listener and no activity field, so the clicked view passed to
    // OnClick is the only way to tell these sources apart.
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view2131165648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'OnClick'");
    view2131165355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'OnClick'");
    view2131165436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interpret_speech_input_iv, "method 'OnClick'");
    view2131165435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView4, "method 'OnClick'");
    view2131165791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterpretActivity target = this.target;
    // Without this guard a second call would dereference view fields that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work makes the guard above trip on any later call.
    this.target = null;

    target.keyboard_layout = null;
    target.editText = null;
    target.mRootView = null;
    target.interpret_speech_input = null;
    target.mRecyclerView = null;
    target.nestedScrollView = null;
    target.chinese_tv = null;
    target.englishTv = null;
    target.interpret_tool_layout = null;
    target.interpret_copy = null;
    target.interpret_share = null;

    // The private references are still intact here even though the activity's fields were just
    // nulled, so every listener can be detached.
    view2131165374.setOnClickListener(null);
    view2131165374 = null;
    view2131165373.setOnClickListener(null);
    view2131165373 = null;
    view2131165417.setOnClickListener(null);
    view2131165417 = null;
    view2131165514.setOnClickListener(null);
    view2131165514 = null;
    view2131165648.setOnClickListener(null);
    view2131165648 = null;
    view2131165355.setOnClickListener(null);
    view2131165355 = null;
    view2131165436.setOnClickListener(null);
    view2131165436 = null;
    view2131165435.setOnClickListener(null);
    view2131165435 = null;
    view2131165791.setOnClickListener(null);
    view2131165791 = null;
  }
}
