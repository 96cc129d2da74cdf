/*
 * Shows a text file's content in an editor, lets the user choose a new base name in a dialog, and
 * on save sends the edited text to the server through RedactTextPresent. initView reads the text,
 * file id, path and name from the launching intent. The rename dialog only records the choice in
 * the fields file, directory, extension, newFileName, fileName and filePath. getRedactText then
 * renames the file on disk and builds the request, so a rename takes effect only when the user
 * saves afterwards.
 */
package com.almefen.transform.exame.ui.file;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.file.present.RedactTextPresent;
import com.almefen.transform.exame.mvp.file.view.RedactTextView;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RedactTextActivity extends BaseActivity implements RedactTextView {
    @BindView(R.id.redact_et)
    EditText mRedactEt;
    RedactTextPresent redactTextPresent;
    private String text;
    /**
     * Defaults to 0 when the intent carries no "fileId" extra.
     */
    private int fileId;
    private String fileName;
    @BindView(R.id.re_title)
    RelativeLayout layout;
    @BindView(R.id.title_layout_right)
    RelativeLayout relativeLayout;
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    @BindView(R.id.update_file_name)
    ImageView mUpdateFileName;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String filePath;
    /**
     * The file as it is on disk, set the first time the rename dialog opens and left on the old
     * path after a confirmed rename.
     */
    File file;
    /**
     * Suffix of the name including its dot, e.g. ".txt", or empty when the name has no dot.
     */
    String extension;
    /**
     * Everything up to and including the last '/', e.g. "/a/b/note.txt" gives "/a/b/".
     */
    String directory;
    /**
     * Stays null until a rename is confirmed; getRedactText renames the file only when it is set.
     */
    String newFileName;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_redact_text;
    }

    @Override
    protected void initView() {
        // The presenter gets this activity as its view, so its results come back through newDatas
        // and the other callbacks below.
        redactTextPresent = new RedactTextPresent(this);
        text = getIntent().getStringExtra("text");
        fileId = getIntent().getIntExtra("fileId", 0);
        filePath = getIntent().getStringExtra("filePath");
        fileName = getIntent().getStringExtra("fileName");
        tv_title.setText(fileName);
        mTitle.setText("文本编辑");
        layout.setBackgroundResource(R.color.white);
        relativeLayout.setVisibility(View.VISIBLE);
        title_tv_right.setText("保存");

        mRedactEt.setText(text);
    }

    @OnClick({R.id.title_layout_back, R.id.title_tv_right, R.id.update_file_name})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_tv_right:
                getRedactText();
                break;

            case R.id.update_file_name:
                // After a confirmed rename, filePath already holds the new path, so the dialog
                // then opens with the new name.
                ReameVideo(filePath);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a full-screen rename dialog and saves a confirmed name into the fields without
     * touching the disk.
     */
    private void ReameVideo(String filePath) {
        final Dialog invitefriend = new Dialog(this, R.style.HelpDialog);
        FrameLayout view = (FrameLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_renamer, null);
        invitefriend.setContentView(view);
        final EditText fileNameEt = invitefriend.findViewById(R.id.file_search_et);
        final TextView cancelBtn = invitefriend.findViewById(R.id.btn_cancle);
        final TextView sureBtn = invitefriend.findViewById(R.id.btn_sure);
        sureBtn.setTextColor(Color.parseColor("#FFFFFFFF"));
        GradientDrawable sureBackground = (GradientDrawable) sureBtn.getBackground();
        sureBackground.setColor(Color.parseColor("#FF009CFE"));
        sureBackground.setStroke(1, Color.parseColor("#FF009CFE"));
        cancelBtn.setTextColor(Color.parseColor("#FF989898"));
        //获取文件名称
        // file stays the one on disk while a confirmed rename waits for the save.
        if (file == null || !file.exists()) file = new File(filePath);
        // With no '/' in the path, lastIndexOf gives -1, so directory becomes the empty string.
        directory = filePath.substring(0, filePath.lastIndexOf("/") + 1);
        // Base name without extension: "note.txt" gives "note"; a name without a dot is kept whole
        // and its extension is empty.
        String baseName = new File(filePath).getName().replaceFirst("\\.[^.]*$", "");
        //传后缀名称
        extension = new File(filePath).getName().substring(baseName.length());
        fileNameEt.setText(baseName);
        GradientDrawable cancelBackground = (GradientDrawable) cancelBtn.getBackground();
        cancelBackground.setColor(Color.parseColor("#FFE7E7E7"));
        cancelBackground.setStroke(1, Color.parseColor("#FFE7E7E7"));
        invitefriend.findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fileNameEt.setText("");
            }
        });
        invitefriend.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                invitefriend.dismiss();
            }
        });
        invitefriend.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only a completely empty name is refused; the suffix is always added back, so the
                // user never types it.
                if (TextUtils.isEmpty(fileNameEt.getText().toString())) {
                    ToastUtil.showTip("文件名不能为空");
                    return;
                }
                // Another file already of that name is never replaced by the rename on save.
                File target = new File(directory + fileNameEt.getText().toString() + extension);
                // File.equals compares paths, so confirming the file's own current name is
                // accepted rather than reported as a clash.
                if (target.exists() && !target.equals(file)) {
                    ToastUtil.showTip("修改失败");
                    return;
                }
                // The title and filePath change now; the file on disk is renamed only by
                // getRedactText.
                newFileName=fileNameEt.getText().toString();
                fileName = newFileName+extension;
                tv_title.setText(fileName);
                RedactTextActivity.this.filePath = directory+ newFileName+extension;
                invitefriend.dismiss();
            }
        });
        // Match-parent size with a transparent window background lets the inflated layout draw its
        // own backdrop over the whole screen.
        Window dialogWindow = invitefriend.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches are ignored, so the dialog closes only through the
        // cancel or sure button.
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();
    }

    /**
     * Applies any confirmed rename first, so the fileName and filePath sent in the map match the
     * file on disk.
     */
    private void getRedactText() {
        if (file!=null && newFileName!=null){
            file.renameTo(new File(directory + newFileName + extension));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("content", mRedactEt.getText().toString());
        map.put("fileId", fileId);
        map.put("fileName", fileName);
        map.put("filePath", filePath);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
       LogUtil.d("==--",filePath);
        // ParamUtil.getParam turns the map into the request parameters; a successful reply reaches
        // newDatas.
        redactTextPresent.getRedactText(ParamUtil.getParam(map));
    }

    /**
     * The progress and failure callbacks show nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg(Throwable t) {

    }

    @Override
    public void newDatas(BaseBean baseBean) {

        // Shows the success toast, the only visible result of a save.
        ToastUtil.showTip("修改成功");
    }

    @Override
    public void RenameNext(BaseBean baseBean) {

    }
}
