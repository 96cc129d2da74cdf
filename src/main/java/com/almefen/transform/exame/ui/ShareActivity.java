/*
 * Presents a bottom-docked share panel with four targets that sends the current content through
 * the WeChat and QQ SDKs. initData reads title, doc and url from the launching Intent, renders a
 * QR code of MyApplication.shareUrl and hands it to ScreenShoot, then builds the SDK clients and
 * the target grid. ImageUrl starts empty and is set only by onNetworkEvent when a FileNameEvent
 * arrives on the EventBus, so registration in initData must come before any such post. A tap
 * shares a web card when url is non-empty, otherwise the image at ImageUrl; QQ results come back
 * through onActivityResult into MyUIListener.
 */
package com.almefen.transform.exame.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.ShareRecyclerAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.ShareLayoutBean;
import com.almefen.transform.exame.constant.Constant;
import com.almefen.transform.exame.event.FileNameEvent;
import com.almefen.transform.exame.util.BitmapUtil;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ScreenShoot;
import com.almefen.transform.exame.util.ToastUtil;
import com.almefen.transform.exame.util.ZXingUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareActivity extends BaseActivity {
    /**
     * WeChat client, created and registered with Constant.WX_APP_ID in initData; every WeChat
     * share goes through its sendReq.
     */
    private IWXAPI mWxApi;
    private String title;
    private Tencent mTencent;
    private String doc;
    private String url;
    /**
     * Local path of the share image; null until a FileNameEvent arrives, and while empty a tap
     * rebuilds the image instead of sharing.
     */
    private String ImageUrl;
    public static final int IMAGE_SIZE = 32 * 1024;
    /**
     * QR code of MyApplication.shareUrl, rebuilt on each tap made while ImageUrl is still empty.
     */
    Bitmap codeBitmap;
    ScreenShoot screenShoot = new ScreenShoot();
    @Override
    protected void initData() {
        // Registered first so that a FileNameEvent posted while the share image is being built can
        // reach onNetworkEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        title=getIntent().getStringExtra("title");
        doc=getIntent().getStringExtra("doc");
        url=getIntent().getStringExtra("url");
        // Width and height both come from dp2px(this, 76), giving a square code that is passed on
        // to ScreenShoot.creatShareBitmap.
        codeBitmap = ZXingUtils.createQRImage(MyApplication.shareUrl, dp2px(this,76), dp2px(this,76));
        screenShoot.creatShareBitmap(this,codeBitmap);
        // Full-width, content-height window with a transparent background, no decor padding and
        // bottom gravity, so the panel sits along the lower edge of the screen.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        mTencent=Tencent.createInstance(Constant.QQ_APP_ID,this.getApplicationContext());
        // The SDK client is bound to the WeChat app id and registered with that id before any
        // share request is sent.
        mWxApi= WXAPIFactory.createWXAPI(this,Constant.WX_APP_ID, true);
        mWxApi.registerApp(Constant.WX_APP_ID);
        RecyclerView contentRv =  findViewById(R.id.content_rv);
        // Four columns, so the four targets added below fit on one row; an item's position is its
        // index in typeBeanList.
        contentRv.setLayoutManager(new GridLayoutManager(this,4));
        ShareRecyclerAdapter adapter=new ShareRecyclerAdapter(this);
        contentRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShareRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap checks storage permission first; without it only a long toast is shown
                // and nothing is shared.
                if(PackageManager.PERMISSION_GRANTED!= ContextCompat.checkSelfPermission(ShareActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {

                    Toast.makeText(ShareActivity.this,"请在应用管理中打开“读写存储”访问权限！",Toast.LENGTH_LONG).show();
                }else {
                    // Until ImageUrl is set, a tap only regenerates the QR code and share image,
                    // so the user has to tap again once a FileNameEvent has supplied the path.
                    if(TextUtils.isEmpty(ImageUrl)){
                        codeBitmap = ZXingUtils.createQRImage(MyApplication.shareUrl, dp2px(ShareActivity.this,76), dp2px(ShareActivity.this,76));
                        screenShoot.creatShareBitmap(ShareActivity.this,codeBitmap);
                    }else {
                        LogUtil.i(url+"11");
                        // Positions follow typeBeanList order: 0 and 1 send to a WeChat chat, 2 to
                        // the WeChat timeline, and 3 to QQ. An empty url picks the image share and
                        // a non-empty one picks the web card; for example, url "" at position 2
                        // calls shareWx(true).
                        if (position == 0) {
                            if (TextUtils.isEmpty(url)) {
                                shareWx(false);
                            } else {
                                shareWxTitle(false);
                            }
                        } else if (position == 1) {
                            if (TextUtils.isEmpty(url)) {
                                shareWx(false);
                            } else {
                                shareWxTitle(false);
                            }
                        } else if (position == 2) {
                            if (TextUtils.isEmpty(url)) {
                                shareWx(true);
                            } else {
                                shareWxTitle(true);
                            }
                        } else if (position == 3) {
                            if (TextUtils.isEmpty(url)) {
                                shareToQQ(0);
                            } else {
                                shareToQQ(1);
                            }
                        }
                    }
                }
            }
        });
        // The order of these entries fixes the positions that the click handler above dispatches
        // on.
        List<ShareLayoutBean> typeBeanList=new ArrayList<>();
        typeBeanList.add(new ShareLayoutBean("微信",R.mipmap.white_wx));
        typeBeanList.add(new ShareLayoutBean("微信群",R.mipmap.white_wxqun));
        typeBeanList.add(new ShareLayoutBean("朋友圈",R.mipmap.white_pyq));
        typeBeanList.add(new ShareLayoutBean("QQ",R.mipmap.white_qq));
        adapter.loadData(typeBeanList);
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Shares the image file at ImageUrl by path; isTimelineCb chooses the timeline scene when true
     * and the chat scene when false.
     */
    private void shareWx(boolean isTimelineCb) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = ImageUrl;//自定义图片url
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds becomes the transaction string that tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(req);
    }

    /**
     * Shares a link card built from url, title and doc, using the app logo run through
     * BitmapUtil.getImageThumbnail as its thumbnail.
     */
    private void shareWxTitle(boolean isTimelineCb){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description =doc;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        msg.setThumbImage(BitmapUtil.getImageThumbnail(thumb));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction =String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(req);
    }
    /**
     * Type 1 sends a link share built from title, summary and targetUrl; any other type sends the
     * local image at ImageUrl using the req_type and cflag values shown.
     */
    private void shareToQQ(int type) {
        final Bundle params = new Bundle();
        if (type==1){
            params.putString("title", title);// 标题
            params.putString("summary", doc);// 摘要
            params.putString("targetUrl", url);// 内容地址
            mTencent.shareToQQ(this,params, new MyUIListener());
        }else{
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", ImageUrl);// 本地图片路径

            params.putInt("cflag", 6);
            mTencent.shareToQQ(this,params, new MyUIListener());
        }
    }


    /**
     * Receives QQ share results: completion and cancellation each show a tip, while errors only
     * log their error code.
     */
    class MyUIListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            ToastUtil.showTip("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil.i(uiError.errorCode+"");
        }

        @Override
        public void onCancel() {
            ToastUtil.showTip("分享取消");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes every result to the QQ SDK so that a share started by shareToQQ can report back
        // to a MyUIListener.
        Tencent.onActivityResultData(requestCode,resultCode,data, new MyUIListener());
        // For this request code and these three result codes, the data is additionally handed to
        // Tencent.handleResultData.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, new MyUIListener());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the EventBus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so ImageUrl is written on the same thread that the click handler
     * reads it from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(FileNameEvent messageEvent) {
        LogUtil.d("==--", messageEvent.getName()+"123");
        ImageUrl=messageEvent.getName();
    }
}
