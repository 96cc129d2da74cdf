/*
 * Attaches a RemindFragmentAdapter row's label and tick image to its holder and detaches them
 * again. The constructor finds both ids in the row's root view. unbind nulls the two fields and
 * the target, and throws if called twice.
 */
package com.almefen.transform.exame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class RemindFragmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RemindFragmentAdapter.MyViewHolder target;

  public RemindFragmentAdapter$MyViewHolder_ViewBinding(RemindFragmentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.dialog_video_tv = Utils.findRequiredViewAsType(source, R.id.dialog_video_tv, "field 'dialog_video_tv'", TextView.class);
    target.item_iv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'item_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    RemindFragmentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_video_tv = null;
    target.item_iv = null;
  }
}
