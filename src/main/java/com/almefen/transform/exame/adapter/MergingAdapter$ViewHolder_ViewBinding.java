/*
 * Attaches the six views of a MergingAdapter row to its holder and detaches them again. The
 * constructor finds each id in the row's root view and stores the view in the field of the same
 * name. unbind nulls the fields and the target, and throws if called a second time.
 */
package com.almefen.transform.exame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class MergingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MergingAdapter.ViewHolder target;

  public MergingAdapter$ViewHolder_ViewBinding(MergingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRadioImg = Utils.findRequiredViewAsType(source, R.id.radio_img, "field 'mRadioImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    // The check box is bound as an ImageView; MergingAdapter shows the selection by swapping its
    // image.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
    target.item_more = Utils.findRequiredViewAsType(source, R.id.item_more, "field 'item_more'", ImageView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.item_file_state, "field 'mType'", TextView.class);
  }

  @Override
  public void unbind() {
    MergingAdapter.ViewHolder target = this.target;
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
