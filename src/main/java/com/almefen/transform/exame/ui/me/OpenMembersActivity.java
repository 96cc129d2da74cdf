/*
 * Shows the VIP purchase screen and takes the user through paying for a plan. The presenter loads
 * the user's recharge options and VIP status into a three-column grid, and the user picks a plan
 * and a payment channel. Tapping the vip_type label asks the server for an order, sending the
 * chosen plan (bean) and channel (mSelectAccountType). The reply goes to a browser, the Alipay SDK
 * or the WeChat SDK, depending on which field it fills. Alipay runs on a worker thread and reports
 * back through mHandler on the main thread, which posts a VipEvent; this activity listens for that
 * event and reloads the status when it reports VIP.
 */
package com.almefen.transform.exame.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.VipMoneyRecyclerAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.PayVipBean;
import com.almefen.transform.exame.bean.VipBean;
import com.almefen.transform.exame.constant.Constant;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.event.VipEvent;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.me.present.VipPresent;
import com.almefen.transform.exame.mvp.me.view.VipView;
import com.almefen.transform.exame.pay.PayResult;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.SignUtils;
import com.almefen.transform.exame.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenMembersActivity extends BaseActivity implements VipView {

    @BindView(R.id.title_iv_back)
    ImageView mTitleIv;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.alipay_rl)
    RelativeLayout mAlipayLayout;
    @BindView(R.id.wechat_rl)
    View mWxChatLayout;
    @BindView(R.id.vip_type)
    TextView vip_type;
    @BindView(R.id.head_image)
    ImageView head_image;
    @BindView(R.id.my_name)
    TextView mName;
    @BindView(R.id.is_vip_iv)
    ImageView mVip;
    @BindView(R.id.vip_time)
    TextView mDoc;


    /**
     * The adapter draws the grid from the list passed to notifyAdapter, while listBeans is what
     * click positions are looked up in.
     */
    VipMoneyRecyclerAdapter adapter;
    List<VipBean.RechargeListBean> listBeans;
    /**
     * The plan that getPayVip sends. It is preselected by newDatas and replaced on each grid
     * click, and stays null until one of those runs.
     */
    VipBean.RechargeListBean bean;

    VipPresent vipPresent;

    /**
     * Codes sent as payWay. The field starts as WECHAT, but initData calls switchSelect(ALIPAY),
     * so Alipay is the channel first shown as selected.
     */
    private final int ALIPAY = 2;
    private final int WECHAT = 1;
    private int mSelectAccountType = WECHAT;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_members;
    }

    @Override
    protected void initData() {
        listBeans = new ArrayList<>();
        vipPresent = new VipPresent(this);

        mTitleIv.setImageResource(R.mipmap.back_white);
        title_tv_title.setText("VIP开通/续费");
        title_tv_title.setTextColor(getResources().getColor(R.color.white));

        // The request is asynchronous, so the channel highlight below is set before any plan data
        // arrives through newDatas.
        getVip();

        switchSelect(ALIPAY);

    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onViewEvent only receives VipEvents
        // while the activity exists.
        EventBus.getDefault().register(this);
        adapter = new VipMoneyRecyclerAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
        content_rv.setLayoutManager(manager);
        content_rv.setAdapter(adapter);

        // Lets the enclosing scrolling container scroll, instead of the grid handling scroll
        // gestures itself.
        content_rv.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new VipMoneyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Types 1, 2 and 3 set the label to 1, 3 or 12 months. Any other type leaves the
                // label as it was, but the entry still becomes the selected plan below.
                if (listBeans.get(position).getType() == 1) {
                    vip_type.setText("开通1个月会员");
                } else if (listBeans.get(position).getType() == 2) {
                    vip_type.setText("开通3个月会员");
                } else if (listBeans.get(position).getType() == 3) {
                    vip_type.setText("开通12个月会员");
                }
                bean = listBeans.get(position);
            }
        });
    }

    private void getVip() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(OpenMembersActivity.this));
        vipPresent.getVip(ParamUtil.getParam(map));
    }

    /**
     * Reads recId from bean, so bean must already be set by newDatas or a grid click when the
     * vip_type label is tapped.
     */
    private void getPayVip() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(OpenMembersActivity.this));
        map.put("payWay", mSelectAccountType);
        map.put("phoneType", "Android");
        map.put("recId", bean.getRecId());
        vipPresent.getPayVip(ParamUtil.getParam(map));
    }

    @Override
    public void newDatas(VipBean bean) {
        listBeans.addAll(bean.getRechargeList());
        // Expects at least two recharge entries: the second one (index 1) is preselected both in
        // the grid and as the plan to buy.
        bean.getRechargeList().get(1).setSelected(true);
        this.bean = bean.getRechargeList().get(1);
        adapter.notifyAdapter(bean.getRechargeList(), false);

        Glide.with(this).load(bean.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.head_image)
                .error(R.mipmap.head_image)
                .into(head_image);
        mName.setText(bean.getNickName());
        // An isVip of 0 means not a member. Any other value shows the expiry time from getVipTime
        // with a note that a purchase extends it.
        if (bean.getIsVip() == 0) {
            mDoc.setText("开通VIP，享受特权");
            mVip.setImageResource(R.mipmap.no_vip_icon);
        } else {
            mDoc.setText(bean.getVipTime() + "到期，购买后有效期将顺延");
            mVip.setImageResource(R.mipmap.vip_icon);
        }

    }

    @Override
    public void showLoadFailMsg(Throwable e) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onPaySuccess(PayVipBean bean) {
        // Checked in order: a non-empty URL opens in a browser, otherwise Alipay data is used,
        // otherwise WeChat data. If all three are empty, nothing happens.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            Intent intent1 = new Intent();
            intent1.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(bean.getUrl());
            intent1.setData(content_url);
            startActivity(intent1);
        } else if (bean.getAliAppPay() != null) {
            String orderInfo = getOrderInfo(bean.getAliAppPay().getAlipayPartner(), bean.getAliAppPay().getAlipaySell(),
                    bean.getAliAppPay().getProductName(), bean.getAliAppPay().getProductDetails(),
                    bean.getAliAppPay().getPrice(), bean.getAliAppPay().getOutTradeNo(),
                    bean.getAliAppPay().getNotifyUrl());
            LogUtil.d("==--", orderInfo);
            String sign = null;
            try {
                // The signature is URL-encoded because it is placed inside the ampersand-joined
                // payInfo string.
                sign = URLEncoder.encode(SignUtils.sign(orderInfo, bean.getAliAppPay().getAlipayPrivateKey()), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtil.d("==--", e.getMessage());
                e.printStackTrace();
            }
            // The result has the form orderInfo&sign="<encoded signature>"&sign_type="RSA", and
            // this string is what PayTask.payV2 receives.
            String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
            LogUtil.d("==--", payInfo);
            payWithAlipay(payInfo);
        } else if (bean.getWxAppPay() != null) {
            payWithWeChat(bean);
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result
     * map is sent to mHandler as message what=1.
     */
    private void payWithAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OpenMembersActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payWithWeChat(PayVipBean bean) {
        // Writes the app id into the shared static Constant.WX_APP_ID before the request is sent,
        // so other code reading that field sees the id of this order.
        Constant.WX_APP_ID = bean.getWxAppPay().getAppid();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, bean.getWxAppPay().getAppid(), true);
        wxapi.registerApp(bean.getWxAppPay().getAppid());
        if (null != wxapi && wxapi.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = bean.getWxAppPay().getAppid();
            request.partnerId = bean.getWxAppPay().getPartnerid();
            request.prepayId = bean.getWxAppPay().getPrepayid();
            // WeChat app payments use this fixed package value; the other fields are copied
            // unchanged from the server reply.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getWxAppPay().getNoncestr();
            request.timeStamp = bean.getWxAppPay().getTimestamp();
            request.sign = bean.getWxAppPay().getSign();
            wxapi.sendReq(request);
        } else {
            // If WeChat is not installed, only a tip is shown and no request is sent.
            ToastUtil.showTip(R.string.not_install_we_chat);
        }
    }

    /**
     * The vip_type label also serves as the pay button. The channel rows only change
     * mSelectAccountType, and the next order uses that value.
     */
    @OnClick({R.id.title_layout_back, R.id.alipay_rl, R.id.wechat_rl, R.id.vip_type})
    void OnClick(View view) {

        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.alipay_rl:
                switchSelect(ALIPAY);
                break;
            case R.id.wechat_rl:
                switchSelect(WECHAT);
                break;
            case R.id.vip_type:
                getPayVip();
                break;
        }
    }

    /**
     * Built when the activity is constructed, so the handler is tied to the main thread's looper
     * and handleMessage can touch views and finish the activity.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    LogUtil.d("==--", msg.obj + "");
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    LogUtil.d("==--", resultInfo + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // MyApplication.IsVip is global state. The VipEvent(true) posted here also
                        // reaches this activity's onViewEvent, which calls getVip, before finish
                        // closes the screen.
                        MyApplication.IsVip = true;
                        EventBus.getDefault().post(new VipEvent(true));
                        ToastUtil.showTip(R.string.pay_vip_success);
                        finish();
                    } else {
                        // A failed or cancelled payment keeps the screen open so the user can
                        // retry; VipEvent(false) does not trigger a reload here.
                        EventBus.getDefault().post(new VipEvent(false));
                        ToastUtil.showTip(R.string.pay_vip_fail);
                    }

                }
            }
        }
    };


    /**
     * Highlights the chosen channel row and clears the other one. Any value other than ALIPAY or
     * WECHAT changes nothing.
     */
    private void switchSelect(int which) {
        if (which == ALIPAY) {
            mAlipayLayout.setBackgroundResource(R.mipmap.charge_select);
            mWxChatLayout.setBackgroundResource(0);
            mSelectAccountType = ALIPAY;
        } else if (which == WECHAT) {
            mAlipayLayout.setBackgroundResource(0);
            mWxChatLayout.setBackgroundResource(R.mipmap.charge_select);
            mSelectAccountType = WECHAT;
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. Only a VIP event refreshes the status
     * and the plan list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewEvent(VipEvent event) {
        if (event.isVip()) {
            getVip();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(String partenerId, String sellerId, String name, String desc, String price, String outTradeNo, String notifyUrl) {

        // 合作者身份ID
        String orderInfo = "partner=\"" + partenerId + "\"";

        // 卖家支付宝账号
        orderInfo += "&seller_id=\"" + sellerId + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=\"" + outTradeNo + "\"";

        // 商品名称
        orderInfo += "&subject=\"" + name + "\"";

        // 商品详情
        orderInfo += "&body=\"" + desc + "\"";

        // 商品金额
        orderInfo += "&total_fee=\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=\"" + notifyUrl + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // Each value is wrapped in double quotes and not encoded. For example, partner P and price
        // 9.9 begin the string as partner="P"&seller_id="…" and later include &total_fee="9.9",
        // with the fixed service, charset and 30m timeout fields at the end.
        return orderInfo;
    }

    /**
     * @return 商户网站唯一订单号
     */
    private String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
                Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * @return 签名类型
     */
    private String getSignType() {
        // Added after the signature so that Alipay knows the signature uses RSA.
        return "sign_type=\"RSA\"";
    }
}
