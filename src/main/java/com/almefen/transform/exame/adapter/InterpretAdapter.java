/*
 * Shows translation pairs, with the Chinese text, the English text and a check icon per row. The
 * icon's selected state mirrors each entry's check flag. Tapping the row calls
 * onItemClickListener2, and tapping the icon calls onItemClickListener, each with the bound
 * position. notifyAdapter replaces or extends the data and redraws everything. The adapter never
 * changes entries itself, so a handler that alters a flag has to trigger a redraw for the icon to
 * follow.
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

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.TranslaterListBean;

import java.util.ArrayList;
import java.util.List;

public class InterpretAdapter extends RecyclerView.Adapter<InterpretAdapter.ViewHolder> {

    Context context;
    private List<TranslaterListBean.FileTranslateListBean> mMyLiveList;
    private int defItem = -1;//设置默认选择项

    public InterpretAdapter(Context context) {
        this.context = context;
        mMyLiveList = new ArrayList<>();
    }

    /**
     * With isAdd false the given list object becomes the data as it is, and it may be null. With
     * isAdd true the items are appended to the current list.
     */
    public void notifyAdapter(List<TranslaterListBean.FileTranslateListBean> liveList, boolean isAdd) {
        if (!isAdd) {
            mMyLiveList = liveList;
        } else {
            mMyLiveList.addAll(liveList);
        }
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interpret_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both click handlers capture this bind-time position. They stay correct because every
        // data change here goes through notifyDataSetChanged, which rebinds every row.
        TranslaterListBean.FileTranslateListBean fileTranslateListBean = mMyLiveList.get(position);
        holder.item_chinese_tv.setText(fileTranslateListBean.getChinese());
        holder.item_english_tv.setText(fileTranslateListBean.getEnglish());
        holder.item_iv.setSelected(fileTranslateListBean.isCheck());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener2(position);
                }
            }
        });

        // The icon has its own click listener, so a tap on it goes only to onItemClickListener and
        // not to the row's handler.
        holder.item_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts zero rows when notifyAdapter has installed a null list, instead of dereferencing
        // it.
        return mMyLiveList != null ? mMyLiveList.size() : 0;
    }

    /**
     * Stores the index in defItem and forces a full rebind.
     */
    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_chinese_tv)
        TextView item_chinese_tv;

        @BindView(R.id.item_english_tv)
        TextView item_english_tv;

        @BindView(R.id.item_iv)
        ImageView item_iv;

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
         void onItemClickListener(int position);

         void onItemClickListener2(int position);
    }
}
