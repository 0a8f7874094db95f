/*
 * Shows each OssFile by its name without extension. The row at selectedPosition gets a fixed
 * highlight background and every other row a transparent one.
 */
package com.garvilor.square.dance.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.square.dance.R;
import com.garvilor.square.dance.common.oss.OssFile;

public class PlayListAdapter extends BaseQuickAdapter<OssFile, BaseViewHolder> {
    /**
     * Writing this field redraws nothing. Rows pick up the new value only when they are bound
     * again.
     */
    public int selectedPosition = 0;

    public PlayListAdapter() {
        super(R.layout.item_play_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, OssFile file) {
        holder.setText(R.id.tvTitle, file.getNameWithoutExtension());

        // The position comes from looking the file up in the adapter's data, not from the holder.
        int position = getItemPosition(file);
        if (position == selectedPosition) {
            holder.setBackgroundColor(R.id.layout, 0xdddddddd);
        } else {
            holder.setBackgroundColor(R.id.layout, Color.TRANSPARENT);
        }
    }
}
