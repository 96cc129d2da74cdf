/*
 * Feeds a RecyclerView with audio file entries and lets the list be narrowed by file name. Each
 * row shows the name, size, playing time and a selection image. notifyAdapter replaces or extends
 * the list, and onBindViewHolder draws each row from its bean. A tap on a row passes the row's
 * current position and the list to the OnItemClickListener. The filter writes its result into the
 * same list field that binding, counting and clicks read, so after filtering they all work on the
 * matching rows only.
 */
package com.almefen.transform.exame.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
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

import java.util.ArrayList;
import java.util.List;

public class MergingAdapter extends RecyclerView.Adapter<MergingAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    private List<HomeBean.UserFileListBean> mMyLiveList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public MergingAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * isAdd false adopts the given list object itself. isAdd true appends to the current list,
     * which must already be set and mutable.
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
                .inflate(R.layout.item_audio_merging_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeBean.UserFileListBean bean = mMyLiveList.get(holder.getAdapterPosition());
        holder.mType.setText(bean.getFileName());
        // mTvTitle shows the size text and mType the file name.
        holder.mTvTitle.setText(FileUtil.byteToMB3(bean.getFileSize()));
        // If opening the file, reading the duration or parsing it fails, the row shows 00:00 and
        // the bind still completes. The retriever is released either way.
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
        // The image only reflects isSelect. The adapter never changes that flag, so a new state
        // shows once the bean is updated and the adapter is refreshed.
        if (bean.isSelect()) {
            holder.mCheckBox.setImageResource(R.mipmap.ic_check2);
        } else {
            holder.mCheckBox.setImageResource(R.mipmap.ic_uncheck2);
        }
        // Reads the holder's position at tap time. The listener is called without a null check, so
        // setOnItemClickListener must be called first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMyLiveList != null ? mMyLiveList.size() : 0;
    }

    /**
     * Each call builds a new Filter that works on whatever list the adapter holds at that moment.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<HomeBean.UserFileListBean> resultList;
                // An empty query keeps the current list as it is. Because earlier filtering
                // replaced that list, it does not bring back rows removed before.
                if (charString.isEmpty()) {
                    resultList = mMyLiveList;
                } else {
                    List<HomeBean.UserFileListBean> filteredList = new ArrayList<>();
                    // Matching is a case-sensitive substring test: query "rec" keeps "rec01.mp3"
                    // and "my_rec.wav" but drops "Rec01.mp3".
                    for (HomeBean.UserFileListBean row : mMyLiveList) {
                        // name match condition
                        if (row.getFileName().contains(charString)) {
                            filteredList.add(row);
                        }
                    }
                    // Filter runs performFiltering on a worker thread, so the result is handed
                    // over and only publishResults, on the UI thread, replaces mMyLiveList.
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replacing the list here and then redrawing makes getItemCount, binding and
                // clicks all see only the filtered rows.
                mMyLiveList = (ArrayList<HomeBean.UserFileListBean>) results.values;
                notifyDataSetChanged();

            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_file_state)
        TextView mType;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_source)
        TextView mTvSource;
        @BindView(R.id.radio_img)
        ImageView mRadioImg;
        @BindView(R.id.check_box)
        ImageView mCheckBox;
        @BindView(R.id.item_more)
        ImageView item_more;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The list passed is the adapter's current one, so after filtering the position indexes into
     * the filtered rows.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<HomeBean.UserFileListBean> mMyLiveList);
    }
}
