/*
 * Connects a MeFragment to its inflated layout. It looks up thirteen views into the fragment's
 * fields and attaches click listeners to eight views. Every listener forwards to the fragment's
 * OnClick, which branches on the view id. open_vip, my_invite_friends_layout and my_good_layout
 * are both stored in a field and given a listener. The listener views are also kept in this
 * class's own fields so unbind can detach them, and unbind may run only once.
 */
package com.almefen.transform.exame.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.almefen.transform.exame.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View view2131165567;

  private View view2131165559;

  private View view2131165723;

  private View view2131165550;

  private View view2131165560;

  private View view2131165554;

  private View view2131165556;

  private View view2131165552;

  /**
   * Sits in the fragment's package so it can write the package-private fields and call the
   * package-private OnClick.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent from source, so a layout missing any of these views fails at bind time.
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.me_picture, "field 'mPicture'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'mName'", TextView.class);
    target.mID = Utils.findRequiredViewAsType(source, R.id.my_id, "field 'mID'", TextView.class);
    target.mVipTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'mVipTime'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.vip_tv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vip_tv'", TextView.class);
    target.mNoVip = Utils.findRequiredViewAsType(source, R.id.no_vip, "field 'mNoVip'", TextView.class);
    target.mRedCountTv = Utils.findRequiredViewAsType(source, R.id.red_count_tv, "field 'mRedCountTv'", TextView.class);
    // A view that is both a field and a click target is looked up once; castView then checks it
    // against the field's type, so a wrong widget type fails here with that field named in the
    // message.
    view = Utils.findRequiredView(source, R.id.open_vip, "field 'open_vip' and method 'OnClick'");
    target.open_vip = Utils.castView(view, R.id.open_vip, "field 'open_vip'", TextView.class);
    view2131165567 = view;
    // The debouncing listener drops a click that comes before an earlier one has been re-enabled
    // on the main thread; the view is passed on so OnClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two ad containers get fields but no listeners; MeFragment fills and shows them itself.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.mExpressContainer2 = Utils.findRequiredViewAsType(source, R.id.express_container2, "field 'mExpressContainer2'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.my_invite_friends_layout, "field 'my_invite_friends_layout' and method 'OnClick'");
    target.my_invite_friends_layout = Utils.castView(view, R.id.my_invite_friends_layout, "field 'my_invite_friends_layout'", RelativeLayout.class);
    view2131165559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_good_layout, "field 'my_good_layout' and method 'OnClick'");
    target.my_good_layout = Utils.castView(view, R.id.my_good_layout, "field 'my_good_layout'", RelativeLayout.class);
    view2131165560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These five rows have no field in MeFragment, so only their listener views are kept, in this
    // class.
    view = Utils.findRequiredView(source, R.id.my_service_layout, "method 'OnClick'");
    view2131165554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_right, "method 'OnClick'");
    view2131165723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_feedback_layout, "method 'OnClick'");
    view2131165550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting_layout, "method 'OnClick'");
    view2131165556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_help_layout, "method 'OnClick'");
    view2131165552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicture = null;
    target.mName = null;
    target.mID = null;
    target.mVipTime = null;
    target.smartRefreshLayout = null;
    target.vip_tv = null;
    target.mNoVip = null;
    target.mRedCountTv = null;
    target.open_vip = null;
    target.mExpressContainer = null;
    target.mExpressContainer2 = null;
    target.my_invite_friends_layout = null;
    target.my_good_layout = null;

    // Detaching each listener removes the anonymous object that holds the fragment, so a view that
    // outlives the binding no longer reaches it.
    view2131165567.setOnClickListener(null);
    view2131165567 = null;
    view2131165559.setOnClickListener(null);
    view2131165559 = null;
    view2131165560.setOnClickListener(null);
    view2131165560 = null;
    view2131165554.setOnClickListener(null);
    view2131165554 = null;
    view2131165723.setOnClickListener(null);
    view2131165723 = null;
    view2131165550.setOnClickListener(null);
    view2131165550 = null;
    view2131165556.setOnClickListener(null);
    view2131165556 = null;
    view2131165552.setOnClickListener(null);
    view2131165552 = null;
  }
}
