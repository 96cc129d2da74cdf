/*
 * Attaches the six views of a QualityAdapter row to its holder and detaches them again. The
 * constructor finds each id in the row's root view. unbind nulls the fields and the target, and
 * throws on a second call.
 */
package com.almefen.transform.exame.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class QualityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private QualityAdapter.MyViewHolder target;

  public QualityAdapter$MyViewHolder_ViewBinding(QualityAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    // item_line is looked up as a plain View, so only its presence is checked, not its class.
    target.item_line = Utils.findRequiredView(source, R.id.item_line, "field 'item_line'");
    target.item_hz = Utils.findRequiredViewAsType(source, R.id.item_hz, "field 'item_hz'", TextView.class);
    target.item_kbps = Utils.findRequiredViewAsType(source, R.id.item_kbps, "field 'item_kbps'", TextView.class);
    target.track = Utils.findRequiredViewAsType(source, R.id.track, "field 'track'", TextView.class);
    // content_ll is the row container that QualityAdapter marks as selected and listens on for
    // taps.
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QualityAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_title = null;
    target.item_line = null;
    target.item_hz = null;
    target.item_kbps = null;
    target.track = null;
    target.content_ll = null;
  }
}
