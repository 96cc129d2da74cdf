/*
 * Binds the six view fields of a VipMoneyRecyclerAdapter row holder to views found by id in the
 * row root, and clears them on unbind. The two container fields typed as plain View use
 * findRequiredView; the others also check the class. Missing ids throw during construction, and a
 * second unbind throws because target is already null.
 */
package com.almefen.transform.exame.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class VipMoneyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private VipMoneyRecyclerAdapter.MyViewHolder target;

  public VipMoneyRecyclerAdapter$MyViewHolder_ViewBinding(VipMoneyRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'mType'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // Plain View lookup with no class check, since the field is typed View.
    target.mContentLl = Utils.findRequiredView(source, R.id.content_ll, "field 'mContentLl'");
    target.money_layout = Utils.findRequiredView(source, R.id.money_layout, "field 'money_layout'");
    target.item_preferential = Utils.findRequiredViewAsType(source, R.id.item_preferential, "field 'item_preferential'", TextView.class);
    target.item_couple = Utils.findRequiredViewAsType(source, R.id.item_couple, "field 'item_couple'", TextView.class);
  }

  @Override
  public void unbind() {
    VipMoneyRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind fails at the check above.
    this.target = null;

    target.mType = null;
    target.money = null;
    target.mContentLl = null;
    target.money_layout = null;
    target.item_preferential = null;
    target.item_couple = null;
  }
}
