package com.almefen.transform.exame.login;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.TestServer;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.ActivateBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: buying VIP. No payment service exists, so every purchase must end unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    private OpenMembersActivity vip;
    private RecyclerView plans;

    /** Signs in as the splash does (api/activate), then opens the purchase screen. */
    @Before
    public void setUp() {
        TestServer.start();
        MyApplication.IsVip = false;
        Map<String, Object> map = new HashMap<>();
        map.put("deviceNumber", "vip-test-device");
        map.put("inviteCode", "");
        map.put("userId", "0");
        ActivateBean[] user = new ActivateBean[1];
        HttpData.getInstance().getSplash(ParamUtil.getParam(map), new Observer<ActivateBean>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            public void onNext(ActivateBean b) {
                user[0] = b;
            }
        });
        assertTrue(TestServer.waitFor(() -> user[0] != null));
        SharedPreferenceHelper.saveUserID(RuntimeEnvironment.getApplication(), user[0].getUserId() + "");
        vip = Robolectric.setupActivity(OpenMembersActivity.class);
        plans = vip.findViewById(R.id.content_rv);
        assertTrue(TestServer.waitFor(() -> plans.getAdapter().getItemCount() == 3 && plans.getChildCount() == 3));
    }

    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        vip.findViewById(id).performClick();
    }

    @Test
    public void alipayPurchaseEndsUnpaid() {
        assertEquals("开通VIP，享受特权", ((TextView) vip.findViewById(R.id.vip_time)).getText().toString());
        assertTrue(plans.getChildAt(1).findViewById(R.id.content_ll).isSelected()); // second plan preselected
        plans.getChildAt(2).findViewById(R.id.content_ll).performClick();
        assertEquals("开通12个月会员", ((TextView) vip.findViewById(R.id.vip_type)).getText().toString());
        click(R.id.vip_type);
        assertTrue(TestServer.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(MyApplication.IsVip);
        assertFalse(vip.isFinishing());
    }

    @Test
    public void weChatPayWithoutWeChatInstalledSaysSo() {
        click(R.id.wechat_rl);
        click(R.id.vip_type);
        assertTrue(TestServer.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(MyApplication.IsVip);
    }
}
