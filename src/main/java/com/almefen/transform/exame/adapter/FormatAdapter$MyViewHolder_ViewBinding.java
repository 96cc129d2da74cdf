/*
 * Binds a FormatAdapter row holder to its views, and unbind clears them again. The constructor
 * looks up two views by ID in the row view and stores them in the holder's fields. unbind nulls
 * both fields and works only once, since a second call finds no target and throws.
 */
package com.almefen.transform.exame.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class FormatAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FormatAdapter.MyViewHolder target;

  public FormatAdapter$MyViewHolder_ViewBinding(FormatAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks this ID or the view has another type,
    // so a layout change shows up as soon as a row is created.
    target.item_type = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'item_type'", TextView.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormatAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_type = null;
    target.content_ll = null;
  }
}
