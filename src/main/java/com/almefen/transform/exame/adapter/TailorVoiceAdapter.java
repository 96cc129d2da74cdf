/*
 * Shows file records in a RecyclerView, one row per FileBean.FileListBean, with name, creation
 * time, size, duration, a label for the record's kind and a blue action button. notifyAdapter
 * replaces or extends the list and redraws all rows. onBindViewHolder fills each row from the item
 * at the holder's adapter position. The button passes that position to the listener given to
 * setOnItemClickListener, which is called without a null check and so has to be set before rows
 * are tapped.
 */
package com.almefen.transform.exame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TailorVoiceAdapter extends RecyclerView.Adapter<TailorVoiceAdapter.ViewHolder> {

    Context context;
    /**
     * Starts empty, so getItemCount returns 0 until the first notifyAdapter call.
     */
    private List<FileBean.FileListBean> mMyLiveList;
    /**
     * Only chooses the button text: 1 gives 去裁剪 and any other value gives 转格式.
     */
    private int type;

    public TailorVoiceAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        mMyLiveList = new ArrayList<>();
    }

    /**
     * With isLoadMore false the given list is stored by reference, not copied, so a later
     * load-more appends into the caller's own list. With true the items go onto whatever list is
     * held, which must therefore support addAll.
     */
    public void notifyAdapter(List<FileBean.FileListBean> mList, boolean isLoadMore) {
        if (!isLoadMore) {
            mMyLiveList = mList;
        } else {
            mMyLiveList.addAll(mList);
        }
        notifyDataSetChanged();
    }

    @Override
    public TailorVoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file_layout, viewGroup, false);
        return new TailorVoiceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TailorVoiceAdapter.ViewHolder holder, final int pos) {
        // Uses the holder's adapter position rather than pos; both name the same row while
        // binding.
        FileBean.FileListBean fileS = mMyLiveList.get(holder.getAdapterPosition());
        holder.mTvTitle.setText(fileS.getFileName());

        // getFileSize() is a long, so scaling it by 1024 gives 2,097,152 bytes for 2048
        // without int overflow. The duration is scaled by 1000 before formatting, so 90 becomes
        // 90000.
        holder.mTvSource.setText(fileS.getCreateTime() + "\r" + FileUtil.byteToMB3(fileS.getFileSize() * 1024L) + "\r" + DateUtil.getTime(fileS.getDuration() * 1000));
        // Visibilities are set on every bind so a recycled row never keeps an earlier state.
        holder.mCheckBox.setVisibility(View.GONE);
        holder.item_more.setVisibility(View.GONE);
        holder.mGo.setVisibility(View.VISIBLE);
        // Types 1 to 6 each get a label; any other type leaves mType untouched, so a recycled row
        // keeps its previous label.
        if (fileS.getType() == 1) {
            holder.mType.setText("实时语音");
        } else if (fileS.getType() == 2) {
            holder.mType.setText("导入文件");
        } else if (fileS.getType() == 3) {
            holder.mType.setText("录音");
        } else if (fileS.getType() == 4) {
            holder.mType.setText("语音翻译");
        } else if (fileS.getType() == 5) {
            holder.mType.setText("裁剪");
        } else if (fileS.getType() == 6) {
            holder.mType.setText("转码");
        }
        // The button background must be a GradientDrawable or the cast throws. Fill and the
        // 1-pixel stroke get the same blue.
        GradientDrawable gd = (GradientDrawable) holder.mGo.getBackground();
        gd.setColor(Color.parseColor("#2196F3"));
        gd.setStroke(1, Color.parseColor("#2196F3"));
        if (type==1){
            holder.mGo.setText("去裁剪");
        }else {
            holder.mGo.setText("转格式");
        }

        // A new listener is installed on each bind. The position is read when the click happens,
        // so it reflects the row's place at that moment.
        holder.mGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition());
            }
        });

    }


    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }


    /**
     * ButterKnife.bind fills these package-private fields through the matching
     * TailorVoiceAdapter$ViewHolder_ViewBinding class in this package.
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
        @BindView(R.id.item_more)
        ImageView item_more;
        @BindView(R.id.item_file_state)
        TextView mType;
        @BindView(R.id.item_go)
        TextView mGo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    public interface OnItemClickListener {
        public void onItemClickListener(int position);
    }


}
