/*
 * Exercises the login screens against the test backend: phone login with an SMS code, a wrong
 * code, and QQ login when the server fails and when it works. sendCode is the shared first half of
 * phone login. It opens the phone screen from the intent the gate started, checks that an empty
 * number is refused, then requests a code. Success is judged by whether the screens finish, and by
 * comparing the stored user id with the device user id the base class provides.
 */
package com.almefen.transform.exame.login;

import android.widget.EditText;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.ui.login.Login2Activity;
import com.almefen.transform.exame.ui.login.LoginActivity;

import backend.TestState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Job 7: login from the login gate. The server "sends" the SMS code into its log. */
public class LoginTest extends AppTest {
    private LoginActivity login;

    @Before
    public void open() {
        // Each test starts from a fresh login gate.
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    /** Phone login; asking for a code without a number is refused first. */
    private Login2Activity sendCode(String phone) {
        click(login.findViewById(R.id.login_iv));
        Login2Activity a = Robolectric.buildActivity(Login2Activity.class, next(login, Login2Activity.class)).setup().get();
        click(a.findViewById(R.id.send_verify_tv));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.login_name)).setText(phone);
        click(a.findViewById(R.id.send_verify_tv));
        until(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return a;
    }

    @Test
    public void phoneLoginWithSmsCode() {
        Login2Activity phone = sendCode("13800138000");
        // Right after a code is sent, the send button stays unclickable.
        assertFalse(phone.findViewById(R.id.send_verify_tv).isClickable()); // 60 s countdown
        ((EditText) phone.findViewById(R.id.login_pass)).setText(smsCode("13800138000"));
        click(phone.findViewById(R.id.login_wx_tv));
        until(phone::isFinishing);
        assertTrue(login.isFinishing());
        String id = SharedPreferenceHelper.getUerID(phone);
        // A successful phone login replaces the device user with another id, and the app's
        // in-memory user must match the stored id.
        assertNotEquals(userId, id);
        assertEquals(id, MyApplication.userBean.getUserId() + "");
    }

    @Test
    public void wrongCodeKeepsTheDeviceUser() {
        Login2Activity phone = sendCode("13900139000");
        String code = smsCode("13900139000");
        ((EditText) phone.findViewById(R.id.login_pass)).setText(code.equals("111111") ? "222222" : "111111");
        click(phone.findViewById(R.id.login_wx_tv));
        long end = System.currentTimeMillis() + 1500; // the server answers 401 within this
        // There is no success signal to wait for, so the test lets 1.5 s pass before checking that
        // nothing changed.
        until(() -> System.currentTimeMillis() > end);
        assertFalse(phone.isFinishing());
        assertEquals(userId, SharedPreferenceHelper.getUerID(phone));
    }

    @Test
    public void qqLoginSaysSoWhenTheServerFails() {
        // While the backend refuses calls, QQ login must show a failure toast and keep the gate
        // open.
        TestState.refuseApi(true);
        click(login.findViewById(R.id.login_qq_iv));
        until(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    /** QQ signs in the device's local QQ identity: api/login (registerType 2) finds or makes its own user. */
    @Test
    public void qqLoginGivesTheQqUserWeChatIsMissing() throws Exception {
        click(login.findViewById(R.id.login_wx_tv));
        // Trying WeChat login without WeChat installed only reports that fact, leaving the gate
        // open for the QQ attempt that follows.
        until(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        Logger log = Logger.getLogger("backend");
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        StreamHandler h = new StreamHandler(sent, new SimpleFormatter());
        // Both the handler and the logger are set to FINE, so request bodies logged at that level
        // are captured.
        h.setLevel(Level.FINE);
        log.addHandler(h);
        log.setLevel(Level.FINE);
        click(login.findViewById(R.id.login_qq_iv));
        until(login::isFinishing);
        // Removes the handler and resets the level to null, so the logger inherits its parent's
        // level again and later tests do not keep capturing.
        log.removeHandler(h);
        log.setLevel(null);
        // Flushing pushes buffered records into the byte stream before it is read.
        h.flush();
        assertTrue(sent.toString().contains("api/login {") && sent.toString().contains("\"registerType\":2"));
        String qq = SharedPreferenceHelper.getUerID(login);
        assertNotEquals(userId, qq);
        assertEquals(qq, MyApplication.userBean.getUserId() + "");
        // Puts the device user back and logs in with QQ again, which must return the same QQ user.
        // This shows the server finds the existing user instead of making another.
        SharedPreferenceHelper.saveUserID(app, userId);
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        click(again.findViewById(R.id.login_qq_iv));
        until(again::isFinishing);
        assertEquals(qq, SharedPreferenceHelper.getUerID(again));
    }
}
