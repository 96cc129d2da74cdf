/*
 * Lists feedback messages in a RecyclerView, with each row showing one entry's time and content
 * text. The caller hands over entries through loadData, which replaces the list and redraws all
 * rows. Rows have no click handling.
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
import com.almefen.transform.exame.bean.FeedBackMsgBean;

import java.util.ArrayList;
import java.util.List;

public class FeedBackMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FeedBackMsgBean.FeedbackListBean> listBeans = new ArrayList<>();
    private Context mContext;


    public FeedBackMsgAdapter(Context context) {
        this.mContext = context;
    }


    public void loadData(List<FeedBackMsgBean.FeedbackListBean> list){
        // The passed list is kept, not copied. A null list gives a count of zero, so
        // onBindViewHolder is never reached with it.
        this.listBeans = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_msg_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        FeedBackMsgBean.FeedbackListBean bean = listBeans.get(position);

        MyViewHolder myHolder = (MyViewHolder) holder;
        // A null entry skips both setText calls, so the row keeps whatever text its holder last
        // showed.
        if(bean != null){
            myHolder.mTime.setText(bean.getTime());
            myHolder.mContent.setText(bean.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return listBeans != null ? listBeans.size() : 0;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_msg_time)
        TextView mTime;
        @BindView(R.id.item_msg_content)
        TextView mContent;

        /**
         * Binding happens once per holder, when onCreateViewHolder inflates a new row.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
