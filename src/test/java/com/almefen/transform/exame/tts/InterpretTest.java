/*
 * Exercises the translation screen with typed and spoken Chinese: the shown result, the history
 * list, starring and clearing, and recovery after failures. translate types a sentence, waits for
 * the result layout to show it, then clicks the speech-input control, which the tests use to get
 * back to input. history waits for a row count and lays the list out so rows can be read by child
 * index. Failures are forced by pointing ChatApi.BASE_URL at a closed local port or through
 * TestState.refuseApi. Speech comes from a ShadowAudioRecord source.
 */
package com.almefen.transform.exame.tts;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.constant.ChatApi;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.ui.tool.InterpretActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;

import backend.TestState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InterpretTest extends AppTest {

    private static void translate(InterpretActivity a, String chinese) {
        ((EditText) a.findViewById(R.id.interpret_et)).setText(chinese);
        click(a.findViewById(R.id.ok));
        until(() -> a.findViewById(R.id.interpret_Translate_layout).getVisibility() == View.VISIBLE
                && text(a.findViewById(R.id.chinese_tv)).equals(chinese));
        click(a.findViewById(R.id.interpret_speech_input));
    }

    private static RecyclerView history(InterpretActivity a, int rows) {
        RecyclerView rv = a.findViewById(R.id.interpret_rv);
        until(() -> rv.getAdapter().getItemCount() == rows);
        rv.measure(0, 0);
        // A RecyclerView creates child views only when laid out, so without this measure and fixed
        // 600 by 1200 layout getChildAt would find no rows.
        rv.layout(0, 0, 600, 1200);
        return rv;
    }

    @Test
    public void typedTextIsTranslatedSavedStarredAndUnstarredCleared() {
        InterpretActivity a = Robolectric.buildActivity(InterpretActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.interpret_et)).setText("今天天气很好");
        click(a.findViewById(R.id.ok));
        until(() -> text(a.findViewById(R.id.chinese_tv)).equals("今天天气很好"));
        assertEquals("Today weather very good", text(a.findViewById(R.id.english)));
        click(a.findViewById(R.id.interpret_copy));
        // Copying as a non-member brings up the member warning instead of copying.
        assertEquals("非会员可以免费试用三次，\n开通会员将解除录制限制~",
                text(dialog().findViewById(R.id.warning_tv)));
        dialog().findViewById(R.id.update_tip).performClick();
        click(a.findViewById(R.id.interpret_speech_input));
        translate(a, "你好");

        // Rows are newest first: row 0 is the later "你好" and row 1 is the first sentence.
        RecyclerView rv = history(a, 2);
        assertEquals("Hello", text(rv.getChildAt(0).findViewById(R.id.item_english_tv)));
        rv.getChildAt(1).findViewById(R.id.item_iv).performClick();
        // The server list uses the same order, so its entry 1 must now be starred.
        until(() -> call(HttpData.getInstance()::getTranslateList, "userId", userId)
                .getFileTranslateList().get(1).getIsStar() == 1);
        // Clearing must drop only the unstarred record, leaving the starred one with its star icon
        // selected.
        click(a.findViewById(R.id.textView4));
        rv = history(a, 1);
        assertEquals("今天天气很好", text(rv.getChildAt(0).findViewById(R.id.item_chinese_tv)));
        assertTrue(rv.getChildAt(0).findViewById(R.id.item_iv).isSelected());
    }

    @Test
    public void typingWorksAgainAfterViewingAHistoryRecord() {
        InterpretActivity a = Robolectric.buildActivity(InterpretActivity.class).setup().get();
        translate(a, "谢谢");
        history(a, 1).getChildAt(0).performClick();
        assertEquals("Thank you", text(a.findViewById(R.id.english)));
        // After a history record is viewed, the input must accept typed text again.
        click(a.findViewById(R.id.interpret_speech_input));
        EditText et = a.findViewById(R.id.interpret_et);
        et.setText("我们");
        assertEquals("我们", et.getText().toString());
    }

    @Test
    public void failedTranslationOrSaveLeavesNoTextForTheNext() {
        InterpretActivity a = Robolectric.buildActivity(InterpretActivity.class).setup().get();
        translate(a, "谢谢");
        history(a, 1);
        String server = ChatApi.BASE_URL;
        // Port 1 on the local host refuses connections, so the translation request fails at the
        // network.
        ChatApi.BASE_URL = "http://127.0.0.1:1/";
        ((EditText) a.findViewById(R.id.interpret_et)).setText("你好");
        click(a.findViewById(R.id.ok));
        // Each failure must close the loading dialog before the next attempt starts.
        until(() -> !dialog().isShowing());
        ChatApi.BASE_URL = server;
        TestState.refuseApi(true);
        ((EditText) a.findViewById(R.id.interpret_et)).setText("谢谢");
        click(a.findViewById(R.id.ok));
        until(() -> !dialog().isShowing());
        TestState.refuseApi(false);
        // The final translate checks that the new text is shown, not text kept from a failed
        // attempt.
        translate(a, "我们");
    }

    @Test
    public void cancelledSpeechIsNotTranslatedWithTypedText() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInShortArray(short[] buf, int off, int n, boolean blocking) {
                // Feeds a sine wave of amplitude 8000, advancing 0.3 radians per sample, so the
                // recorder hears signal rather than silence.
                for (int i = 0; i < n; i++) buf[off + i] = (short) (8000 * Math.sin(i * 0.3));
                return n;
            }
        });
        InterpretActivity a = Robolectric.buildActivity(InterpretActivity.class).setup().get();
        click(a.findViewById(R.id.interpret_speech_input));
        until(() -> dialog() != null && dialog().findViewById(R.id.dialog_start_recording_ll) != null);
        Dialog voice = dialog();
        click(voice.findViewById(R.id.dialog_start_recording_ll));
        Thread.sleep(500);
        // Recording is cancelled after half a second; the typed translation that follows must show
        // the typed text.
        click(voice.findViewById(R.id.cancel));
        translate(a, "你好");
    }
}
