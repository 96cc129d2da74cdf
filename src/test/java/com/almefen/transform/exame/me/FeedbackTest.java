package com.almefen.transform.exame.me;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.TestServer;
import com.almefen.transform.exame.ui.me.FeedBackActivity;
import com.almefen.transform.exame.ui.me.FeedBackMsgActivity;
import com.almefen.transform.exame.ui.me.JubaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends MeTestBase {

    private void submit(android.app.Activity a, String content, String contact) {
        ((EditText) a.findViewById(R.id.input_et2)).setText(content);
        ((EditText) a.findViewById(R.id.mobile_et)).setText(contact);
        a.findViewById(R.id.submit_feed).performClick();
    }

    private RecyclerView openMessages() {
        FeedBackMsgActivity m = Robolectric.buildActivity(FeedBackMsgActivity.class).setup().get();
        RecyclerView rv = m.findViewById(R.id.msg_rv);
        TestServer.waitFor(() -> m.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE
                || rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private String row(RecyclerView rv, int pos) {
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, pos);
        return ((TextView) h.itemView.findViewById(R.id.item_msg_content)).getText().toString();
    }

    @Test
    public void feedbackIsSentAndTheReplyIsRead() {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        submit(a, "转写结果有错字", "13800138000");
        assertEquals("7/300", ((TextView) a.findViewById(R.id.count_tv2)).getText().toString());
        assertTrue(TestServer.waitFor(() -> "提交成功，等待反馈".equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(a.isFinishing());

        RecyclerView rv = openMessages();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(row(rv, 0).contains("转写结果有错字（联系方式：13800138000）"));
        assertTrue(row(rv, 1).startsWith("客服："));
    }

    @Test
    public void badPhoneNumberSendsNothing() {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        submit(a, "建议增加导出格式", "1380013800");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        submit(a, "建议增加导出格式", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, openMessages().getAdapter().getItemCount());
    }

    @Test
    public void reportNeedsNoContact() {
        JubaoActivity a = Robolectric.buildActivity(JubaoActivity.class).setup().get();
        submit(a, "有侵权内容", "");
        assertTrue(TestServer.waitFor(() -> "提交投诉成功，等待反馈".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, openMessages().getAdapter().getItemCount());
    }
}
