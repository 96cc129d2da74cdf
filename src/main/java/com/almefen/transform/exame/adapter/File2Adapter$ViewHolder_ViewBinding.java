/*
 * Copies the views of one inflated file-row layout into the matching fields of a
 * File2Adapter.ViewHolder, and clears those fields again in unbind. Each lookup fails at once with
 * an exception naming the field if the id is missing or the view has the wrong type.
 */
package com.almefen.transform.exame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class File2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private File2Adapter.ViewHolder target;

  @UiThread
  public File2Adapter$ViewHolder_ViewBinding(File2Adapter.ViewHolder target, View source) {
    this.target = target;

    target.mRadioImg = Utils.findRequiredViewAsType(source, R.id.radio_img, "field 'mRadioImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
    target.item_more = Utils.findRequiredViewAsType(source, R.id.item_more, "field 'item_more'", ImageView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.item_file_state, "field 'mType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    File2Adapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call set target to null. Nulling the fields leaves
    // the holder with no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioImg = null;
    target.mTvTitle = null;
    target.mTvSource = null;
    target.mCheckBox = null;
    target.item_more = null;
    target.mType = null;
  }
}
