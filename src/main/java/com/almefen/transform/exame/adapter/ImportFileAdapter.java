/*
 * Lists imported files with a name, a line made of creation time and converted size, and one fixed
 * voice-file icon per row. The more button and the type label are hidden, and the divider line is
 * shown. notifyAdapter installs or appends data and redraws all rows. Taps pass the row's current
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

import java.util.ArrayList;
import java.util.List;

public class ImportFileAdapter extends RecyclerView.Adapter<ImportFileAdapter.ViewHolder> {
    private Context context;

    List<HomeBean.UserFileListBean> listBeans = new ArrayList<>();


    public ImportFileAdapter(Context context) {
        this.context = context;
    }

    /**
     * If isAdd is false, the caller's list replaces the current one by reference. If it is true,
     * the items are appended to the list already held.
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

        HomeBean.UserFileListBean item = listBeans.get(holder.getAdapterPosition());
        holder.mTvTitle.setText(item.getFileName());
        // The stored size goes to byteToMB3 unscaled, unlike HomeFileAdapter, which multiplies it
        // by 1024 first. No duration is shown.
        holder.mTvSource.setText(item.getCreateTime() + "\r" + FileUtil.byteToMB3(item.getFileSize()) + "\r");
        // All three visibilities and the icon are set on every bind, so recycled rows look the
        // same whatever they showed before.
        holder.item_more.setVisibility(View.GONE);
        holder.mType.setVisibility(View.GONE);
        holder.line.setVisibility(View.VISIBLE);
//        历史记录  - 导入文件 - 使用全部一种图标
        holder.mRadioImg.setImageResource(R.mipmap.item_voice_file);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time. The listener has no null check here, so it
                // must be set before rows become tappable.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Static holder filled by ButterKnife.bind. It includes the line divider field that
     * HomeFileAdapter's holder lacks.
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
        @BindView(R.id.item_line)
        View line;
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
