/*
 * Lists the user's files in a RecyclerView and runs the actions offered for each file. The owning
 * FileFragment puts rows in through notifyAdapter and switches checkbox mode with setEditMode.
 * onBindViewHolder fills each row, sends a row tap to the registered listener, and sends a tap on
 * the more icon to showAlerta. The grid menu in showAlerta picks an action by its label: rename,
 * copy, edit, delete, convert to text, share, crop or pin to top. These actions start activities
 * or call back into the fragment, and copy, share and crop first check MyApplication.IsVip.
 */
package com.almefen.transform.exame.adapter;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {

    /**
     * Mode 0 shows the more icon on each row. Any other value passed to setEditMode shows the
     * selection checkbox instead.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * Holds the rows. notifyAdapter can replace this reference with the caller's own list, and
     * then the adapter and the caller share that one list object.
     */
    private List<FileBean.FileListBean> mMyLiveList;

    /**
     * The owning fragment. Its activity is the Context for every dialog and intent, and its
     * getFileTop, getReName and fileLibraryPresent receive the actions that go to the server.
     */
    private FileFragment context;

    public FileAdapter(FileFragment context) {
        this.context = context;
        this.mMyLiveList = new ArrayList<>();
    }

    /**
     * When isAdd is false, the given list object itself becomes the backing list. When isAdd is
     * true, its rows are appended to the current ones. Either way, every row is rebound.
     */
    public void notifyAdapter(List<FileBean.FileListBean> data, boolean isAdd) {
        if (!isAdd) {
            mMyLiveList = data;
        } else {
            mMyLiveList.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Never returns null. A missing list is replaced by a new empty one, which then stays as the
     * backing list.
     */
    public List<FileBean.FileListBean> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    @Override
    public FileAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the row's layout params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    @Override
    public void onBindViewHolder(FileAdapter.ViewHolder holder, int position) {
        // Reads the row by the holder's adapter position, not by the position argument. The
        // captured bean is the one the more-icon listener below acts on.
        final FileBean.FileListBean myLive = mMyLiveList.get(holder.getAdapterPosition());
        holder.mTvTitle.setText(myLive.getFileName());
        // fileSize is a long, so the *1024 product cannot overflow int, e.g.
        // 2048 becomes 2,097,152 bytes. duration is multiplied by 1000 before formatting, e.g. 90
        // becomes 90000. The three parts are joined with "\r".
        holder.mTvSource.setText(myLive.getCreateTime() + "\r" + FileUtil.byteToMB3(myLive.getFileSize() * 1024) + "\r" + DateUtil.getTime(myLive.getDuration() * 1000));
        // In default mode the checkbox is hidden and the more icon is shown. In other modes the
        // checkbox image follows isSelect, so the row must be rebound before a changed selection
        // shows.
        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.mCheckBox.setVisibility(View.GONE);
            holder.item_more.setVisibility(View.VISIBLE);

        } else {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.item_more.setVisibility(View.GONE);
            if (myLive.isSelect()) {
                holder.mCheckBox.setImageResource(R.mipmap.ic_check);
            } else {
                holder.mCheckBox.setImageResource(R.mipmap.ic_uncheck);
            }
        }
        // Maps type codes 1 to 10 to a label for how the file was produced. A code outside that
        // range sets no text on this row.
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
        // Listeners are attached again on every bind. The row listener looks up the position at
        // tap time, passes the whole list, and expects setOnItemClickListener to have been called
        // first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });
        holder.item_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlerta(myLive);
            }
        });
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Receives row taps with the current adapter position and the full backing list.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<FileBean.FileListBean> data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds the views of one row. ButterKnife.bind fills the annotated fields through
     * FileAdapter$ViewHolder_ViewBinding, which throws if item_file_layout lacks one of these IDs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio_img)
        ImageView mRadioImg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_source)
        TextView mTvSource;
        @BindView(R.id.check_box)
        ImageView mCheckBox;
        @BindView(R.id.item_file_state)
        TextView mType;
        @BindView(R.id.item_more)
        ImageView item_more;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Rebinds every row so the checkbox or the more icon switches at once. The selection flags on
     * the beans are left as they are.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }


    // 更多操作弹窗
    public void showAlerta(FileBean.FileListBean bean) {
        // Builds the full-screen menu of actions for one file. The click listener is registered
        // before beans is filled. This works because the listener reads beans only at tap time, by
        // the clicked position, and then picks the case by label string. So each case label must
        // match a ShareLayoutBean name added below exactly.
        final Dialog invitefriend = new Dialog(context.getActivity(), R.style.HelpDialog);
        LinearLayout layout = (LinearLayout) ((LayoutInflater) context.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_file_more_layout, null);
        invitefriend.setContentView(layout);
        List<ShareLayoutBean> beans = new ArrayList<>();

        RecyclerView view = invitefriend.findViewById(R.id.content_rv);
        // Four columns, so the eight entries lay out as two rows of four.
        GridLayoutManager layoutManager = new GridLayoutManager(context.getActivity(), 4);
        view.setLayoutManager(layoutManager);
        // 创建Adapter
        ShareRecyclerAdapter adapter = new ShareRecyclerAdapter(context.getActivity());
        view.setAdapter(adapter);
        // 设置Item点击监听
        adapter.setOnItemClickListener(new ShareRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // Only delete, share and pin to top dismiss the menu. The other actions leave it
                // open behind the activity or dialog they start, and an action refused for lack of
                // VIP returns with the menu still open.
                switch (beans.get(position).name) {
                    case "重命名":
                        ReameVideo(bean);
                        break;
                    case "复制文本":
                        // Copying needs VIP. A non-member gets the type 1 prompt and nothing is
                        // copied.
                        if (!MyApplication.IsVip) {
                            showWarningDialog(1);
                            return;
                        }
                        if (TextUtils.isEmpty(bean.getChinese())) {
                            ToastUtil.showTip("目标文本为空");
                        } else {
                            ToastUtil.showTip("复制成功");
                            SystemUtil.getCopy(bean.getChinese(), context.getActivity());
                        }
                        break;
                    case "编辑文本":
                        // Editing passes the text, together with the file's id, path and name, to
                        // RedactTextActivity. An empty or null text only shows a toast.
                        if (TextUtils.isEmpty(bean.getChinese())) {
                            ToastUtil.showTip("目标文本为空");
                        } else {
                          intent.setClass(context.getActivity(), RedactTextActivity.class);
                          intent.putExtra("text",bean.getChinese());
                          intent.putExtra("fileId",bean.getFileId());
                          intent.putExtra("filePath",bean.getFilePath());
                          intent.putExtra("fileName",bean.getFileName());
                          context.startActivity(intent);
                        }
                        break;
                    case "删除":
                        // deleteVideo only opens a confirmation. The menu closes now, whatever the
                        // user then picks.
                        deleteVideo(bean.getFileId());
                        invitefriend.dismiss();
                        break;
                    case "转文字":
                        intent.setClass(context.getActivity(),FileDetailsActivity.class);
                        intent.putExtra("fileId",bean.getFileId());
                        context.startActivity(intent);
                        break;
                    case "分享":
                        // Sharing needs VIP and passes only the file path.
                        if (!MyApplication.IsVip) {
                            showWarningDialog(1);
                            return;
                        }
                        ShareFileUtils.shareFile(context.getActivity(),bean.getFilePath());
                        invitefriend.dismiss();
                        break;
                    case "裁剪":
                        // The duration and size check runs before the VIP check. So a file with
                        // zero or negative duration or size shows the cannot-parse notice to
                        // members and non-members alike.
                        if (bean.getDuration() <=0|| bean.getFileSize() <=0) {
                            SaveVideo();
                            return;
                        }
                        if (!MyApplication.IsVip) {
                            showWarningDialog(1);
                            return;
                        }
                        intent.setClass(context.getActivity(),TailorFileActivity.class);
                        // The whole bean is passed to TailorFileActivity as a JSON string under
                        // the "json" extra.
                        String json = JSON.toJSONString(bean);
                        LogUtil.d( "==--",json);
                        intent.putExtra("json",json);
                        context.startActivity(intent);
                        break;
                    case "置顶":
                        // The id is sent as a string, and the fragment performs the pin.
                        context.getFileTop(bean.getFileId() + "");
                        invitefriend.dismiss();
                        break;
                }
            }
        });

        // The order here is the order in the grid, filled left to right and then downward.
        beans.add(new ShareLayoutBean("转文字", R.mipmap.dialog_the_text));
        beans.add(new ShareLayoutBean("重命名", R.mipmap.dialog_rename));
        beans.add(new ShareLayoutBean("裁剪", R.mipmap.dialog_rename));
        beans.add(new ShareLayoutBean("分享", R.mipmap.dialog_share));
        beans.add(new ShareLayoutBean("置顶", R.mipmap.dialog_top));
        beans.add(new ShareLayoutBean("复制文本", R.mipmap.dialog_copy_text));
        beans.add(new ShareLayoutBean("编辑文本", R.mipmap.dialog_update_text));
        beans.add(new ShareLayoutBean("删除", R.mipmap.dialog_delete));

        // The click listener indexes this same local list by the clicked position, so the grid and
        // the list must stay in the same order.
        adapter.loadData(beans);

        invitefriend.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invitefriend.dismiss();
            }
        });
        // Full-screen window with a transparent background, so only the inflated layout shows.
        // Cancelable and touch-outside are both off, so back presses and outside taps do nothing.
        // Only the cancel view or an action that dismisses closes the menu.
        Window window = invitefriend.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();

    }
    /**
     * Rename dialog. The field is prefilled with the name minus its last extension, and that
     * extension is added back on save, so the user cannot change it here.
     */
    private void ReameVideo(FileBean.FileListBean bean) {
        final Dialog invitefriend = new Dialog(context.getActivity(), R.style.HelpDialog);
        FrameLayout layout = (FrameLayout) ((LayoutInflater) context.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_renamer, null);
        invitefriend.setContentView(layout);
        EditText FileName = invitefriend.findViewById(R.id.file_search_et);

        TextView cancelView = invitefriend.findViewById(R.id.btn_cancle);
        cancelView.setTextColor(Color.parseColor("#FF989898"));
        TextView sureView = invitefriend.findViewById(R.id.btn_sure);
        sureView.setTextColor(Color.parseColor("#FFFFFFFF"));
        GradientDrawable drawable = (GradientDrawable) sureView.getBackground();
        drawable.setColor(Color.parseColor("#FF009CFE"));
        drawable.setStroke(1, Color.parseColor("#FF009CFE"));
        File file = new File(bean.getFilePath());
        // path keeps the trailing slash and type keeps the dot. For "/a/b/c.mp3": path "/a/b/",
        // beanName "c", type ".mp3". A name without a dot is kept whole and type is empty.
        String path = bean.getFilePath().substring(0, bean.getFilePath().lastIndexOf("/") + 1);
        // The regex strips only the last dot and what follows it. For example, "a.b.mp3" gives
        // beanName "a.b" and type ".mp3", and the name ".mp3" gives an empty beanName and type
        // ".mp3".
        String beanName = file.getName().replaceFirst("\\.[^.]*$", "");
        String type = file.getName().substring(beanName.length());
        FileName.setText(beanName);

        GradientDrawable drawable2 = (GradientDrawable) cancelView.getBackground();
        drawable2.setColor(Color.parseColor("#FFE7E7E7"));
        drawable2.setStroke(1, Color.parseColor("#FFE7E7E7"));
        // The close icon only clears the field. It does not close the dialog.
        invitefriend.findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileName.setText("");
            }
        });
        invitefriend.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invitefriend.dismiss();
            }
        });
        invitefriend.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is refused. Otherwise the name is used exactly as typed.
                if (TextUtils.isEmpty(FileName.getText().toString())) {
                    ToastUtil.showTip("文件名不能为空");
                    return;
                }
                // The file on disk is renamed first. The server call and the bean are updated only
                // if renameTo succeeds, and the original extension is always kept. Another file
                // already of that name is never replaced.
                File target = new File(path + FileName.getText().toString() + type);
                if ((target.equals(file) || !target.exists()) && file.renameTo(target)) {
                    // The fragment receives the new name and full path. Then the bean is updated
                    // in place, so the row shows the new name the next time it is bound.
                    context.getReName(bean.getFileId() + "", FileName.getText().toString() + type, path + FileName.getText().toString() + type);
                    bean.setFileName(FileName.getText().toString() + type);
                    bean.setFilePath(path + FileName.getText().toString() + type);
                    invitefriend.dismiss();
                } else {
                    ToastUtil.showTip("修改失败");
                }

            }
        });
        // As with the menu, back presses and outside taps are ignored. The dialog closes only on
        // cancel or after a successful rename.
        Window window = invitefriend.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();
    }


    /**
     * Confirms deletion of one file id. The delete itself goes to the fragment's presenter, and
     * this adapter's list is not changed here.
     */
    private void deleteVideo(final int fid) {
        final AlertDialog builder = new AlertDialog.Builder(context.getActivity()).create();
        // show comes before setContentView because AlertDialog installs its own layout when it is
        // first shown, which would replace a view set earlier.
        builder.show();
        if (builder.getWindow() == null) {
            return;
        }
        builder.getWindow().setContentView(R.layout.pop_user);
        TextView msgView = builder.findViewById(R.id.tv_msg);
        TextView canleView = builder.findViewById(R.id.btn_cancle);
        TextView sureView = builder.findViewById(R.id.btn_sure);
        TextView nameView = builder.findViewById(R.id.tv_name);

        // If pop_user lacks one of these views, the method returns with the dialog already on
        // screen and no listeners attached.
        if (msgView == null) {
            return;
        }
        if (canleView == null) {
            return;
        }
        if (sureView == null) {
            return;
        }
        //  设置圆角框
        GradientDrawable drawable = (GradientDrawable) sureView.getBackground();
        drawable.setColor(Color.parseColor("#E7E7E7"));
        drawable.setStroke(1, Color.parseColor("#E7E7E7"));

        GradientDrawable drawable2 = (GradientDrawable) canleView.getBackground();
        drawable2.setColor(Color.parseColor("#009CFE"));
        drawable2.setStroke(1, Color.parseColor("#009CFE"));

        nameView.setText("删除文件");

        msgView.setText("确定删除所选文件？");

        canleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request names the one file id and the current user from
                // SharedPreferenceHelper. The dialog closes as soon as the call is made, without
                // waiting for a reply.
                Map<String, Object> map = new HashMap<>();
                map.put("fileIds", fid);
                map.put("userId", SharedPreferenceHelper.getUerID(context.getActivity()));
                context.fileLibraryPresent.getDelete(ParamUtil.getParam(map));
                builder.dismiss();

            }
        });
    }

    /**
     * Notice shown when a file cannot be cropped. The layout's cancel view is relabelled as the
     * single confirm button and only dismisses the notice.
     */
    private void SaveVideo() {
        final AlertDialog builder = new AlertDialog.Builder(context.getActivity()).create();
        builder.show();
        if (builder.getWindow() == null) {
            return;
        }
        builder.getWindow().setContentView(R.layout.dialog_file_no_time_layout);
        TextView msgView = builder.findViewById(R.id.tv_msg);
        TextView canleView = builder.findViewById(R.id.btn_cancle);
        TextView nameView = builder.findViewById(R.id.tv_name);

        if (msgView == null) {
            return;
        }
        if (canleView == null) {
            return;
        }

        canleView.setText("确定");
        nameView.setText("提醒");
        msgView.setText("文件过小或音频无法解析");
        canleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    /**
     * Membership prompt. Type 1 gives the free-trial text, which every call in this class uses,
     * and any other value gives the recording-length text.
     */
    private void showWarningDialog(int type) {
        final Dialog warningDialog = new Dialog(context.getActivity(), R.style.HelpDialog);
        LinearLayout warningLayout = (LinearLayout) ((LayoutInflater) context.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_warning_layout, null);
        warningDialog.setContentView(warningLayout);
        TextView warning_tv = warningDialog.findViewById(R.id.warning_tv);
        if (type == 1) {
            warning_tv.setText("非会员可以免费试用三次，\n开通会员将解除录制限制~");
        } else {
            warning_tv.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }

        TextView updateTv = warningDialog.findViewById(R.id.update_tv);
        GradientDrawable drawable = (GradientDrawable) updateTv.getBackground();
        drawable.setColor(Color.parseColor("#14D396"));
        drawable.setStroke(1, Color.parseColor("#14D396"));
        // Upgrading opens OpenMembersActivity but leaves this prompt open. Because back presses
        // and outside taps are disabled below, only update_tip closes it.
        warningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context.getActivity(), OpenMembersActivity.class);
                context.getActivity().startActivity(intent);

            }
        });
        warningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });

        Window alertwindow = warningDialog.getWindow();
        WindowManager.LayoutParams layoutParams = alertwindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        alertwindow.setAttributes(layoutParams);
        alertwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        warningDialog.setCancelable(false);
        warningDialog.setCanceledOnTouchOutside(false);
        if (!warningDialog.isShowing()) {
            warningDialog.show();
        }

    }


}
