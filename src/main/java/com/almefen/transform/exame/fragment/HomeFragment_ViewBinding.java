/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each view by id, stores
 * eight of them in the fragment's fields, and attaches a DebouncingOnClickListener to nine
 * clickable views that all forward to HomeFragment.OnClick. unbind undoes exactly this, clearing
 * the fragment fields and the listeners, and may run only once per binding.
 */
package com.almefen.transform.exame.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.almefen.transform.exame.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners without looking
   * them up again.
   */
  private View homeAsrView;
  private View homeInFileView;
  private View interpretRlView;
  private View homeFileImportView;
  private View homeSoundRecorderLayoutView;
  private View homeMoreLlView;
  private View homeAsrLayoutView;
  private View audioMergingLayoutView;
  private View homeTextLayoutView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails here, with the quoted
   * text naming the field or method. Layout changes therefore surface at bind time, not at first
   * use.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.title_layout_back, "field 'relativeLayout'", RelativeLayout.class);
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_home_rv, "field 'recyclerView'", RecyclerView.class);
    target.mHotLayout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'mHotLayout'", LinearLayout.class);
    target.hot_list_layout = Utils.findRequiredViewAsType(source, R.id.hot_list_layout, "field 'hot_list_layout'", LinearLayout.class);
    // host_view is declared as a plain View, so no type cast is checked for it.
    target.host_view = Utils.findRequiredView(source, R.id.host_view, "field 'host_view'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    homeAsrView = Utils.findRequiredView(source, R.id.home_asr, "method 'OnClick'");
    // Each listener passes the clicked view itself, so OnClick chooses its branch by view id; all
    // nine listeners use the same target.
    homeAsrView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    homeInFileView = Utils.findRequiredView(source, R.id.home_in_file, "method 'OnClick'");
    homeInFileView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    interpretRlView = Utils.findRequiredView(source, R.id.interpret_rl, "method 'OnClick'");
    interpretRlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    homeFileImportView = Utils.findRequiredView(source, R.id.home_file_import, "method 'OnClick'");
    homeFileImportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    homeSoundRecorderLayoutView = Utils.findRequiredView(source, R.id.home_sound_recorder_layout, "method 'OnClick'");
    homeSoundRecorderLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    homeMoreLlView = Utils.findRequiredView(source, R.id.home_more_ll, "method 'OnClick'");
    homeMoreLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    homeAsrLayoutView = Utils.findRequiredView(source, R.id.home_asr_layout, "method 'OnClick'");
    homeAsrLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    audioMergingLayoutView = Utils.findRequiredView(source, R.id.audio_merging_layout, "method 'OnClick'");
    audioMergingLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    homeTextLayoutView = Utils.findRequiredView(source, R.id.home_text_layout, "method 'OnClick'");
    homeTextLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled so the fragment holds no views after unbind. Later code such
    // as onDestroy must then check for null.
    target.relativeLayout = null;
    target.title_tv_title = null;
    target.banner = null;
    target.recyclerView = null;
    target.mHotLayout = null;
    target.hot_list_layout = null;
    target.host_view = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops the views from holding a reference to the fragment.
    homeAsrView.setOnClickListener(null);
    homeAsrView = null;
    homeInFileView.setOnClickListener(null);
    homeInFileView = null;
    interpretRlView.setOnClickListener(null);
    interpretRlView = null;
    homeFileImportView.setOnClickListener(null);
    homeFileImportView = null;
    homeSoundRecorderLayoutView.setOnClickListener(null);
    homeSoundRecorderLayoutView = null;
    homeMoreLlView.setOnClickListener(null);
    homeMoreLlView = null;
    homeAsrLayoutView.setOnClickListener(null);
    homeAsrLayoutView = null;
    audioMergingLayoutView.setOnClickListener(null);
    audioMergingLayoutView = null;
    homeTextLayoutView.setOnClickListener(null);
    homeTextLayoutView = null;
  }
}
