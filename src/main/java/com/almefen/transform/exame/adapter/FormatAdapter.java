/*
 * Shows a list of FormatBean entries as rows with a type label, and keeps one entry marked as
 * selected. Binding copies each entry's select flag onto the row's container and label. A click on
 * a row's content area sets the flag on that entry and clears it on all others. It then reports
 * the position to the registered listener and redraws the whole list. The list is kept by
 * reference, so these flags are written into the caller's own list objects.
 */
package com.almefen.transform.exame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.FormatBean;

import java.util.List;

public class FormatAdapter extends RecyclerView.Adapter<FormatAdapter.MyViewHolder> {
    List<FormatBean> listBeans;
    Context mContext;

    /**
     * Only the two-argument constructor sets mContext, and onCreateViewHolder inflates rows
     * through it.
     */
    public FormatAdapter(List<FormatBean> listBeans) {
        this.listBeans = listBeans;
    }

    public FormatAdapter(List<FormatBean> listBeans, Context mContext) {
        this.listBeans = listBeans;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public FormatAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_format_layout, parent, false);

        return new FormatAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FormatAdapter.MyViewHolder holder, int position) {

        // A null entry returns early, so the row keeps the text, selection and click listener from
        // its previous binding.
        FormatBean listBean = listBeans.get(holder.getAdapterPosition());
        if (listBean != null) {
            holder.item_type.setText(listBean.getType());
            // Both views are set on every bind, so a recycled row never keeps the selected look of
            // the entry it showed before.
            if (listBean.isSelect()) {
                holder.content_ll.setSelected(true);
                holder.item_type.setSelected(true);
            } else {
                holder.item_type.setSelected(false);
                holder.content_ll.setSelected(false);
            }

            holder.content_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position used here is the one captured at bind time. For example, a
                    // click on the row bound at 2 in a list of 4 sets entry 2 true and entries 0,
                    // 1 and 3 false. It calls the listener once with 2, and notifyDataSetChanged
                    // then rebinds every row to show its new flag.
                    for (int index = 0; index < listBeans.size(); index++) {
                        if (index == position) {    //当前选中的Item改变背景颜色
                            listBeans.get(index).setSelect(true);
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClickListener(position);
                            }
                        } else {
                            listBeans.get(index).setSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Reads straight from the shared list, so an index outside 0 to size minus one throws.
     */
    public FormatBean getItemData(int position) {
        return listBeans.get(position);
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_type)
        TextView item_type;
        @BindView(R.id.content_ll)
        LinearLayout content_ll;
        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * This may stay null; the click handler checks it before calling.
     */
    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClickListener(int position);
    }

}
