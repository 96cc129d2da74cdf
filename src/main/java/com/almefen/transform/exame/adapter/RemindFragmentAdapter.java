/*
 * Lists named entries in rows made of a text label and a tick image. Which tick shows depends on
 * defItem. While it is -1, each row follows its bean's isCheck flag; once setDefSelect picks a
 * position, only that row shows a tick. A tap on a row reports the row's bind-time position to the
 * listener, if one is set.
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
import com.almefen.transform.exame.bean.TransFormBean;

import java.util.ArrayList;
import java.util.List;

public class RemindFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The initial empty list is replaced by whatever the constructor receives.
     */
    private List<TransFormBean> mBeans = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private int type;
    /**
     * -1 means no forced selection; any other value overrides the beans' isCheck flags.
     */
    private int defItem = -1;

    public RemindFragmentAdapter(Context context, List<TransFormBean> list, int type) {
        this.mContext = context;
        this.mBeans = list;
        this.type = type;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_dialog_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TransFormBean bean = mBeans.get(position);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.dialog_video_tv.setText(bean.getName());

        // Example: after setDefSelect(2), row 2 shows the tick and rows 0, 1 and 3 hide it,
        // whatever isCheck holds.
        if (defItem != -1) {
            if (defItem == position) {
                viewHolder.item_iv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.item_iv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.item_iv.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });

    }

    /**
     * Passing -1 returns to the per-bean isCheck flags; any call redraws all rows.
     */
    public void setDefSelect(int position) {
        defItem = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor may be null, in which case no rows show.
        return mBeans != null ? mBeans.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dialog_video_tv)
        TextView dialog_video_tv;
        @BindView(R.id.item_iv)
        ImageView item_iv;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
