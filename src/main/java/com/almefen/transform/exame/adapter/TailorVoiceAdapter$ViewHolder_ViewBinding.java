/*
 * Binds the seven view fields of a TailorVoiceAdapter row holder to views looked up by id in the
 * row's root view, and clears them again. The constructor fills every field through
 * findRequiredViewAsType, which throws when an id is absent or the view has another class. unbind
 * clears the fields and may run only once after construction, because a second call finds target
 * null and throws IllegalStateException.
 */
package com.almefen.transform.exame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class TailorVoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private TailorVoiceAdapter.ViewHolder target;

  public TailorVoiceAdapter$ViewHolder_ViewBinding(TailorVoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only labels the exception message raised when radio_img is missing
    // from source.
    target.mRadioImg = Utils.findRequiredViewAsType(source, R.id.radio_img, "field 'mRadioImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
    target.item_more = Utils.findRequiredViewAsType(source, R.id.item_more, "field 'item_more'", ImageView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.item_file_state, "field 'mType'", TextView.class);
    target.mGo = Utils.findRequiredViewAsType(source, R.id.item_go, "field 'mGo'", TextView.class);
  }

  @Override
  public void unbind() {
    TailorVoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails at the null check above.
    this.target = null;

    target.mRadioImg = null;
    target.mTvTitle = null;
    target.mTvSource = null;
    target.mCheckBox = null;
    target.item_more = null;
    target.mType = null;
    target.mGo = null;
  }
}
