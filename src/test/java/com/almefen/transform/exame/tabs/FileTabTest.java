/*
 * Drives the file tab of the main window under Robolectric, seeding library records with addFile
 * and files with put before the window opens. openFiles switches to the tab and waits for the
 * expected row count. name reads a row's file name from the adapter's data list. menu opens a
 * row's action menu and returns whichever dialog ends up on top. The tests cover pinning and
 * renaming, search and batch deletion in edit mode, the member gate on sharing, the trim check on
 * a small file, and attaching FileListFragment on its own.
 */
package com.almefen.transform.exame.tabs;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.FileAdapter;
import com.almefen.transform.exame.fragment.FileFragment;
import com.almefen.transform.exame.fragment.FileListFragment;
import com.almefen.transform.exame.ui.MainActivity;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FileTabTest extends AppTest {
    /**
     * Positions of the actions in the row menu's list; menu passes them as the row to click inside
     * that dialog's content_rv.
     */
    private static final int RENAME = 1, TRIM = 2, SHARE = 3, PIN = 4;

    private RecyclerView openFiles(MainActivity a, int count) {
        click(a.findViewById(R.id.main_tab_file));
        RecyclerView rv = tab(a, FileFragment.class).getView().findViewById(R.id.file_rv);
        // Rows load asynchronously, so the list is returned only once the adapter holds exactly
        // count items.
        until(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    private static String name(RecyclerView rv, int position) {
        // Reads the adapter's backing list rather than a bound view, so it works for rows that are
        // not laid out.
        return ((FileAdapter) rv.getAdapter()).getMyLiveList().get(position).getFileName();
    }

    /** Opens a row's "more" menu and picks an action; returns the dialog that is on top afterwards. */
    private static Dialog menu(RecyclerView rv, int position, int action) {
        click(row(rv, position).findViewById(R.id.item_more));
        click(row(dialog().findViewById(R.id.content_rv), action));
        return dialog();
    }

    @Test
    public void fileMenuPinsAndRenamesAFile() throws Exception {
        File first = put("first.mp3");
        addFile(first, 2, 10);
        addFile(put("second.mp3"), 3, 10);
        MainActivity a = openMain();
        RecyclerView rv = openFiles(a, 2);
        // Before pinning, second.mp3 is at the top; pinning the lower row must move first.mp3
        // above it.
        assertEquals("second.mp3", name(rv, 0));
        menu(rv, 1, PIN);
        until(() -> "first.mp3".equals(name(rv, 0)));

        Dialog d = menu(rv, 0, RENAME);
        EditText et = d.findViewById(R.id.file_search_et);
        // The rename field is prefilled with the name minus its extension. The expected file
        // 纪要.mp3 in the same folder shows that the new name keeps ".mp3".
        assertEquals("first", et.getText().toString());
        et.setText("纪要");
        click(d.findViewById(R.id.btn_sure));
        File renamed = new File(first.getParent(), "纪要.mp3");
        assertTrue(renamed.isFile());
        until(() -> "重命名成功".equals(ShadowToast.getTextOfLatestToast()));
        // The library record must follow the renamed file on disk, not just the list row.
        assertEquals(renamed.getPath(), library().get(0).getFilePath());
        until(() -> "纪要.mp3".equals(name(rv, 0)));

        d = menu(rv, 0, RENAME);
        ((EditText) d.findViewById(R.id.file_search_et)).setText("second");
        click(d.findViewById(R.id.btn_sure));
        // Renaming to second must fail with a toast and leave the earlier renamed file where it
        // is.
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        assertTrue(renamed.isFile());
    }

    @Test
    public void searchFiltersByNameAndEditModeDeletesTheSelection() throws Exception {
        for (String n : new String[]{"alpha.mp3", "beta.mp3", "gamma.mp3"}) addFile(put(n), 2, 10);
        MainActivity a = openMain();
        RecyclerView rv = openFiles(a, 3);
        View v = tab(a, FileFragment.class).getView();
        click(v.findViewById(R.id.linearLayout));
        ((EditText) v.findViewById(R.id.file_search_et)).setText("eta");
        RecyclerView found = v.findViewById(R.id.file_rv2);
        until(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("beta.mp3", text(row(found, 0).findViewById(R.id.tv_title)));
        click(v.findViewById(R.id.cancel));

        TextView left = v.findViewById(R.id.title_tv_left), title = v.findViewById(R.id.title_tv_title);
        click(left);
        // The first click on the left title enters edit mode and turns that label into the
        // select-all action.
        assertEquals("全选", left.getText().toString());
        click(row(rv, 0));
        assertEquals("已选中1个文件", title.getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.file_delete_layout).getVisibility());
        ((SmartRefreshLayout) v.findViewById(R.id.my_smart)).autoRefresh();
        until(() -> "已选中0个文件".equals(title.getText().toString()));
        assertEquals(View.GONE, v.findViewById(R.id.file_delete_layout).getVisibility());
        click(left);
        assertEquals("已选中3个文件", title.getText().toString());
        click(v.findViewById(R.id.file_delete_layout));
        click(dialog().findViewById(R.id.btn_sure));
        // The main list empties at once, while the library and the search list are only expected
        // to catch up later.
        assertEquals(0, rv.getAdapter().getItemCount());
        until(() -> library().isEmpty());
        until(() -> found.getAdapter().getItemCount() == 0);
    }

    @Test
    public void fileListFragmentWithTextThatIsNoListStartsEmpty() {
        FileListFragment f = FileListFragment.newInstance("文件", 1);
        openMain().getSupportFragmentManager().beginTransaction().add(f, null).commitNow();
        // Only checks that attaching the fragment with this text argument completes without
        // throwing.
        assertTrue(f.isAdded());
    }

    @Test
    public void shareIsForMembersAndTrimFirstNeedsAReadableFile() throws Exception {
        addFile(put("short.mp3"), 2, 0);
        MainActivity a = openMain();
        RecyclerView rv = openFiles(a, 1);
        Dialog warning = menu(rv, 0, SHARE);
        assertEquals("非会员可以免费试用三次，\n开通会员将解除录制限制~", text(warning.findViewById(R.id.warning_tv)));
        // The warning alone must start no activity; only its upgrade button leads to the
        // membership screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        click(warning.findViewById(R.id.update_tv));
        next(a, OpenMembersActivity.class);
        Dialog notice = menu(rv, 0, TRIM);
        assertEquals("文件过小或音频无法解析", text(notice.findViewById(R.id.tv_msg)));
    }
}
