/*
 * Connects OpenMembersActivity's annotated fields to the views in its layout and sends clicks on
 * four views to its OnClick method; unbind undoes this. The one-argument constructor searches the
 * activity's whole window, and the two-argument one searches a given root view. Each lookup is
 * required, so a layout missing any of these ids fails while binding rather than leaving a null
 * field to fail later.
 */
package com.almefen.transform.exame.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class OpenMembersActivity_ViewBinding implements Unbinder {
  private OpenMembersActivity target;

  /**
   * These four fields keep the views that have click listeners, so that unbind can detach the
   * listeners after the target's fields are cleared.
   */
  private View view7f07021d;

  private View view7f07005e;

  private View view7f07026c;

  private View view7f070279;

  public OpenMembersActivity_ViewBinding(OpenMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenMembersActivity_ViewBinding(final OpenMembersActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleIv = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'mTitleIv'", ImageView.class);
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    // The wechat_rl view is stored without a cast because mWxChatLayout is declared as a plain
    // View.
    view = Utils.findRequiredView(source, R.id.wechat_rl, "field 'mWxChatLayout' and method 'OnClick'");
    target.mWxChatLayout = view;
    view7f070279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_type, "field 'vip_type' and method 'OnClick'");
    target.vip_type = Utils.castView(view, R.id.vip_type, "field 'vip_type'", TextView.class);
    view7f07026c = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a double tap on the pay label starts only one order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_rl, "field 'mAlipayLayout' and method 'OnClick'");
    target.mAlipayLayout = Utils.castView(view, R.id.alipay_rl, "field 'mAlipayLayout'", RelativeLayout.class);
    view7f07005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.head_image = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'head_image'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'mName'", TextView.class);
    target.mVip = Utils.findRequiredViewAsType(source, R.id.is_vip_iv, "field 'mVip'", ImageView.class);
    target.mDoc = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'mDoc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view7f07021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenMembersActivity target = this.target;
    // The target reference doubles as a guard: a second call to unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleIv = null;
    target.title_tv_title = null;
    target.content_rv = null;
    target.mWxChatLayout = null;
    target.vip_type = null;
    target.mAlipayLayout = null;
    target.head_image = null;
    target.mName = null;
    target.mVip = null;
    target.mDoc = null;

    // Removing the listeners means these views no longer keep the activity reachable through the
    // anonymous click handlers.
    view7f070279.setOnClickListener(null);
    view7f070279 = null;
    view7f07026c.setOnClickListener(null);
    view7f07026c = null;
    view7f07005e.setOnClickListener(null);
    view7f07005e = null;
    view7f07021d.setOnClickListener(null);
    view7f07021d = null;
  }
}
