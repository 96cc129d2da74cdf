/*
 * Exercises the text-editing screen, opened with text, fileId, filePath and fileName extras. The
 * tests cover a rename through the name dialog with edited text saved to disk and to the library
 * record, two renames before one save, a rename onto a name already taken, and a file without an
 * extension.
 */
package com.almefen.transform.exame.voice;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.ui.file.RedactTextActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RedactTextTest extends AppTest {

    @Test
    public void editedTextAndNewNameAreSaved() throws Exception {
        File old = put("旧名.wav");
        int id = addFile(old, 2, 3);
        RedactTextActivity a = Robolectric.buildActivity(RedactTextActivity.class, new Intent()
                .putExtra("text", "原来的文字").putExtra("fileId", id)
                .putExtra("filePath", old.getPath()).putExtra("fileName", "旧名.wav")).setup().get();
        EditText et = a.findViewById(R.id.redact_et);
        assertEquals("原来的文字", et.getText().toString());

        click(a.findViewById(R.id.update_file_name));
        Dialog rename = dialog();
        EditText name = rename.findViewById(R.id.file_search_et);
        // The dialog shows the name without ".wav", and the title puts the extension back once the
        // rename is confirmed.
        assertEquals("旧名", name.getText().toString());
        name.setText("新名");
        click(rename.findViewById(R.id.btn_sure));
        assertEquals("新名.wav", text(a.findViewById(R.id.tv_title)));

        et.setText("改过的文字");
        click(a.findViewById(R.id.title_tv_right));
        // The test waits for the "修改成功" toast, which marks the end of the save.
        until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The file moves within its own folder, the old path is gone, and the record holds the new
        // text, name and path.
        File renamed = new File(old.getParent(), "新名.wav");
        assertTrue(renamed.exists());
        assertFalse(old.exists());
        FileBean.FileListBean f = detail(id);
        assertEquals("改过的文字", f.getChinese());
        assertEquals("新名.wav", f.getFileName());
        assertEquals(renamed.getPath(), f.getFilePath());
    }

    private RedactTextActivity open(File f) {
        // Each call adds the file to the library under a new id.
        return Robolectric.buildActivity(RedactTextActivity.class, new Intent().putExtra("text", "文字")
                .putExtra("fileId", addFile(f, 2, 3)).putExtra("filePath", f.getPath())
                .putExtra("fileName", f.getName())).setup().get();
    }

    private static void rename(RedactTextActivity a, String to) {
        click(a.findViewById(R.id.update_file_name));
        ((EditText) dialog().findViewById(R.id.file_search_et)).setText(to);
        click(dialog().findViewById(R.id.btn_sure));
    }

    @Test
    public void aSecondRenameBeforeSavingAndANameWithoutDot() throws Exception {
        File old = put("会议.wav");
        RedactTextActivity a = open(old);
        rename(a, "第一");
        // Only the last of two renames made before saving reaches the disk.
        rename(a, "第二");
        click(a.findViewById(R.id.title_tv_right));
        until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(old.getParent(), "第二.wav").exists());
        put("第三.wav");
        // 第三.wav already exists, so this rename fails at once with "修改失败", before any save tap.
        rename(a, "第三");
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());

        // For a name without a dot, the dialog shows the whole name with nothing cut off.
        click(open(put("备忘")).findViewById(R.id.update_file_name));
        assertEquals("备忘", text(dialog().findViewById(R.id.file_search_et)));
    }
}
