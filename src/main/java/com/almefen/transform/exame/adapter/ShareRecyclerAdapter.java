/*
 * Renders each ShareLayoutBean as an icon from its resource id plus a name, and forwards taps as a
 * position to one optional OnItemClickListener. loadData swaps in a whole list and redraws every
 * row.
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

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.ShareLayoutBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of icon + name entries (share targets, per-file actions); a tap reports its position.
 */
public class ShareRecyclerAdapter extends RecyclerView.Adapter<ShareRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private List<ShareLayoutBean> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public ShareRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void loadData(List<ShareLayoutBean> list) {
        // Keeps the given list by reference, so later changes the caller makes to it show only
        // after another notify call.
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_share_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShareLayoutBean bean = mList.get(position);
        holder.icon.setImageResource(bean.resId);
        holder.name.setText(bean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at tap time, so it can be set before or after
                // loadData; with none set, taps do nothing.
                if (mOnItemClickListener != null) {
                    // Reads getAdapterPosition at tap time rather than capturing the bound
                    // position, so the value follows rows that moved since binding. It gives
                    // RecyclerView.NO_POSITION (-1) when the row is no longer bound to a position.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_share_iv);
            name = itemView.findViewById(R.id.item_share_tv);
        }
    }
}
