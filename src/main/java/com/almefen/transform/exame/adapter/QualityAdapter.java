/*
 * Shows audio quality presets as a single-choice list. Each row shows a bean's title, sample rate,
 * bitrate and channel mode, and its container's selected state mirrors the bean's isSelect flag.
 * Tapping a row sets that flag on the tapped bean only and clears it on all others. It then tells
 * the listener the position and redraws every row, so the choice lives in the beans of the shared
 * list.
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
import com.almefen.transform.exame.bean.QualityBean;

import java.util.List;

public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.MyViewHolder> {

    List<QualityBean> listBeans;
    Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public QualityAdapter(List<QualityBean> listBeans) {
        this.listBeans = listBeans;
    }

    public QualityAdapter(List<QualityBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.mContext = context;
    }

    @NonNull
    @Override
    public QualityAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, so the context given to the
        // two-argument constructor is the one used.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_quality_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QualityAdapter.MyViewHolder holder, final int position) {
        final QualityBean data = listBeans.get(holder.getAdapterPosition());

        if (data != null) {
            holder.item_title.setText(data.getTitle());
            // A value of 0 shows the keep-original label. Any other value shows the number with
            // its unit; for example, 44100 becomes "44100hz".
            holder.item_hz.setText(data.getHz() == 0 ? "保持原始" : data.getHz() + "hz");
            holder.item_kbps.setText(data.getKbps() == 0 ? "保持原始" : data.getKbps() + "kbps");
            // Track 0 shows the mono label and any other value shows the stereo label.
            holder.track.setText(data.getTrack() == 0 ? "单声道" : "立体声");
            if (data.isSelect()) {
                holder.content_ll.setSelected(true);
            } else {
                holder.content_ll.setSelected(false);;
            }

            holder.content_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. With three beans and row 1 tapped,
                    // beans 0 and 2 become unselected, bean 1 becomes selected, and the listener
                    // gets 1 once.
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (i == position) {
                            listBeans.get(i).setSelect(true);
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClickListener(position);
                            }
                        } else {
                            listBeans.get(i).setSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

    }

    public QualityBean getItemData(int position) {
        return listBeans.get(position);
    }

    @Override
    public int getItemCount() {
        // listBeans is read without a null check, so it must be non-null.
        return listBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_title)
        TextView item_title;
        @BindView(R.id.item_line)
        View item_line;
        @BindView(R.id.item_hz)
        TextView item_hz;
        @BindView(R.id.item_kbps)
        TextView item_kbps;
        @BindView(R.id.track)
        TextView track;
        @BindView(R.id.content_ll)
        LinearLayout content_ll;


        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
