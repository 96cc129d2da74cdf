/*
 * Binds ImportAudioActivity's empty-state layout, title bar, list, and the icons and labels for
 * wx, qq, system and other. Taps on the right title text, on the four enclosing layouts and on the
 * back button all go to one OnClick. The icons and labels are fields only, with no listeners of
 * their own. unbind nulls the fourteen fields and detaches all six listeners, once.
 */
package com.almefen.transform.exame.ui.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

/**
 * Binds ImportAudioActivity's annotated views and sends the
 * tab, back and picker clicks to its OnClick.
 */
public class ImportAudioActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, so a repeat unbind can be detected.
     */
    private ImportAudioActivity target;

    /**
     * Each of these six fields keeps one click target so unbind can remove its listener.
     */
    private View view2131427648;
    private View view2131427548;
    private View view2131427551;
    private View view2131427554;
    private View view2131427557;
    private View view2131427591;

    public ImportAudioActivity_ViewBinding(ImportAudioActivity target) {
        // The window's decor view is the root for every lookup, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ImportAudioActivity_ViewBinding(final ImportAudioActivity target, View source) {
        this.target = target;

        View view;
        // The no_data_layout id must be a LinearLayout, or binding throws with the field name.
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoData'", LinearLayout.class);
        target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
        // title_tv_right is found once, cast for its field, then kept and given a listener,
        // because it is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'title_tv_right' and method 'OnClick'");
        target.title_tv_right = Utils.castView(view, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
        view2131427648 = view;
        // Each listener hands the tapped view to OnClick, so the single handler receives which
        // control fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.title_layout_right, "field 'relativeLayout'", RelativeLayout.class);
        // The feed_back_msg_recycler id fills recyclerView. The field name does not follow the id,
        // so search by id when changing the layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feed_back_msg_recycler, "field 'recyclerView'", RecyclerView.class);
        // The icons and the labels below are fields only; taps are wired on the layouts further
        // down.
        target.wx_iv = Utils.findRequiredViewAsType(source, R.id.wx_iv, "field 'wx_iv'", ImageView.class);
        target.qq_iv = Utils.findRequiredViewAsType(source, R.id.qq_iv, "field 'qq_iv'", ImageView.class);
        target.system_iv = Utils.findRequiredViewAsType(source, R.id.system_iv, "field 'system_iv'", ImageView.class);
        target.other_iv = Utils.findRequiredViewAsType(source, R.id.other_iv, "field 'other_iv'", ImageView.class);
        target.other_tv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'other_tv'", TextView.class);
        target.system_tv = Utils.findRequiredViewAsType(source, R.id.system_tv, "field 'system_tv'", TextView.class);
        target.qq_tv = Utils.findRequiredViewAsType(source, R.id.qq_tv, "field 'qq_tv'", TextView.class);
        target.wx_tv = Utils.findRequiredViewAsType(source, R.id.wx_tv, "field 'wx_tv'", TextView.class);
        // re_title uses findRequiredView without a cast, so the field gets a plain View and any
        // view type at that id is accepted.
        target.re_title = Utils.findRequiredView(source, R.id.re_title, "field 're_title'");
        // This is the first of the four click-only layouts. None of them is assigned to an
        // activity field; each is only kept for unbind.
        view = Utils.findRequiredView(source, R.id.wx_layou, "method 'OnClick'");
        view2131427548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_layout, "method 'OnClick'");
        view2131427551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.system_layout, "method 'OnClick'");
        view2131427554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_layout, "method 'OnClick'");
        view2131427557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The back button is click-only too and reaches the same OnClick.
        view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
        view2131427591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImportAudioActivity target = this.target;
        // unbind clears target first, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these releases the views held by the activity, including the untyped re_title.
        target.mNoData = null;
        target.title_tv_title = null;
        target.title_tv_right = null;
        target.relativeLayout = null;
        target.recyclerView = null;
        target.wx_iv = null;
        target.qq_iv = null;
        target.system_iv = null;
        target.other_iv = null;
        target.other_tv = null;
        target.system_tv = null;
        target.qq_tv = null;
        target.wx_tv = null;
        target.re_title = null;

        // Listeners are detached before the references are dropped, so no stored view keeps
        // calling into the activity.
        view2131427648.setOnClickListener(null);
        view2131427648 = null;
        view2131427548.setOnClickListener(null);
        view2131427548 = null;
        view2131427551.setOnClickListener(null);
        view2131427551 = null;
        view2131427554.setOnClickListener(null);
        view2131427554 = null;
        view2131427557.setOnClickListener(null);
        view2131427557 = null;
        view2131427591.setOnClickListener(null);
        view2131427591 = null;
    }
}
