/*
 * Binds an InterpretAdapter row holder to its two text views and its check icon, and unbind clears
 * them. The constructor finds each view by ID in the row view and casts it to the field's type.
 * unbind nulls all three fields and throws if the bindings were already cleared.
 */
package com.almefen.transform.exame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class InterpretAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InterpretAdapter.ViewHolder target;

  public InterpretAdapter$ViewHolder_ViewBinding(InterpretAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item_chinese_tv = Utils.findRequiredViewAsType(source, R.id.item_chinese_tv, "field 'item_chinese_tv'", TextView.class);
    target.item_english_tv = Utils.findRequiredViewAsType(source, R.id.item_english_tv, "field 'item_english_tv'", TextView.class);
    // item_iv is the check icon that InterpretAdapter sets selected from each entry's check flag.
    target.item_iv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'item_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterpretAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_chinese_tv = null;
    target.item_english_tv = null;
    target.item_iv = null;
  }
}
