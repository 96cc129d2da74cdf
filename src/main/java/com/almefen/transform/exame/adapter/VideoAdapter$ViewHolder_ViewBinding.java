/*
 * Binds a VideoAdapter row holder's thumbnail view and its two text views to views found by id in
 * the row's root, and clears them in unbind. Each lookup throws when the id is missing or the view
 * has another class. A second unbind throws IllegalStateException because target is already null.
 */
package com.almefen.transform.exame.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.view.RoundRectImageView;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards.
   */
  private VideoAdapter.ViewHolder target;

  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.roundRectImageView = Utils.findRequiredViewAsType(source, R.id.iv_image_select_image, "field 'roundRectImageView'", RoundRectImageView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_size = Utils.findRequiredViewAsType(source, R.id.item_size, "field 'item_size'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so repeat calls fail at the check above.
    this.target = null;

    target.roundRectImageView = null;
    target.item_name = null;
    target.item_size = null;
  }
}
