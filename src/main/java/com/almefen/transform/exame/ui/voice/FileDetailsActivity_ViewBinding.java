/*
 * Fills FileDetailsActivity's seek bar, text, timer, image, loading, layout and scroll views from
 * the given root. Eleven clickable controls are sent to a single OnClick. Each lookup casts to the
 * field's declared type, and each click target is kept in its own View field. unbind nulls all
 * eighteen activity fields and detaches all eleven listeners. Lookups run in order, so a missing
 * or mistyped id throws partway through, and the fields before it are already assigned.
 */
package com.almefen.transform.exame.ui.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;
import com.zyao89.view.zloading.ZLoadingView;

/**
 * Binds FileDetailsActivity's annotated views and sends the
 * player, text and menu clicks to its OnClick.
 */
public class FileDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; that is how a repeat unbind is detected.
     */
    private FileDetailsActivity target;

    /**
     * Each of these fields keeps one click target from the constructor so unbind can remove its
     * listener.
     */
    private View view2131427538;
    private View view2131427540;
    private View view2131427542;
    private View view2131427529;
    private View view2131427591;
    private View view2131427543;
    private View view2131427541;
    private View view2131427544;
    private View view2131427546;
    private View view2131427545;
    private View view2131427539;

    public FileDetailsActivity_ViewBinding(FileDetailsActivity target) {
        // With no explicit root, views are looked up under the window's decor view, so the content
        // view must be in place.
        this(target, target.getWindow().getDecorView());
    }

    public FileDetailsActivity_ViewBinding(final FileDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, quoting the field name, when the id is missing or the
        // view is not a TextView. A layout mismatch therefore fails at binding time, not at first
        // use.
        target.textView = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'textView'", TextView.class);
        target.sb_play = Utils.findRequiredViewAsType(source, R.id.file_details_seek, "field 'sb_play'", SeekBar.class);
        target.timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field 'timerView'", TextView.class);
        // loudspeaking_iv is both a field and a click target. The view is fetched once, cast for
        // the field, then kept and given a listener.
        view = Utils.findRequiredView(source, R.id.loudspeaking_iv, "field 'loudspeaking_iv' and method 'OnClick'");
        target.loudspeaking_iv = Utils.castView(view, R.id.loudspeaking_iv, "field 'loudspeaking_iv'", ImageView.class);
        view2131427538 = view;
        // Every listener here passes the tapped view to the same OnClick, which is how one handler
        // serves all eleven controls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
        target.mVoiceTextNumber = Utils.findRequiredViewAsType(source, R.id.voice_text_number, "field 'mVoiceTextNumber'", TextView.class);
        // voice_bt follows the same field-plus-click pattern, as an ImageView.
        view = Utils.findRequiredView(source, R.id.voice_bt, "field 'voice_bt' and method 'OnClick'");
        target.voice_bt = Utils.castView(view, R.id.voice_bt, "field 'voice_bt'", ImageView.class);
        view2131427540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mLoadingIv = Utils.findRequiredViewAsType(source, R.id.frequency_gif, "field 'mLoadingIv'", ImageView.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.file_start_time, "field 'mStartTime'", TextView.class);
        // voice_speed is a TextView that is also clickable.
        view = Utils.findRequiredView(source, R.id.voice_speed, "field 'voice_speed' and method 'OnClick'");
        target.voice_speed = Utils.castView(view, R.id.voice_speed, "field 'voice_speed'", TextView.class);
        view2131427542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The loading_iv id must be a ZLoadingView.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingView'", ZLoadingView.class);
        target.mIsVipLayout = Utils.findRequiredViewAsType(source, R.id.is_vip_layout, "field 'mIsVipLayout'", LinearLayout.class);
        target.file_end_time = Utils.findRequiredViewAsType(source, R.id.file_end_time, "field 'file_end_time'", TextView.class);
        // The file_vip_btn id fills the field mFileVipText as a TextView. The field name and the
        // id differ, so search by id when editing the layout.
        view = Utils.findRequiredView(source, R.id.file_vip_btn, "field 'mFileVipText' and method 'OnClick'");
        target.mFileVipText = Utils.castView(view, R.id.file_vip_btn, "field 'mFileVipText'", TextView.class);
        view2131427529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.entering_layout = Utils.findRequiredViewAsType(source, R.id.entering_layout, "field 'entering_layout'", LinearLayout.class);
        target.translation_tv = Utils.findRequiredViewAsType(source, R.id.translation_tv, "field 'translation_tv'", TextView.class);
        // The nested_sv id must be a NestedScrollView.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_sv, "field 'nestedScrollView'", NestedScrollView.class);
        target.translate_layout = Utils.findRequiredViewAsType(source, R.id.translate_layout, "field 'translate_layout'", RelativeLayout.class);
        // From here on, controls are click-only: each is looked up, kept and wired, but not
        // assigned to any activity field.
        view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
        view2131427591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editing, "method 'OnClick'");
        view2131427543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // forWard and the later backWard are separate targets, and both reach the same OnClick.
        view = Utils.findRequiredView(source, R.id.forWard, "method 'OnClick'");
        view2131427541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // translate_btn, derive and copy each get their own stored view and listener.
        view = Utils.findRequiredView(source, R.id.translate_btn, "method 'OnClick'");
        view2131427544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.derive, "method 'OnClick'");
        view2131427546 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy, "method 'OnClick'");
        view2131427545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.backWard, "method 'OnClick'");
        view2131427539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FileDetailsActivity target = this.target;
        // unbind clears target before anything else, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these releases the views the activity held. Activity code that touches them
        // after unbind would meet null.
        target.textView = null;
        target.sb_play = null;
        target.timerView = null;
        target.loudspeaking_iv = null;
        target.mTitle = null;
        target.mVoiceTextNumber = null;
        target.voice_bt = null;
        target.mLoadingIv = null;
        target.mStartTime = null;
        target.voice_speed = null;
        target.loadingView = null;
        target.mIsVipLayout = null;
        target.file_end_time = null;
        target.mFileVipText = null;
        target.entering_layout = null;
        target.translation_tv = null;
        target.nestedScrollView = null;
        target.translate_layout = null;

        // Each stored view loses its listener, so it no longer refers to the activity, and then
        // the reference is dropped.
        view2131427538.setOnClickListener(null);
        view2131427538 = null;
        view2131427540.setOnClickListener(null);
        view2131427540 = null;
        view2131427542.setOnClickListener(null);
        view2131427542 = null;
        view2131427529.setOnClickListener(null);
        view2131427529 = null;
        view2131427591.setOnClickListener(null);
        view2131427591 = null;
        view2131427543.setOnClickListener(null);
        view2131427543 = null;
        view2131427541.setOnClickListener(null);
        view2131427541 = null;
        view2131427544.setOnClickListener(null);
        view2131427544 = null;
        view2131427546.setOnClickListener(null);
        view2131427546 = null;
        view2131427545.setOnClickListener(null);
        view2131427545 = null;
        view2131427539.setOnClickListener(null);
        view2131427539 = null;
    }
}
