/*
 * Finds each required view by id in source, stores it in a field of the FileFragment, and gives
 * six of the views a debouncing click listener that forwards to target.OnClick. unbind undoes
 * this: it nulls the fragment's view fields, detaches the six listeners and drops the views it
 * kept for that. Because unbind nulls target, a second call throws IllegalStateException.
 */
package com.almefen.transform.exame.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.almefen.transform.exame.R;

public class FileFragment_ViewBinding implements Unbinder {
    private FileFragment target;
    /**
     * The six clickable views are kept in these fields so unbind can detach their listeners.
     */
    private View view2131165728;
    private View view2131165729;
    private View view2131165394;
    private View view2131165507;
    private View view2131165641;
    private View view2131165318;

    public FileFragment_ViewBinding(final FileFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'mCompile' and method 'OnClick'");
        target.mCompile = Utils.castView(view, R.id.title_tv_left, "field 'mCompile'", TextView.class);
        view2131165728 = view;
        // ButterKnife's debouncing listener ignores a click that comes too soon after another, so
        // a double tap runs OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Views without a click handler are only looked up and cast to the field's type.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'mImport' and method 'OnClick'");
        target.mImport = Utils.castView(view, R.id.title_tv_right, "field 'mImport'", TextView.class);
        view2131165729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.file_rv, "field 'mRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.file_delete_layout, "field 'mDeleteLv' and method 'OnClick'");
        target.mDeleteLv = Utils.castView(view, R.id.file_delete_layout, "field 'mDeleteLv'", LinearLayout.class);
        view2131165394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", TextView.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.file_search_layout, "field 'mSearchLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linearLayout, "field 'linearLayout' and method 'OnClick'");
        target.linearLayout = Utils.castView(view, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        view2131165507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.file_search_et, "field 'mSearchEt'", EditText.class);
        target.mRecyclerview2 = Utils.findRequiredViewAsType(source, R.id.file_rv2, "field 'mRecyclerview2'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // search_close and cancel have no field in the fragment; they only get the click listener.
        view = Utils.findRequiredView(source, R.id.search_close, "method 'OnClick'");
        view2131165641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'OnClick'");
        view2131165318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FileFragment target = this.target;
        // Guards against a second unbind, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's hold on the views.
        target.mCompile = null;
        target.mTitle = null;
        target.mImport = null;
        target.mRecyclerview = null;
        target.mDeleteLv = null;
        target.mSearchResult = null;
        target.mSearchLayout = null;
        target.linearLayout = null;
        target.mSearchEt = null;
        target.mRecyclerview2 = null;
        target.smartRefreshLayout = null;

        // Each kept view loses its listener, which also drops that listener's reference to the
        // fragment.
        view2131165728.setOnClickListener(null);
        view2131165728 = null;
        view2131165729.setOnClickListener(null);
        view2131165729 = null;
        view2131165394.setOnClickListener(null);
        view2131165394 = null;
        view2131165507.setOnClickListener(null);
        view2131165507 = null;
        view2131165641.setOnClickListener(null);
        view2131165641 = null;
        view2131165318.setOnClickListener(null);
        view2131165318 = null;
    }
}
