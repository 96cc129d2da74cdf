package com.almefen.transform.exame.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.TestServer;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.ActivateBean;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.ui.login.Login2Activity;
import com.almefen.transform.exame.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: login from the login gate. The server "sends" the SMS code into its log. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final List<String> serverLog = new CopyOnWriteArrayList<>();
    private final Handler capture = new Handler() {
        public void publish(LogRecord r) {
            serverLog.add(r.getMessage());
        }

        public void flush() {
        }

        public void close() {
        }
    };
    private LoginActivity login;

    @Before
    public void setUp() {
        TestServer.start();
        Logger.getLogger("backend").addHandler(capture);
        MyApplication.userBean = new ActivateBean(); // what the splash leaves: logged out, asrSwitch 0
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    @After
    public void tearDown() {
        Logger.getLogger("backend").removeHandler(capture);
    }

    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debounce re-enable clicks
        a.findViewById(id).performClick();
    }

    private Login2Activity openPhoneLoginAndSendCode(String phone) {
        click(login, R.id.login_iv);
        Intent next = shadowOf(login).getNextStartedActivity();
        Login2Activity a = Robolectric.buildActivity(Login2Activity.class, next).setup().get();
        ((EditText) a.findViewById(R.id.login_name)).setText(phone);
        click(a, R.id.send_verify_tv);
        assertTrue(TestServer.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast())));
        return a;
    }

    private String smsCode(String phone) {
        Pattern p = Pattern.compile("SMS to " + phone + ": .*?(\\d{6})");
        for (String line : serverLog) {
            Matcher m = p.matcher(line);
            if (m.find()) return m.group(1);
        }
        throw new AssertionError("no SMS logged for " + phone);
    }

    @Test
    public void phoneLoginWithSmsCode() {
        Login2Activity phone = openPhoneLoginAndSendCode("13800138000");
        assertFalse(phone.findViewById(R.id.send_verify_tv).isClickable()); // 60 s countdown
        ((EditText) phone.findViewById(R.id.login_pass)).setText(smsCode("13800138000"));
        click(phone, R.id.login_wx_tv);
        assertTrue(TestServer.waitFor(phone::isFinishing));
        assertTrue(login.isFinishing());
        String id = SharedPreferenceHelper.getUerID(phone);
        assertNotEquals("0", id);
        assertEquals(id, MyApplication.userBean.getUserId() + "");
    }

    @Test
    public void wrongCodeKeepsTheUserLoggedOut() {
        Login2Activity phone = openPhoneLoginAndSendCode("13900139000");
        String code = smsCode("13900139000");
        ((EditText) phone.findViewById(R.id.login_pass)).setText(code.equals("111111") ? "222222" : "111111");
        click(phone, R.id.login_wx_tv);
        long end = System.currentTimeMillis() + 1500; // the server answers 401 within this
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(phone.isFinishing());
        assertEquals("0", SharedPreferenceHelper.getUerID(phone));
    }

    @Test
    public void qqAndWeChatUnavailableLeaveTheUserLoggedOut() {
        click(login, R.id.login_qq_iv);
        assertTrue(TestServer.waitFor(() -> "QQ登录失败".equals(ShadowToast.getTextOfLatestToast())));
        click(login, R.id.login_wx_tv);
        assertTrue(TestServer.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertEquals("0", SharedPreferenceHelper.getUerID(login));
    }
}
