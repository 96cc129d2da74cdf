/*
 * Binds RedactTextActivity's views and clicks. The constructor looks up each view in source and
 * stores it, cast, into the activity's field. It also gives the back button, the save button in
 * the title bar and the rename icon each a debouncing listener that forwards to OnClick. unbind
 * reverses all of this and may run only once.
 */
package com.almefen.transform.exame.ui.file;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class RedactTextActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses the null to detect a second call.
     */
    private RedactTextActivity target;

    /**
     * The three view fields keep the clicked views so unbind can remove their listeners.
     */
    private View view2131165788;
    private View view2131165725;
    private View view2131165729;

    public RedactTextActivity_ViewBinding(RedactTextActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RedactTextActivity_ViewBinding(final RedactTextActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.mRedactEt = Utils.findRequiredViewAsType(source, R.id.redact_et, "field 'mRedactEt'", EditText.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.re_title, "field 'layout'", RelativeLayout.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.title_layout_right, "field 'relativeLayout'", RelativeLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'title_tv_right' and method 'OnClick'");
        target.title_tv_right = Utils.castView(view, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
        view2131165729 = view;
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a double tap does not save twice or open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_file_name, "field 'mUpdateFileName' and method 'OnClick'");
        target.mUpdateFileName = Utils.castView(view, R.id.update_file_name, "field 'mUpdateFileName'", ImageView.class);
        view2131165788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The back button has no field in the activity, only a listener, which is kept here for
        // unbind.
        view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
        view2131165725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RedactTextActivity target = this.target;
        // A second unbind throws instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRedactEt = null;
        target.layout = null;
        target.relativeLayout = null;
        target.mTitle = null;
        target.title_tv_right = null;
        target.mUpdateFileName = null;
        target.tv_title = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbind.
        view2131165729.setOnClickListener(null);
        view2131165729 = null;
        view2131165788.setOnClickListener(null);
        view2131165788 = null;
        view2131165725.setOnClickListener(null);
        view2131165725 = null;
    }
}
