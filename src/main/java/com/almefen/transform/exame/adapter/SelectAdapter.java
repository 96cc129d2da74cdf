/*
 * Shows option strings and records picks in a map from row position to that row's string, which
 * callers read through getSelectSet. Taps go through the listener set in onBindViewHolder into
 * setSelect or a removal. Each change calls notifyDataSetChanged, so every row rebinds and
 * refreshes its selected state.
 */
package com.almefen.transform.exame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选项列表：点击选中（单选模式下只保留一个），getSelectSet 为 位置 -> 选项
 */
public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
    private Context context;
    private List<String> data = new ArrayList<>();
    private HashMap<Integer, Object> selectSet = new HashMap<>();
    private boolean singleSelect;

    public SelectAdapter(Context context) {
        this.context = context;
    }

    public void setSingleSelect() {
        singleSelect = true;
    }

    public void setData(List<String> data) {
        this.data = data;
        // Positions from the old list mean nothing for the new one, so the picks are dropped.
        selectSet.clear();
        notifyDataSetChanged();
    }

    public void setSelect(int position) {
        if (singleSelect) {
            selectSet.clear();
        }
        // In single mode the clear above leaves only this entry, so {1} followed by setSelect(3)
        // gives {3}; in multi mode entries accumulate.
        selectSet.put(position, data.get(position));
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, not a copy, so a caller's edits show on the next rebind.
     */
    public HashMap<Integer, Object> getSelectSet() {
        return selectSet;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item_select_tv.setText(data.get(position));
        holder.itemView.setSelected(selectSet.containsKey(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multi mode toggles, so {1,3} tapped on 3 gives {1}; single mode always selects,
                // so tapping the picked row keeps it picked.
                if (!singleSelect && selectSet.containsKey(position)) {
                    selectSet.remove(position);
                    notifyDataSetChanged();
                } else {
                    setSelect(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_select_tv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_select_tv = itemView.findViewById(R.id.item_select_tv);
        }
    }
}
