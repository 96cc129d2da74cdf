/*
 * Attaches the five views of a Merging2Adapter row to its holder and detaches them again. The
 * constructor looks up each id in the row's root view and stores the view in the holder field of
 * the same name. unbind then nulls those fields and the target, so it works once per binding.
 */
package com.almefen.transform.exame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class Merging2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Merging2Adapter.ViewHolder target;

  public Merging2Adapter$ViewHolder_ViewBinding(Merging2Adapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the row or the view has another class. The quoted text
    // names the field in that error.
    target.mType = Utils.findRequiredViewAsType(source, R.id.item_file_state, "field 'mType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.item_top = Utils.findRequiredViewAsType(source, R.id.item_top, "field 'item_top'", ImageView.class);
    target.item_end = Utils.findRequiredViewAsType(source, R.id.item_end, "field 'item_end'", ImageView.class);
  }

  @Override
  public void unbind() {
    Merging2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mTvTitle = null;
    target.mTvSource = null;
    target.item_top = null;
    target.item_end = null;
  }
}
