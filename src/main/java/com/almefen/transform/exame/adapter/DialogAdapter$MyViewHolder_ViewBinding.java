/*
 * Binds a DialogAdapter row holder's text view and icon view from its inflated row, and clears
 * them again on unbind. The holder's fields can only be used between construction and unbind.
 */
package com.almefen.transform.exame.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class DialogAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DialogAdapter.MyViewHolder target;

  public DialogAdapter$MyViewHolder_ViewBinding(DialogAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.dialog_video_tv = Utils.findRequiredViewAsType(source, R.id.dialog_video_tv, "field 'dialog_video_tv'", TextView.class);
    target.item_iv = Utils.findRequiredView(source, R.id.item_iv, "field 'item_iv'");
  }

  @Override
  public void unbind() {
    DialogAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_video_tv = null;
    target.item_iv = null;
  }
}
