/*
 * Binds a FeedBackMsgAdapter row holder's time and content text views from the inflated row, and
 * nulls them on unbind. Each view is required, so a layout missing either id fails when the
 * binding is built.
 */
package com.almefen.transform.exame.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class FeedBackMsgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FeedBackMsgAdapter.MyViewHolder target;

  public FeedBackMsgAdapter$MyViewHolder_ViewBinding(FeedBackMsgAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.item_msg_time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_msg_content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackMsgAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mContent = null;
  }
}
