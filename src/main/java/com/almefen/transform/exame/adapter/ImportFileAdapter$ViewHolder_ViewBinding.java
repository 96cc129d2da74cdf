/*
 * Binds an ImportFileAdapter row holder to the seven views of a file row, and unbind clears them
 * again. The constructor finds each view by ID in the row view and casts it where the field has a
 * specific widget type. unbind nulls every field and may run only once, since a second call finds
 * the target gone and throws.
 */
package com.almefen.transform.exame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class ImportFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImportFileAdapter.ViewHolder target;

  public ImportFileAdapter$ViewHolder_ViewBinding(ImportFileAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRadioImg = Utils.findRequiredViewAsType(source, R.id.radio_img, "field 'mRadioImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
    target.item_more = Utils.findRequiredViewAsType(source, R.id.item_more, "field 'item_more'", ImageView.class);
    // The ID item_file_state goes to mType, which this adapter hides on every bind.
    target.mType = Utils.findRequiredViewAsType(source, R.id.item_file_state, "field 'mType'", TextView.class);
    // The divider is fetched with findRequiredView and no type check, because the field is a plain
    // View and only its visibility is used.
    target.line = Utils.findRequiredView(source, R.id.item_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportFileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioImg = null;
    target.mTvTitle = null;
    target.mTvSource = null;
    target.mCheckBox = null;
    target.item_more = null;
    target.mType = null;
    target.line = null;
  }
}
