/*
 * Lists the user's files from the server and converts a tapped audio file to MP3, WAV or M4A with
 * FFmpeg, then sends the new file's details back. A tap runs through the VIP check and a format
 * dialog that writes the chosen format into FileType. transformAudio then runs FFmpeg behind a
 * progress dialog, and getAddFile reports the output through filePresent. The list field mirrors
 * the adapter rows and is replaced on every FileBean reply, so its indexes match adapter positions
 * for taps and swipe deletes. A BaseBean reply and a finished delete both end by reloading the
 * list.
 */
package com.almefen.transform.exame.ui.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.RemindFragmentAdapter;
import com.almefen.transform.exame.adapter.TailorVoiceAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.TransFormBean;
import com.almefen.transform.exame.bean.VisitBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.file.present.FileLibraryPresent;
import com.almefen.transform.exame.mvp.file.present.FilePresent;
import com.almefen.transform.exame.mvp.file.view.FileLibraryView;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.translate.PromptDialog;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;
import com.almefen.transform.exame.ui.voice.ImportAudioActivity;
import com.almefen.transform.exame.util.CodeUtil;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ToastUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class TransformAudioActivity extends BaseActivity implements FileLibraryView, BaseView<BaseBean> {
    /**
     * Receives the metadata of each converted file in getAddFile.
     */
    FilePresent filePresent;
    /**
     * Holds the same rows as the adapter, in the same order; item taps and swipe deletes index
     * into it with the adapter position.
     */
    List<FileBean.FileListBean> list;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.tailor_rl)
    SwipeRecyclerView mRecyclerview;
    public FileLibraryPresent fileLibraryPresent;
    TailorVoiceAdapter mRadioAdapter;
    @BindView(R.id.title_layout_right)
    RelativeLayout relativeLayout;
    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    @BindView(R.id.my_smart)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Upper-case name of the target format, such as "MP3". It is set when the format dialog opens
     * and on each tap that checks an option, and transformAudio reads it to build the output
     * extension.
     */
    String FileType;
    /**
     * Progress dialog, created on the first conversion and reused by later ones, so its button
     * listener is attached only once.
     */
    private PromptDialog mErrorDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transform_audio;
    }

    @Override
    protected void initData() {
        filePresent=new FilePresent(this);
        list=new ArrayList<>();
        fileLibraryPresent=new FileLibraryPresent(this);
        title_tv_title.setText("音频转换");
        title_tv_right.setText("导入");
        relativeLayout.setVisibility(View.VISIBLE);
        // The first load starts before the adapter exists; rows are only pushed to the adapter
        // when the reply arrives in newDatas(FileBean).
        getFileLibrary();


        mRadioAdapter = new TailorVoiceAdapter(this,2);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerview.setOnItemMenuClickListener(mItemMenuClickListener);
        mRecyclerview.setAdapter(mRadioAdapter);
        mRadioAdapter.setOnItemClickListener(new TailorVoiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Non-VIP taps only ask the server for the visit count; getVisit shows the limit
                // dialog when the reply says the limit is reached, and no conversion starts here.
                if (!MyApplication.IsVip) {
                    getVisit(2);
                }else {
                    File file=  new File(list.get(position).getFilePath());
                    String path= list.get(position).getFilePath().substring(0,list.get(position).getFilePath().lastIndexOf("/")+1);
                    // The regex strips the last dot and everything after it, so "my.song.wav"
                    // becomes "my.song".
                    String rename= file.getName().replaceFirst("\\.[^.]*$", "");
                    // This is the extension with its dot, e.g. ".wav"; empty for a name without a
                    // dot.
                    String fileType= file.getName().substring(rename.length());
                    List<TransFormBean> transFormBeans=new ArrayList<>();
                    // Each check drops the file's own format from the choices. For ".wav" the list
                    // is MP3 then M4A, and for ".flac" it holds all three.
                    if (!fileType.toLowerCase().contains("MP3".toLowerCase())){
                        TransFormBean transFormBean=new TransFormBean();
                        transFormBean.setName("MP3");
                        transFormBean.setCheck(false);
                        transFormBeans.add(transFormBean) ;
                    }
                    if (!fileType.toLowerCase().contains("WAV".toLowerCase())){
                        TransFormBean transFormBean=new TransFormBean();
                        transFormBean.setName("WAV");
                        transFormBean.setCheck(false);
                        transFormBeans.add(transFormBean) ;
                    }
                    if (!fileType.toLowerCase().contains("M4A".toLowerCase())){
                        TransFormBean transFormBean=new TransFormBean();
                        transFormBean.setName("M4A");
                        transFormBean.setCheck(false);
                        transFormBeans.add(transFormBean) ;
                    }
                    // An AMR source gets the contact-support notice instead of the format dialog,
                    // and the built list is not used.
                    if (fileType.toLowerCase().contains("AMR".toLowerCase())){
                        SaveVideo();
                    }else {
                        // Preselecting the first option makes Start convert to it even if the user
                        // taps nothing; for ".mp3" that is WAV.
                        transFormBeans.get(0).setCheck(true);
                        FileType= transFormBeans.get(0).getName();
                        LogUtil.d("==--",transFormBeans.toString());
                        showAlerta2(transFormBeans, 1,list.get(position).getFilePath());
                        // The reply to this call cannot show the limit dialog here, because
                        // getVisit only shows it when IsVip is false.
                        getVisit(2);
                    }
                }
            }
        });

        // Pull-to-refresh reloads through the same request; the spinner is stopped in
        // newDatas(FileBean).
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFileLibrary();
            }
        });

        // Type 1 is sent when the screen opens; its reply is ignored by getVisit.
        getVisit(1);

    }

    /**
     * The reply arrives in newDatas(FileBean), which replaces list and the adapter rows.
     */
    private void getFileLibrary(){
        Map<String,Object> map=new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        fileLibraryPresent.getFileLibrary(ParamUtil.getParam(map));
    }


    /**
     * Sends one file id under "fileIds"; the reply arrives in DeleteNext, which reloads the list.
     */
    private void getDelete(int ids){
        Map<String,Object> map=new HashMap<>();
        map.put("fileIds", ids);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        fileLibraryPresent.getDelete(ParamUtil.getParam(map));
    }

    /**
     * The back row finishes the screen; the right title text opens the import screen. The Intent
     * is created for every click but is used only by the import case.
     */
    @OnClick({R.id.title_layout_back,R.id.title_tv_right})
    void OnClick(View view){
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_tv_right:
                intent.setClass(this, ImportAudioActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a 70 dp red delete button on the right side of every row, as tall as the row.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // 1.MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2.指定具体的高，比如100;
            // 3.WRAP_CONTENT，自身高度，不推荐;
            int width = dp2px(mActivity, 70);
            SwipeMenuItem addItem = new SwipeMenuItem(TransformAudioActivity.this)
                    .setBackgroundColor(Color.parseColor("#FF5454"))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(addItem);
        }
    };

    /**
     * Closes the swipe menu before showing the confirm dialog. The file id comes from list at the
     * adapter position, which relies on list matching the adapter.
     */
    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            deleteVideo(list.get(adapterPosition).getFileId());
        }
    };


    /**
     * Shows a transcoding-success toast and reloads the list so the new file appears.
     */
    @Override
    public void newDatas(BaseBean baseBeans) {
        ToastUtil.showTip("转码成功");
        getFileLibrary();
    }

    @Override
    public void newDatas(FileBean baseBeans) {
        smartRefreshLayout.finishRefresh();
        // An empty reply empties the list too, so a deleted last row goes away.
        list.clear();
        list.addAll(baseBeans.getFileList());
        mRadioAdapter.notifyAdapter(baseBeans.getFileList(),false);
    }

    /**
     * Any delete reply triggers a reload; its content is not checked.
     */
    @Override
    public void DeleteNext(BaseBean baseBeans) {
        getFileLibrary();
    }

    @Override
    public void RenameNext(BaseBean baseBeans) {

    }

    @Override
    public void TopNext(BaseBean baseBeans) {

    }

    /**
     * Shows a full-screen, transparent, non-cancellable dialog listing the format options in
     * strings. Tapping a row toggles its check, and only checking it updates FileType, so
     * unchecking leaves FileType at its previous value. Start converts filePath to whatever
     * FileType then holds and closes the dialog; Cancel only closes it.
     */
    private void showAlerta2(List<TransFormBean> strings, int type,String filePath) {
        final Dialog invitefriend = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_file_trans_list_layout, null);
        invitefriend.setContentView(layout);
        RemindFragmentAdapter dialogAdapter=new RemindFragmentAdapter(this,strings,type);
        RecyclerView mRecyclerView = (RecyclerView) invitefriend.findViewById(R.id.dialog_rv);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(dialogAdapter);
        mRecyclerView.setLayoutManager(manager);
        dialogAdapter.setOnItemClickListener(new RemindFragmentAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                if (strings.get(position).isCheck()){
                    strings.get(position).setCheck(false);
                }else {
                    strings.get(position).setCheck(true);
                    FileType=strings.get(position).getName();
                }
                dialogAdapter.setDefSelect(position);

            }
        });
        invitefriend.findViewById(R.id.Start_Conversion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FileType is read inside transformAudio at this moment, so the last row the user
                // checked wins.
                transformAudio(filePath);
                invitefriend.dismiss();
            }
        });
        invitefriend.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invitefriend.dismiss();
            }
        });

        Window dialogWindow = invitefriend.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Matching the parent in both directions with a transparent background lets the inflated
        // layout place its own card on the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();
    }

    /**
     * Converts filePath into the same base name with the FileType extension under
     * FileUtil.YCHAT_DIR. For example, "/x/song.wav" with FileType "MP3" becomes YCHAT_DIR +
     * "song.mp3". Progress is shown in mErrorDialog, and on completion the output is reported
     * through getAddFile.
     */
    private void transformAudio(String filePath){
        File file= new File(filePath);
        String newFileName=file.getName().replaceFirst("\\.[^.]*$", "");
        if (mErrorDialog==null){
            mErrorDialog = PromptDialog.newInstance("进度", "音频转码完成", "", "停止");
            mErrorDialog.setHasNegativeButton(false);
            mErrorDialog.setOnPromptListener(new PromptDialog.OnPromptListener() {
                @Override
                public void onPrompt(boolean isSure) {
                    // Its single button resets the progress shown and cancels the running FFmpeg
                    // command.
                    mErrorDialog.setContent(0);
                    FFmpegCommand.cancel();
                }
            });
        }
        String filename = FileUtil.YCHAT_DIR+newFileName +"."+FileType.toLowerCase();
        // The output directory must exist before FFmpeg writes into it; mkdir creates only its
        // last level.
        File file2 = new File(FileUtil.YCHAT_DIR);
        if (!file2.exists())
        {
            file2.mkdir();
        }
        // Spaces in both paths are replaced with "%20" only in the command given to FFmpeg;
        // getAddFile still gets the unescaped filename.
        FFmpegCommand.runAsync(FFmpegUtils.transformAudio(filePath.replaceAll(" ", "%20"), filename.replaceAll(" ", "%20")), new CommonCallBack() {
            @Override
            public void onProgress(int progress) {
                LogUtil.d("==--",""+progress);
                mErrorDialog.setContent(progress);
            }

            @Override
            public void onStart() {
                LogUtil.d("==--","ok");
                // The dialog is shown from onStart, so it appears only once FFmpeg reports that
                // the run has begun.
                mErrorDialog.show(getSupportFragmentManager(), "Dialog");
            }

            @Override
            public void onComplete() {
                LogUtil.d("==--","ok1");
                mErrorDialog.setContent(0);
                // dismissAllowingStateLoss does not throw if the activity's state was already
                // saved when the callback arrives.
                mErrorDialog.dismissAllowingStateLoss();
                getAddFile(filename);
            }
        });
    }

    /**
     * Reports a converted file to the server: its play time, its name with suffix, its path, a
     * fixed type of 6 and the user id, with empty "chinese" and "english" entries. If reading the
     * size throws, the exception is only printed and fileSize is left out of the request.
     */
    private void getAddFile(String filePath){
        int time=FileUtil.getFilePlayTime(this,new File(filePath));
        Map<String,Object> map=new HashMap<>();
        map.put("chinese","");
        map.put("duration",time);
        map.put("english","");
        map.put("fileName",FileUtil.getFileNameWithSuffix(filePath));
        map.put("filePath",filePath);
        try {
            map.put("fileSize",FileUtil.byteToMB(FileUtil.getFileSize(new File(filePath))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("type",6);
        map.put("userId",SharedPreferenceHelper.getUerID(this));
        filePresent.getFile(ParamUtil.getParam(map));
    }

    /**
     * Sends a visit of the given type under classify 10. Errors and completion are ignored; only a
     * type-2 reply for a non-VIP user whose isTimesLimit is 1 opens the limit dialog.
     */
    public void getVisit(int type){
        Map<String,Object> map=new HashMap<>();
        map.put("classify",10);
        map.put("type",type);
        map.put("userId",SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getVisit(ParamUtil.getParam(map), new Observer<VisitBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(VisitBean visitBean) {

                if (!MyApplication.IsVip&&type==2){
                    if (visitBean.getIsTimesLimit()==1){
                        showWarningDialog(1);
                    }
                }
            }
        });
    }
    /**
     * Warning 1 shows the free-use limit text, and any other value shows the recording-length
     * text. The upgrade button opens the membership screen without closing the dialog; only
     * update_tip closes it.
     */
    private void showWarningDialog(int warning) {
        final Dialog WarningDialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_warning_layout, null);
        WarningDialog.setContentView(layout);
        TextView warning_tv = (TextView) WarningDialog.findViewById(R.id.warning_tv);
        if (warning==1){
            warning_tv.setText("非会员可以免费使用三次，\n开通会员将解除录制限制~");
        }else {
            warning_tv.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }
        final TextView update_tv = (TextView) WarningDialog.findViewById(R.id.update_tv);
        // The cast requires update_tv's background in the layout to be a GradientDrawable; the
        // fill and the 1 px stroke are then tinted blue.
        GradientDrawable myGrad = (GradientDrawable) update_tv.getBackground();
        myGrad.setColor(Color.parseColor("#2196F3"));
        myGrad.setStroke(1, Color.parseColor("#2196F3"));
        WarningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TransformAudioActivity.this, OpenMembersActivity.class);
                startActivity(intent);
            }
        });
        WarningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningDialog.dismiss();
            }
        });
        Window dialogWindow = WarningDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        if (!WarningDialog.isShowing()) {
            WarningDialog.show();
        }
    }

    /**
     * Asks for confirmation before deleting the file with the given id. show() comes before
     * setContentView because AlertDialog sets up its own content when first shown, and setting the
     * window content afterwards replaces it. If any of the three checked views is missing, the
     * dialog stays open with no listeners.
     */
    private void deleteVideo(int ids) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog pop = builder.create();
        pop.show();
        Window window = pop.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.pop_user);
        TextView tv_msg = (TextView) pop.findViewById(R.id.tv_msg);
        TextView btn_cancel = (TextView) pop.findViewById(R.id.btn_cancle);
        TextView btn_sure = (TextView) pop.findViewById(R.id.btn_sure);
        TextView tv_name = (TextView) pop.findViewById(R.id.tv_name);
        if (tv_msg != null && btn_cancel != null && btn_sure != null) {
            GradientDrawable myGradl = (GradientDrawable) btn_sure.getBackground();
            myGradl.setColor(Color.parseColor("#E7E7E7"));
            myGradl.setStroke(1, Color.parseColor("#E7E7E7"));
            GradientDrawable myGradl2 = (GradientDrawable) btn_cancel.getBackground();
            myGradl2.setColor(Color.parseColor("#009CFE"));
            myGradl2.setStroke(1, Color.parseColor("#009CFE"));
            tv_name.setText("删除文件");
            tv_msg.setText("确定删除所选文件？");
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    pop.dismiss();
                }
            });

            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The request is sent before the dialog closes; the list refresh comes later,
                    // from DeleteNext.
                    getDelete(ids);
                    pop.dismiss();
                }
            });
        }
    }
    /**
     * Reuses the confirm-dialog layout as a notice for AMR files: the buttons are relabelled and
     * recoloured, cancel just closes it, and the other button hands MyApplication.QQService to
     * CodeUtil.jumpToQQ before closing.
     */
    private void SaveVideo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog pop = builder.create();
        pop.show();
        Window window = pop.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.pop_user);
        TextView tv_msg = (TextView) pop.findViewById(R.id.tv_msg);
        TextView btn_cancel = (TextView) pop.findViewById(R.id.btn_cancle);
        TextView btn_sure = (TextView) pop.findViewById(R.id.btn_sure);
        TextView tv_name = (TextView) pop.findViewById(R.id.tv_name);
        if (tv_msg != null && btn_cancel != null && btn_sure != null) {
            GradientDrawable myGradl = (GradientDrawable) btn_sure.getBackground();
            myGradl.setColor(Color.parseColor("#FF009CFE"));
            myGradl.setStroke(1, Color.parseColor("#FF009CFE"));
            GradientDrawable myGradl2 = (GradientDrawable) btn_cancel.getBackground();
            myGradl2.setColor(Color.parseColor("#FFE7E7E7"));
            myGradl2.setStroke(1, Color.parseColor("#FFE7E7E7"));

            btn_cancel.setText("暂时不用");
            btn_cancel.setTextColor(Color.parseColor("#FF989898"));
            btn_sure.setText("联系客服");
            btn_sure.setTextColor(Color.parseColor("#FFFFFFFF"));
            tv_name.setText("提醒");
            tv_msg.setText("文件过大或异常，无法转换\n请联系客服！");
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    pop.dismiss();
                }
            });

            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    CodeUtil.jumpToQQ(TransformAudioActivity.this, MyApplication.QQService);
                    pop.dismiss();
                }
            });
        }
    }

    /**
     * Load failures and the presenters' progress callbacks show nothing on this screen.
     */
    @Override
    public void showLoadFailMsg(Throwable throwable) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
