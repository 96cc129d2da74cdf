/*
 * Shows a list of strings in a RecyclerView, one text row per string with its icon view hidden.
 * Taps are reported by adapter position to a listener set from outside. loadData replaces the list
 * and redraws every row, and setOnItemClickListener should be called before any row can be tapped.
 */
package com.almefen.transform.exame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almefen.transform.exame.R;

import java.util.ArrayList;
import java.util.List;

public class DialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<String> listBeans = new ArrayList<>();
    private Context mContext;


    public DialogAdapter(Context context) {
        this.mContext = context;
    }

    public void loadData(List<String> list){
        // Keeps the caller's list reference as is, so later changes to that list appear only after
        // another loadData or notify call. A null list is allowed and gives zero rows.
        this.listBeans = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.dialog_video_tv.setText(listBeans.get(position));
        myHolder.item_iv.setVisibility(View.GONE);
        //设置监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time instead of using the bound position, because
                // the row may have moved since it was bound.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans != null ? listBeans.size() : 0;
    }

    //定义接口
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    //对外公布设置监听的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dialog_video_tv)
        TextView dialog_video_tv;
        @BindView(R.id.item_iv)
        View item_iv;

        MyViewHolder(View itemView) {
            super(itemView);
            // Fills both annotated fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
