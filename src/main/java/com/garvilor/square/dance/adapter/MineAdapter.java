package com.garvilor.square.dance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.square.dance.R;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public MineAdapter(List<Integer> data) {
        super(R.layout.item_mine, data);
    }



    @Override
    protected void convert(BaseViewHolder holder, Integer icon) {
        holder.setImageResource(R.id.iv_item_mine, icon);
        // v_item_mine is visible unless this row's position equals getItemCount() - 1. Equal icon ids resolve
        // to the same looked-up position.
        holder.setVisible(R.id.v_item_mine, getItemPosition(icon) != getItemCount() -1);
    }
}
