/*
 * Binds VoiceChangeTextActivity's timer, text, translation, scroll, loading and layout views, and
 * routes eight clickable controls to its single OnClick. Three of those controls (frequency_gif,
 * voice_bt and title_tv_right) also fill activity fields; the other five are wired for clicks
 * only. unbind nulls the thirteen fields and detaches all eight listeners, and it can run only
 * once.
 */
package com.almefen.transform.exame.ui.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;
import com.zyao89.view.zloading.ZLoadingView;

/**
 * Binds VoiceChangeTextActivity's annotated views and sends the
 * record, save, text and back clicks to its OnClick.
 */
public class VoiceChangeTextActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, which is how a second unbind is caught.
     */
    private VoiceChangeTextActivity target;

    /**
     * Each of these eight fields keeps one click target so unbind can remove its listener.
     */
    private View view2131427533;
    private View view2131427540;
    private View view2131427648;
    private View view2131427545;
    private View view2131427544;
    private View view2131427621;
    private View view2131427546;
    private View view2131427591;

    public VoiceChangeTextActivity_ViewBinding(VoiceChangeTextActivity target) {
        // Lookups start from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VoiceChangeTextActivity_ViewBinding(final VoiceChangeTextActivity target, View source) {
        this.target = target;

        View view;
        // frequency_gif is both the mLoadingIv field, cast to ImageView, and a click target. The
        // view is fetched once and used for both.
        view = Utils.findRequiredView(source, R.id.frequency_gif, "field 'mLoadingIv' and method 'OnClick'");
        target.mLoadingIv = Utils.castView(view, R.id.frequency_gif, "field 'mLoadingIv'", ImageView.class);
        view2131427533 = view;
        // Each listener passes the tapped view to OnClick, the only way the one handler can tell
        // the eight controls apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field 'timerView'", TextView.class);
        target.mVoiceTextNumber = Utils.findRequiredViewAsType(source, R.id.voice_text_number, "field 'mVoiceTextNumber'", TextView.class);
        // The loading_iv id must be a ZLoadingView, or binding throws here.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingView'", ZLoadingView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'textView'", TextView.class);
        // The nested_sv id must be a NestedScrollView, and it fills the field scrollView.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_sv, "field 'scrollView'", NestedScrollView.class);
        target.translation_tv = Utils.findRequiredViewAsType(source, R.id.translation_tv, "field 'translation_tv'", TextView.class);
        // voice_bt fills the field mVoiceBt and is also clickable.
        view = Utils.findRequiredView(source, R.id.voice_bt, "field 'mVoiceBt' and method 'OnClick'");
        target.mVoiceBt = Utils.castView(view, R.id.voice_bt, "field 'mVoiceBt'", ImageView.class);
        view2131427540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.entering_layout = Utils.findRequiredViewAsType(source, R.id.entering_layout, "field 'entering_layout'", LinearLayout.class);
        // The title text fills mTitle, while title_tv_right, just below, is both a field and a
        // click target.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'title_tv_right' and method 'OnClick'");
        target.title_tv_right = Utils.castView(view, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
        view2131427648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // mRightLayout gets title_layout_right, and relativeLayout gets translate_layout. The
        // names do not follow the ids, so check the id before changing either field.
        target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.title_layout_right, "field 'mRightLayout'", RelativeLayout.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.translate_layout, "field 'relativeLayout'", RelativeLayout.class);
        // From here on, controls are click-only: each is looked up, kept for unbind and wired, but
        // not assigned to an activity field.
        view = Utils.findRequiredView(source, R.id.copy, "method 'OnClick'");
        view2131427545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.translate_btn, "method 'OnClick'");
        view2131427544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // translate_iv and translate_btn are separate targets, and both reach the same OnClick.
        view = Utils.findRequiredView(source, R.id.translate_iv, "method 'OnClick'");
        view2131427621 = view;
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
        // The back button is the last click target and also goes through OnClick.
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
        VoiceChangeTextActivity target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing the bindings
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these releases the views the activity held. Activity code that touches them
        // afterward would meet null.
        target.mLoadingIv = null;
        target.timerView = null;
        target.mVoiceTextNumber = null;
        target.loadingView = null;
        target.textView = null;
        target.scrollView = null;
        target.translation_tv = null;
        target.mVoiceBt = null;
        target.entering_layout = null;
        target.mTitle = null;
        target.title_tv_right = null;
        target.mRightLayout = null;
        target.relativeLayout = null;

        // Each stored view loses its listener, so it stops calling into the activity, and then the
        // reference is dropped.
        view2131427533.setOnClickListener(null);
        view2131427533 = null;
        view2131427540.setOnClickListener(null);
        view2131427540 = null;
        view2131427648.setOnClickListener(null);
        view2131427648 = null;
        view2131427545.setOnClickListener(null);
        view2131427545 = null;
        view2131427544.setOnClickListener(null);
        view2131427544 = null;
        view2131427621.setOnClickListener(null);
        view2131427621 = null;
        view2131427546.setOnClickListener(null);
        view2131427546 = null;
        view2131427591.setOnClickListener(null);
        view2131427591 = null;
    }
}
