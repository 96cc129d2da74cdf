/*
 * Feeds a RecyclerView with audio file entries, one row each, showing the file name, its size and
 * its playing time. The caller supplies or extends the list through notifyAdapter, and each bind
 * reads the file's duration from disk. Each row has two image buttons that report the tapped row's
 * current position, together with the whole list, to the OnItemClickListener. That listener is
 * called without a null check, so it must be set before rows can be tapped.
 */
package com.almefen.transform.exame.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.HomeBean;
import com.almefen.transform.exame.util.DateUtil;

import java.util.List;

public class Merging2Adapter extends RecyclerView.Adapter<Merging2Adapter.ViewHolder> {

    private Context mContext;
    private List<HomeBean.UserFileListBean> mMyLiveList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public Merging2Adapter(Context context) {
        this.mContext = context;
    }


    /**
     * With isAdd false, the given list object becomes the adapter's list. With isAdd true, its
     * items are appended to the current list, which must therefore already be set and mutable.
     * Either way every row is redrawn.
     */
    public void notifyAdapter(List<HomeBean.UserFileListBean> mList, boolean isAdd) {
        if (!isAdd) {
            mMyLiveList = mList;
        } else {
            mMyLiveList.addAll(mList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_audio_merging2_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeBean.UserFileListBean bean = mMyLiveList.get(holder.getAdapterPosition());
        holder.mType.setText(bean.getFileName());
        // mTvTitle shows the size text from FileUtil.byteToMB3, while mType shows the file name.
        holder.mTvTitle.setText(FileUtil.byteToMB3(bean.getFileSize()));
        // The duration comes from the file's metadata on every bind. The millisecond string is
        // parsed to an int and formatted by DateUtil.getTime. If the file cannot be read or has no
        // duration, the row shows 00:00. The retriever is released either way.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(bean.getFilePath());
            String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            holder.mTvSource.setText(DateUtil.getTime(Integer.parseInt(duration)));
        } catch (Exception e) {
            holder.mTvSource.setText("00:00");
        } finally {
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
        // The position is looked up when the button is tapped, not when the row is bound, so a
        // recycled or moved holder reports where it is now.
        holder.item_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemTopClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });
        holder.item_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemEndClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Before the first notifyAdapter call the list is null and the adapter shows no rows.
        return mMyLiveList != null ? mMyLiveList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_file_state)
        TextView mType;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_source)
        TextView mTvSource;
        @BindView(R.id.item_top)
        ImageView item_top;
        @BindView(R.id.item_end)
        ImageView item_end;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through Merging2Adapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Both callbacks get the adapter's live list, so changes made to it show in the rows after the
     * next refresh.
     */
    public interface OnItemClickListener {
        void onItemTopClickListener(int position, List<HomeBean.UserFileListBean> mMyLiveList);

        void onItemEndClickListener(int position, List<HomeBean.UserFileListBean> mMyLiveList);
    }
}
