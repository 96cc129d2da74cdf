/*
 * Lists the user's files, showing each row's name, a line built from creation time, converted size
 * and formatted duration, and a label for the file's type code. notifyAdapter either installs a
 * new list or appends a page, then redraws everything. A row tap reports the row's current
 * position to the listener set through setOnItemClickListener.
 */
package com.almefen.transform.exame.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class HomeFileAdapter extends RecyclerView.Adapter<HomeFileAdapter.ViewHolder> {
    private Context context;

    List<HomeBean.UserFileListBean> listBeans = new ArrayList<>();


    public HomeFileAdapter(Context context) {
        this.context = context;
    }

    /**
     * With isAdd false the caller's list object itself becomes the data, so a later append writes
     * into that same list. With isAdd true the new items are added after the current ones, for
     * example 20 plus 10 gives 30 rows.
     */
    public void notifyAdapter(List<HomeBean.UserFileListBean> userList, boolean isAdd) {
        if (!isAdd) {
            listBeans = userList;
        } else {
            listBeans.addAll(userList);
        }
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The item is taken by the holder's current adapter position rather than the position
        // argument.
        HomeBean.UserFileListBean item = listBeans.get(holder.getAdapterPosition());
        holder.mTvTitle.setText(item.getFileName());
        // The size is a long, so the product is computed in long. For example, a
        // size of 2048 becomes 2097152 before conversion. The duration is scaled by 1000 before
        // formatting, so 90 becomes 90000.
        holder.mTvSource.setText(item.getCreateTime() + "\r" + FileUtil.byteToMB3(item.getFileSize() * 1024) + "\r" + DateUtil.getTime(item.getDuration() * 1000));
        // The more button is hidden in every row this adapter shows.
        holder.item_more.setVisibility(View.GONE);

//        1：实时语音 2 导入文件 3 录音 4语音翻译  5.裁剪。6 转码 7 传图识字， 8 视频提取 9.文字转音频，10.音频合并
        if (item.getType() == 1) {
            holder.mType.setText("实时语音");
        } else if (item.getType() == 2) {
            holder.mType.setText("导入文件");
        } else if (item.getType() == 3) {
            holder.mType.setText("录音");
        } else if (item.getType() == 4) {
            holder.mType.setText("语音翻译");
        } else if (item.getType() == 5) {
            holder.mType.setText("裁剪");
        } else if (item.getType() == 6) {
            holder.mType.setText("转码");
        } else if (item.getType() == 7) {
            holder.mType.setText("传图识字");
        } else if (item.getType() == 8) {
            holder.mType.setText("视频提取");
        } else if (item.getType() == 9) {
            holder.mType.setText("文字转音频");
        } else if (item.getType() == 10) {
            holder.mType.setText("音频合并");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it follows any change since
                // binding. The listener must be set before rows can be tapped, as this call has no
                // null check.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Static holder whose six view fields are filled by ButterKnife.bind through the matching
     * generated binding class.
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClickListener(int position);
    }
}
