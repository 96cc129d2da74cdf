/*
 * Tests buying VIP from the membership screen in three cases: Alipay unpaid, Alipay paid, and
 * WeChat Pay without WeChat installed. The paid case swaps in a Robolectric shadow for PayTask
 * through @Config, so only that test gets a successful payment. Membership is read from the
 * app-wide IsVip flag.
 */
package com.almefen.transform.exame.login;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;
import com.alipay.sdk.app.PayTask;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 8: buying VIP. No payment service exists, so a purchase ends unpaid unless a test pays. */
public class VipPurchaseTest extends AppTest {
    private OpenMembersActivity vip;
    private RecyclerView plans;

    /** The test's Alipay: the payment goes through. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    @Before
    public void open() {
        vip = Robolectric.setupActivity(OpenMembersActivity.class);
        plans = vip.findViewById(R.id.content_rv);
        // Waits for three adapter items and also three laid-out rows. The tests reach plan rows
        // through getChildAt, which fails on rows not yet attached.
        until(() -> plans.getAdapter().getItemCount() == 3 && plans.getChildCount() == 3);
    }

    @Test
    public void alipayPurchaseEndsUnpaid() {
        assertEquals("开通VIP，享受特权", text(vip.findViewById(R.id.vip_time)));
        assertTrue(plans.getChildAt(1).findViewById(R.id.content_ll).isSelected()); // second plan preselected
        // Choosing the third plan must relabel the buy button with that plan's term.
        click(plans.getChildAt(2).findViewById(R.id.content_ll));
        assertEquals("开通12个月会员", text(vip.findViewById(R.id.vip_type)));
        click(vip.findViewById(R.id.vip_type));
        until(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // An unfinished payment leaves the user without VIP and the screen open.
        assertFalse(MyApplication.IsVip);
        assertFalse(vip.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void paidAlipayPurchaseMakesAMember() {
        click(vip.findViewById(R.id.vip_type));
        until(() -> "支付成功，会员已开通".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MyApplication.IsVip);
        // A paid purchase closes the membership screen.
        assertTrue(vip.isFinishing());
    }

    @Test
    public void weChatPayWithoutWeChatInstalledSaysSo() {
        // Switches the payment choice to WeChat before buying.
        click(vip.findViewById(R.id.wechat_rl));
        click(vip.findViewById(R.id.vip_type));
        until(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.IsVip);
    }
}
