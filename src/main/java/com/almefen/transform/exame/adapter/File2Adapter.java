/*
 * Feeds a RecyclerView of the user's files. Each row shows the file name, creation time, size,
 * duration and a type label, and a search string can narrow the rows by file name. The rows come
 * from mFilterList, which only the filter's publishResults fills, while notifyAdapter writes the
 * full list mMyLiveList that the filter reads. An edit-mode flag swaps each row's more-button for
 * a check mark. The more-button opens a full-screen grid menu whose entries open other screens,
 * rename the file on disk, or open confirm and member-upgrade dialogs, and several of them call
 * back into the owning FileFragment.
 */
package com.almefen.transform.exame.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.ShareLayoutBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.fragment.FileFragment;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.ui.file.RedactTextActivity;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;
import com.almefen.transform.exame.ui.tool.TailorFileActivity;
import com.almefen.transform.exame.ui.voice.FileDetailsActivity;
import com.almefen.transform.exame.util.DateUtil;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ShareFileUtils;
import com.almefen.transform.exame.util.SystemUtil;
import com.almefen.transform.exame.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class File2Adapter extends RecyclerView.Adapter<File2Adapter.ViewHolder> implements Filterable {

    /**
     * Mode value for not editing; any other mEditMode value shows the check marks instead of the
     * more-buttons.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * Owning fragment. Its activity is the context for every dialog and intent here, and it
     * receives the top, rename and delete requests.
     */
    private FileFragment context;
    /**
     * Full, unfiltered list. The filter searches it, and returns it unchanged when the query is
     * empty.
     */
    private List<FileBean.FileListBean> mMyLiveList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Set only through setEditMode; it is only ever compared with MYLIVE_MODE_CHECK.
     */
    int mEditMode = 0;

    public File2Adapter(FileFragment context) {
        this.context = context;
    }

    /**
     * With isAdd false, the given list itself is stored, not copied, so later appends go into that
     * same list. isAdd true needs an earlier call with false, because mMyLiveList starts null.
     * This method does not touch mFilterList, which is the list the rows are drawn from.
     */
    public void notifyAdapter(List<FileBean.FileListBean> dataList, boolean isAdd) {
        if (!isAdd) {
            mMyLiveList = dataList;
        } else {
            mMyLiveList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mFilterList != null ? mFilterList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Reads by the holder's current adapter position from the filtered list, the same list
        // that the count and the click handler use.
        final FileBean.FileListBean myLive = mFilterList.get(holder.getAdapterPosition());
        holder.mTvTitle.setText(myLive.getFileName());
        // The size is multiplied by 1024 as a long, so it cannot overflow int. For
        // example, 2048 becomes 2,097,152 bytes before byteToMB3. The duration is multiplied by
        // 1000, so 90 becomes 90000 for DateUtil.getTime.
        holder.mTvSource.setText(myLive.getCreateTime() + "\r" + FileUtil.byteToMB3(myLive.getFileSize() * 1024L) + "\r" + DateUtil.getTime(myLive.getDuration() * 1000));
        //编辑模式
        if (mEditMode == MYLIVE_MODE_CHECK) {//非编辑模式
            holder.mCheckBox.setVisibility(View.GONE);
            holder.item_more.setVisibility(View.VISIBLE);
        } else {//编辑模式
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.item_more.setVisibility(View.GONE);
            // The image is set in both branches, so a recycled row never keeps the previous item's
            // check state.
            if (myLive.isSelect()) {
                holder.mCheckBox.setImageResource(R.mipmap.ic_check);
            } else {
                holder.mCheckBox.setImageResource(R.mipmap.ic_uncheck);
            }
        }
        // Maps the numeric type codes 1 to 10 to a label; any other code sets no text here.
        if (myLive.getType() == 1) {
            holder.mType.setText("实时语音");
        } else if (myLive.getType() == 2) {
            holder.mType.setText("导入文件");
        } else if (myLive.getType() == 3) {
            holder.mType.setText("录音");
        } else if (myLive.getType() == 4) {
            holder.mType.setText("语音翻译");
        } else if (myLive.getType() == 5) {
            holder.mType.setText("裁剪");
        } else if (myLive.getType() == 6) {
            holder.mType.setText("转码");
        } else if (myLive.getType() == 7) {
            holder.mType.setText("传图识字");
        } else if (myLive.getType() == 8) {
            holder.mType.setText("视频提取");
        } else if (myLive.getType() == 9) {
            holder.mType.setText("文字转音频");
        } else if (myLive.getType() == 10) {
            holder.mType.setText("音频合并");
        }


        //设置监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnItemClickListener must be set before any row is tapped, since it is called
                // without a null check. The filtered list is passed along, so the position indexes
                // the rows as they are shown.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mFilterList);
            }
        });

        holder.item_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bean captured at bind time, not a position, so the menu acts on this
                // row's item.
                showAlerta(myLive);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The fields are filled by ButterKnife.bind through the generated binding class, which throws
     * if any of these ids is missing from item_file_layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check_box)
        ImageView mCheckBox;
        @BindView(R.id.item_file_state)
        TextView mType;
        @BindView(R.id.radio_img)
        ImageView mRadioImg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_source)
        TextView mTvSource;
        @BindView(R.id.item_more)
        ImageView item_more;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped position together with the filtered list that position refers to.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<FileBean.FileListBean> dataList);
    }

    /**
     * The rows actually shown. It starts empty, so nothing shows until publishResults stores a
     * filter result.
     */
    private List<FileBean.FileListBean> mFilterList = new ArrayList<>();

    @Override
    public Filter getFilter() {
        // Builds a new Filter on each call. Per android.widget.Filter, performFiltering runs on a
        // worker thread and publishResults runs on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query returns mMyLiveList itself. Otherwise it builds a new list of the
                // items whose name contains the query, case sensitive: for example, "rec" keeps
                // "rec01.mp3" but not "Rec02.mp3".
                String charString = charSequence.toString();
                List<FileBean.FileListBean> filterList;
                if (charString.isEmpty()) {//没有过滤的内容，则使用源数据
                    filterList = mMyLiveList;
                } else {
                    List<FileBean.FileListBean> filteredList = new ArrayList<>();
                    for (FileBean.FileListBean data : mMyLiveList) {
                        if (data.getFileName().contains(charString)) {
                            filteredList.add(data);
                        }
                    }
                    filterList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list and redraws every row.
                mFilterList = (ArrayList<FileBean.FileListBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEditMode(int mode) {
        mEditMode = mode;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    public void showAlerta(FileBean.FileListBean fileListBean) {
        Dialog invitefriend = new Dialog(context.getActivity(), R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) context.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_file_more_layout, null);
        invitefriend.setContentView(layout);
        List<ShareLayoutBean> beans = new ArrayList<>();
        RecyclerView recyclerView = invitefriend.findViewById(R.id.content_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context.getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        ShareRecyclerAdapter myAdapter = new ShareRecyclerAdapter(context.getActivity());
        recyclerView.setAdapter(myAdapter);

        myAdapter.setOnItemClickListener(new ShareRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // Dispatches on the entry label, so each case must match a label added to beans.
                // Top, delete and a completed share close the menu; every other branch leaves it
                // open.
                switch (beans.get(position).name) {
                    case "转文字":
                        intent.setClass(context.getActivity(), FileDetailsActivity.class);
                        intent.putExtra("fileId", fileListBean.getFileId());
                        context.startActivity(intent);
                        break;
                    case "重命名":
                        ReameVideo(fileListBean);
                        break;
                    case "分享":
                        // Share, crop and copy-text are for members only. Non-members get the
                        // warning dialog, and the menu stays open.
                        if (!MyApplication.IsVip) {
                            showWarningDialog(1);
                            return;
                        }
                        ShareFileUtils.shareFile(context.getActivity(), fileListBean.getFilePath());
                        invitefriend.dismiss();
                        break;
                    case "裁剪":
                        // A duration or size of zero or less shows the unparsable-file notice, and
                        // this check runs before the member check.
                        if (fileListBean.getDuration() <= 0 || fileListBean.getFileSize() <= 0) {
                            SaveVideo();
                            return;
                        }
                        if (!MyApplication.IsVip) {
                            showWarningDialog(1);
                            return;
                        }
                        intent.setClass(context.getActivity(), TailorFileActivity.class);
                        // The whole bean travels to the crop screen as a JSON string under the key
                        // "json".
                        String string = JSON.toJSONString(fileListBean);
                        LogUtil.d("==--",string);
                        intent.putExtra("json", string);
                        context.startActivity(intent);
                        break;
                    case "置顶":
                        // The file id is passed to the fragment as a string.
                        context.getFileTop(fileListBean.getFileId() + "");
                        invitefriend.dismiss();
                        break;
                    case "删除":
                        // Only opens a confirm dialog; the delete request itself is sent from that
                        // dialog's sure button.
                        deleteVideo(fileListBean.getFileId());
                        invitefriend.dismiss();
                        break;
                    case "编辑文本":
                        // Null or empty text stops here with a tip, and no editor is opened.
                        if (TextUtils.isEmpty(fileListBean.getChinese())) {
                            ToastUtil.showTip("目标文本为空");
                            return;
                        }
                        intent.setClass(context.getActivity(), RedactTextActivity.class);
                        intent.putExtra("text", fileListBean.getChinese());
                        intent.putExtra("fileId", fileListBean.getFileId());
                        intent.putExtra("filePath", fileListBean.getFilePath());
                        intent.putExtra("fileName", fileListBean.getFileName());
                        context.startActivity(intent);
                        break;
                    case "复制文本":
                        if (!MyApplication.IsVip) {
                            showWarningDialog(1);
                            return;
                        }
                        if (TextUtils.isEmpty(fileListBean.getChinese())) {
                            ToastUtil.showTip("目标文本为空");
                            return;
                        }
                        ToastUtil.showTip("复制成功");
                        SystemUtil.getCopy(fileListBean.getChinese(), context.getActivity());
                        break;
                }
            }
        });

        beans.add(new ShareLayoutBean("转文字", R.mipmap.dialog_the_text));
        beans.add(new ShareLayoutBean("重命名", R.mipmap.dialog_rename));
        beans.add(new ShareLayoutBean("裁剪", R.mipmap.dialog_rename));
        beans.add(new ShareLayoutBean("分享", R.mipmap.dialog_share));
        beans.add(new ShareLayoutBean("置顶", R.mipmap.dialog_top));
        beans.add(new ShareLayoutBean("复制文本", R.mipmap.dialog_copy_text));
        beans.add(new ShareLayoutBean("编辑文本", R.mipmap.dialog_update_text));
        beans.add(new ShareLayoutBean("删除", R.mipmap.dialog_delete));

        // Hands the eight entries to the grid; their order fixes each entry's position in
        // onItemClick.
        myAdapter.loadData(beans);

        invitefriend.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invitefriend.dismiss();
            }
        });

        Window dialogWindow = invitefriend.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps don't close it; only the cancel button and the closing
        // actions do.
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();
    }


    /**
     * @param fileListBean 文件
     */
    @SuppressLint("SetTextI18n")
    private void ReameVideo(FileBean.FileListBean fileListBean) {
        Dialog invitefriend = new Dialog(context.getActivity(), R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater)  context.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.pop_renamer, null);
        invitefriend.setContentView(layout);
        final EditText FileName = invitefriend.findViewById(R.id.file_search_et);
        TextView btn_cancle = invitefriend.findViewById(R.id.btn_cancle);
        btn_cancle.setTextColor(Color.parseColor("#FF989898"));
        TextView btn_conform = invitefriend.findViewById(R.id.btn_sure);
        btn_conform.setTextColor(Color.parseColor("#FFFFFFFF"));
        // The button backgrounds in pop_renamer must be GradientDrawable shapes, or these casts
        // throw.
        GradientDrawable pictureShape = (GradientDrawable) btn_conform.getBackground();
        pictureShape.setColor(Color.parseColor("#FF009CFE"));
        pictureShape.setStroke(1, Color.parseColor("#FF009CFE"));
        //重命名
        File file = new File(fileListBean.getFilePath());
        // Directory prefix up to and including the last "/". For "/sdcard/rec/a.b.mp3" it is
        // "/sdcard/rec/"; with no "/", lastIndexOf gives -1, so the prefix is empty.
        final String startPath = fileListBean.getFilePath().substring(0, fileListBean.getFilePath().lastIndexOf(("/")) + 1);
        // A name without a "." is kept whole and its extension is empty.
        final String mname = file.getName().replaceFirst("\\.[^.]*$", "");
        // The extension is the part the regex stripped. For "a.b.mp3", mname is "a.b" and this is
        // ".mp3"; for ".mp3", mname is empty and the whole name is the extension.
        final String extension = file.getName().substring(mname.length());
        FileName.setText(mname);
        GradientDrawable btn1 = (GradientDrawable) btn_cancle.getBackground();
        btn1.setColor(Color.parseColor("#FFE7E7E7"));
        btn1.setStroke(1, Color.parseColor("#FFE7E7E7"));

        invitefriend.findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the text field; the dialog stays open.
                FileName.setText("");
            }
        });

        invitefriend.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invitefriend.dismiss();
            }
        });
        invitefriend.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is refused, but a name of only spaces passes this check.
                if (TextUtils.isEmpty(FileName.getText().toString())) {
                    ToastUtil.showTip("文件名不能为空");
                    return;
                }
                // The old extension is appended to the typed name, so typing "b" for
                // "/sdcard/rec/a.mp3" targets "/sdcard/rec/b.mp3".
                File newfile2 = new File(startPath + FileName.getText().toString() + extension);
                // The file is renamed on disk first. The server call and the bean update run only
                // if renameTo returns true, so a failed rename changes nothing. Another file
                // already of that name is never replaced.
                if ((newfile2.equals(file) || !newfile2.exists()) && file.renameTo(newfile2)) {
                    // The fragment is sent the new name and path, then the bean is updated in
                    // place so later menu actions use the new path.
                    context.getReName(fileListBean.getFileId() + "", FileName.getText().toString() + extension, startPath + FileName.getText().toString() + extension);
                    fileListBean.setFileName(FileName.getText().toString() + extension);
                    fileListBean.setFilePath(startPath + FileName.getText().toString() + extension);
                    invitefriend.dismiss();
                } else {
                    // Shown when the target name is taken or renameTo fails; the dialog stays open
                    // for another try.
                    ToastUtil.showTip("修改失败");
                }

            }
        });

        Window dialogWindow = invitefriend.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();

    }


    /**
     * @param fid 要删除的文件 id
     */
    @SuppressLint("ResourceAsColor")
    private void deleteVideo(int fid) {
        AlertDialog builder = new AlertDialog.Builder(context.getActivity()).create();
        // The content is set after show(), because AlertDialog installs its own layout when first
        // shown and would replace pop_user if it were set earlier.
        builder.show();
        if (builder.getWindow() == null) {
            return;
        }
        builder.getWindow().setContentView(R.layout.pop_user);
        TextView tv_msg = builder.findViewById(R.id.tv_msg);
        TextView btn_cancle = builder.findViewById(R.id.btn_cancle);
        TextView btn_sure = builder.findViewById(R.id.btn_sure);
        TextView tv_name = builder.findViewById(R.id.tv_name);
        // If a view is missing, the dialog stays shown but gets no handlers.
        if (tv_msg == null || btn_cancle == null || btn_sure == null) {
            return;
        }
        // In this dialog the sure button is grey and the cancel button is blue.
        GradientDrawable btn2 = (GradientDrawable) btn_sure.getBackground();
        btn2.setColor(Color.parseColor("#E7E7E7"));
        btn2.setStroke(1, Color.parseColor("#E7E7E7"));
        GradientDrawable btn = (GradientDrawable) btn_cancle.getBackground();
        btn.setColor(Color.parseColor("#009CFE"));
        btn.setStroke(1, Color.parseColor("#009CFE"));
        tv_name.setText("删除文件");
        tv_msg.setText("确定删除所选文件？");
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fileIds holds the single id. The map goes through ParamUtil.getParam before it
                // reaches the presenter.
                Map<Object, Object> map = new HashMap<>();
                map.put("fileIds", fid);
                map.put("userId", SharedPreferenceHelper.getUerID(context.getActivity()));
                context.fileLibraryPresent.getDelete(ParamUtil.getParam(map));
                builder.dismiss();
            }
        });
    }

    /**
     * Shows a one-button notice from the crop entry when a file has no usable duration or size.
     * The cancel button is relabelled to act as the confirm button, and it only dismisses.
     */
    private void SaveVideo() {
        AlertDialog builder = new AlertDialog.Builder(context.getActivity()).create();
        builder.show();
        if (builder.getWindow() == null) {
            return;
        }
        builder.getWindow().setContentView(R.layout.dialog_file_no_time_layout);
        TextView tv_msg = builder.findViewById(R.id.tv_msg);
        TextView btn_cancle = builder.findViewById(R.id.btn_cancle);
        TextView tv_name = builder.findViewById(R.id.tv_name);
        if (tv_msg == null || btn_cancle == null) {
            return;
        }
        btn_cancle.setText("确定");
        tv_name.setText("提醒");
        tv_msg.setText("文件过小或音频无法解析");
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

    }

    /**
     * Member-upgrade prompt. A state of 1 selects the free-trial text and any other value selects
     * the recording-limit text; every call in this class passes 1.
     */
    private void showWarningDialog(int state) {
        Dialog warningDialog = new Dialog(context.getActivity(), R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) context.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_warning_layout, null);
        warningDialog.setContentView(layout);

        TextView tip_tv = warningDialog.findViewById(R.id.warning_tv);
        if (state == 1) {
            tip_tv.setText("非会员可以免费试用三次，\n开通会员将解除录制限制~");
        } else {
            tip_tv.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }
        TextView tv_btn = warningDialog.findViewById(R.id.update_tv);
        GradientDrawable pictureShape = (GradientDrawable) tv_btn.getBackground();
        pictureShape.setColor(Color.parseColor("#14D396"));
        pictureShape.setStroke(1, Color.parseColor("#14D396"));
        warningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the membership screen without dismissing this dialog.
                Intent i = new Intent();
                i.setClass(context.getActivity(), OpenMembersActivity.class);
                context.getActivity().startActivity(i);
            }
        });
        // update_tip is the only view here that closes the dialog, because back presses and
        // outside taps are disabled below.
        warningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });
        Window dialogWindow = warningDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        warningDialog.setCancelable(false);
        warningDialog.setCanceledOnTouchOutside(false);
        if (!warningDialog.isShowing()) {
            warningDialog.show();
        }
    }


}
