/*
 * Shows recharge options as a single-choice list. Each row shows title, money and description,
 * plus the limit intro only when it is non-empty. An item's selected flag drives setSelected on
 * three views, so their backgrounds can follow the selected state. Tapping a row's content area
 * marks that item selected and every other item unselected, tells the listener if one is set, and
 * redraws all rows; notifyAdapter replaces or extends the data.
 */
package com.almefen.transform.exame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.VipBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：会员充值的适配器
 */
public class VipMoneyRecyclerAdapter extends RecyclerView.Adapter<VipMoneyRecyclerAdapter.MyViewHolder> {
    Context mContext;
    /**
     * Starts empty, so no rows are shown before the first notifyAdapter call.
     */
    List<VipBean.RechargeListBean> listBeans;

    public VipMoneyRecyclerAdapter(Context context) {
        listBeans = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * 数据的刷新
     */
    public void notifyAdapter(List<VipBean.RechargeListBean> mlist, boolean type) {
        // false stores the given list by reference, not copied; true appends to the held list,
        // which must therefore support addAll.
        if (!type) {
            listBeans = mlist;
        } else {
            listBeans.addAll(mlist);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_money_recyler_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        VipBean.RechargeListBean rechargeListBean = listBeans.get(holder.getAdapterPosition());


        // A null item leaves the row exactly as it was last bound, click listener included.
        if (rechargeListBean != null) {
            holder.mType.setText(rechargeListBean.getTitle());
            // Concatenating with an empty string turns the money value into its text.
            holder.money.setText("" + rechargeListBean.getMoney());
            holder.item_preferential.setText(rechargeListBean.getDesc());
            // The limit line is hidden when its text is empty or null, so recycled rows don't keep
            // stale text.
            if (!TextUtils.isEmpty(rechargeListBean.getLimitIntro())) {
                holder.item_couple.setVisibility(View.VISIBLE);
                holder.item_couple.setText(rechargeListBean.getLimitIntro());
            } else {
                holder.item_couple.setVisibility(View.GONE);
            }

            // Both branches set all three views so a recycled row never keeps the previous item's
            // highlight.
            if (rechargeListBean.isSelected()) {
                holder.mContentLl.setSelected(true);
                holder.money_layout.setSelected(true);
                holder.item_preferential.setSelected(true);
            } else {
                holder.money_layout.setSelected(false);
                holder.mContentLl.setSelected(false);
                holder.item_preferential.setSelected(false);
            }

            holder.mContentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Compares against position as captured at this row's last bind. With three
                    // items and a tap on row 1, items 0 and 2 become unselected, item 1 becomes
                    // selected, and the listener gets 1 once.
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (i == position) {
                            listBeans.get(i).setSelected(true);
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClickListener(position);
                            }
                        } else {
                            listBeans.get(i).setSelected(false);
                        }
                    }
                    // Rebinds every row so all highlights follow the new flags and each row picks
                    // up a fresh position.
                    notifyDataSetChanged();
                }
            });
        }


    }

    /**
     * Optional; taps still update the selection when no listener is set.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Inner rather than static, so each holder keeps a reference to its adapter; ButterKnife fills
     * the fields through the generated MyViewHolder binding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_type)
        TextView mType;
        @BindView(R.id.content_ll)
        View mContentLl;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.item_preferential)
        TextView item_preferential;
        @BindView(R.id.money_layout)
        View money_layout;
        @BindView(R.id.item_couple)
        TextView item_couple;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Receives the position of the item that was just selected.
     */
    public interface OnItemClickListener {
        public void onItemClickListener(int position);
    }
}
