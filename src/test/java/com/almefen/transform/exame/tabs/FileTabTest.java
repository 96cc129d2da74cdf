package com.almefen.transform.exame.tabs;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.TestServer;
import com.almefen.transform.exame.adapter.FileAdapter;
import com.almefen.transform.exame.fragment.FileFragment;
import com.almefen.transform.exame.ui.MainActivity;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileTabTest extends TabsTestBase {
    private static final int RENAME = 1, TRIM = 2, SHARE = 3, PIN = 4;

    private RecyclerView openFiles(MainActivity a, int count) {
        click(a.findViewById(R.id.main_tab_file));
        RecyclerView rv = tab(a, FileFragment.class).getView().findViewById(R.id.file_rv);
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == count));
        return rv;
    }

    private static String name(RecyclerView rv, int position) {
        return ((FileAdapter) rv.getAdapter()).getMyLiveList().get(position).getFileName();
    }

    /** Opens a row's "more" menu and picks an action; returns the dialog that is on top afterwards. */
    private static Dialog menu(RecyclerView rv, int position, int action) {
        row(rv, position).findViewById(R.id.item_more).performClick();
        RecyclerView actions = ShadowDialog.getLatestDialog().findViewById(R.id.content_rv);
        row(actions, action).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fileMenuPinsAndRenamesAFile() throws Exception {
        addFile("first.mp3", 2, 10, true);
        addFile("second.mp3", 3, 10, true);
        MainActivity a = openMain();
        RecyclerView rv = openFiles(a, 2);
        assertEquals("second.mp3", name(rv, 0));
        menu(rv, 1, PIN);
        assertTrue(TestServer.waitFor(() -> "first.mp3".equals(name(rv, 0))));

        Dialog d = menu(rv, 0, RENAME);
        EditText et = d.findViewById(R.id.file_search_et);
        assertEquals("first", et.getText().toString());
        et.setText("纪要");
        d.findViewById(R.id.btn_sure).performClick();
        assertTrue(new File(app.getFilesDir(), "纪要.mp3").isFile());
        assertTrue(TestServer.waitFor(() -> "重命名成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(new File(app.getFilesDir(), "纪要.mp3").getPath(), library().get(0).getFilePath());
        assertTrue(TestServer.waitFor(() -> "纪要.mp3".equals(name(rv, 0))));
    }

    @Test
    public void searchFiltersByNameAndEditModeDeletesTheSelection() throws Exception {
        for (String n : new String[]{"alpha.mp3", "beta.mp3", "gamma.mp3"}) addFile(n, 2, 10, true);
        MainActivity a = openMain();
        RecyclerView rv = openFiles(a, 3);
        View v = tab(a, FileFragment.class).getView();
        click(v.findViewById(R.id.linearLayout));
        ((EditText) v.findViewById(R.id.file_search_et)).setText("eta");
        RecyclerView found = v.findViewById(R.id.file_rv2);
        assertTrue(TestServer.waitFor(() -> found.getAdapter().getItemCount() == 1));
        assertEquals("beta.mp3", ((TextView) row(found, 0).findViewById(R.id.tv_title)).getText().toString());
        click(v.findViewById(R.id.cancel));

        TextView left = v.findViewById(R.id.title_tv_left), title = v.findViewById(R.id.title_tv_title);
        click(left);
        assertEquals("全选", left.getText().toString());
        row(rv, 0).performClick();
        assertEquals("已选中1个文件", title.getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.file_delete_layout).getVisibility());
        click(left);
        assertEquals("已选中3个文件", title.getText().toString());
        click(v.findViewById(R.id.file_delete_layout));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(TestServer.waitFor(() -> library().isEmpty()));
    }

    @Test
    public void shareIsForMembersAndTrimFirstNeedsAReadableFile() throws Exception {
        addFile("short.mp3", 2, 0, true);
        MainActivity a = openMain();
        RecyclerView rv = openFiles(a, 1);
        Dialog warning = menu(rv, 0, SHARE);
        assertEquals("非会员可以免费试用三次，\n开通会员将解除录制限制~",
                ((TextView) warning.findViewById(R.id.warning_tv)).getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        click(warning.findViewById(R.id.update_tv));
        assertEquals(OpenMembersActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Dialog notice = menu(rv, 0, TRIM);
        assertEquals("文件过小或音频无法解析", ((TextView) notice.findViewById(R.id.tv_msg)).getText().toString());
    }
}
