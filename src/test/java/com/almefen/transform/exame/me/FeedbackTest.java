/*
 * Submits feedback and reports through their forms and checks what the message screen then lists.
 * submit fills the shared content and contact fields and presses send, so each test differs only
 * in its texts. openMessages waits until the list has either shown its empty view or loaded rows,
 * so it serves both the empty case and the filled case.
 */
package com.almefen.transform.exame.me;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.ui.me.FeedBackActivity;
import com.almefen.transform.exame.ui.me.FeedBackMsgActivity;
import com.almefen.transform.exame.ui.me.JubaoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends AppTest {

    private void submit(android.app.Activity a, String content, String contact) {
        ((EditText) a.findViewById(R.id.input_et2)).setText(content);
        ((EditText) a.findViewById(R.id.mobile_et)).setText(contact);
        click(a.findViewById(R.id.submit_feed));
    }

    private RecyclerView openMessages() {
        FeedBackMsgActivity m = Robolectric.buildActivity(FeedBackMsgActivity.class).setup().get();
        RecyclerView rv = m.findViewById(R.id.msg_rv);
        until(() -> m.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE || rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static String msg(RecyclerView rv, int pos) {
        return text(row(rv, pos).findViewById(R.id.item_msg_content));
    }

    @Test
    public void feedbackIsSentAndTheReplyIsRead() {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        submit(a, "转写结果有错字", "13800138000");
        // The counter shows the characters typed against the 300 limit, so the 7-character text
        // gives 7/300.
        assertEquals("7/300", text(a.findViewById(R.id.count_tv2)));
        until(() -> "提交成功，等待反馈".equals(ShadowToast.getTextOfLatestToast()));
        until(a::isFinishing);

        RecyclerView rv = openMessages();
        // One sent message produces two rows: the user's text with the contact appended, then a
        // reply.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(msg(rv, 0).contains("转写结果有错字（联系方式：13800138000）"));
        assertTrue(msg(rv, 1).startsWith("客服："));
    }

    @Test
    public void emptyTextOrBadPhoneNumberSendsNothing() {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Each row holds the content, the contact and the expected toast. The three cases are
        // empty content, a 10-digit number and no number.
        String[][] bad = {{"", "13800138000", "请输入反馈内容"}, {"建议增加导出格式", "1380013800", "手机号格式不正确"},
                {"建议增加导出格式", "", "手机号不能为空"}};
        for (String[] b : bad) {
            submit(a, b[0], b[1]);
            assertEquals(b[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the three submissions may reach the server, so the message list stays empty.
        assertEquals(0, openMessages().getAdapter().getItemCount());
    }

    @Test
    public void reportNeedsNoContact() {
        JubaoActivity a = Robolectric.buildActivity(JubaoActivity.class).setup().get();
        // The report form accepts an empty contact and still yields a message and its reply.
        submit(a, "有侵权内容", "");
        until(() -> "提交投诉成功，等待反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, openMessages().getAdapter().getItemCount());
    }
}
