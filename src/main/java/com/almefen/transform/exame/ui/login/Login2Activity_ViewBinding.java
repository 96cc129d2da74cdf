/*
 * Binds Login2Activity's views and clicks. The constructor stores the two input fields and the
 * send-code button in the activity's fields. It gives five views, namely send-code, close, phone
 * login, QQ and WeChat, each a debouncing listener forwarding to OnClick. unbind clears the fields
 * and the listeners and may run only once.
 */
package com.almefen.transform.exame.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.transform.exame.R;

public class Login2Activity_ViewBinding implements Unbinder {
    private Login2Activity target;

    /**
     * The five view fields keep the clicked views so unbind can detach each listener.
     */
    private View view2131165534;
    private View view2131165527;
    private View view2131165651;
    private View view2131165526;
    private View view2131165532;

    public Login2Activity_ViewBinding(Login2Activity target) {
        // Uses the window's decor view as the root, so binding must follow the activity's
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public Login2Activity_ViewBinding(final Login2Activity target, View source) {
        this.target = target;

        View view;
        target.login_name = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'login_name'", EditText.class);
        target.login_pass = Utils.findRequiredViewAsType(source, R.id.login_pass, "field 'login_pass'", EditText.class);
        // send_verify_tv is both a field and a click target; the others from here on are click
        // targets only.
        view = Utils.findRequiredView(source, R.id.send_verify_tv, "field 'mSendVerifyTv' and method 'OnClick'");
        target.mSendVerifyTv = Utils.castView(view, R.id.send_verify_tv, "field 'mSendVerifyTv'", TextView.class);
        view2131165651 = view;
        // The debouncing listener drops a click that comes before the previous one is handled, so
        // a double tap cannot send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_close, "method 'OnClick'");
        view2131165526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_wx_tv, "method 'OnClick'");
        view2131165534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_qq_iv, "method 'OnClick'");
        view2131165532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_iv, "method 'OnClick'");
        view2131165527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Login2Activity target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.login_name = null;
        target.login_pass = null;
        target.mSendVerifyTv = null;

        // Detaching the listeners keeps the views from holding the activity after unbind.
        view2131165651.setOnClickListener(null);
        view2131165651 = null;
        view2131165526.setOnClickListener(null);
        view2131165526 = null;
        view2131165534.setOnClickListener(null);
        view2131165534 = null;
        view2131165532.setOnClickListener(null);
        view2131165532 = null;
        view2131165527.setOnClickListener(null);
        view2131165527 = null;
    }
}
