/*
 * Fills each item_find row from a FindList entry, using its drawable resource id as the image and
 * its title as the text.
 */
package com.garvilor.square.dance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.square.dance.R;
import com.garvilor.square.dance.entity.FindList;

import java.util.List;

public class FindAdapter extends BaseQuickAdapter<FindList, BaseViewHolder> {
    public FindAdapter(List<FindList> data) {
        super(R.layout.item_find, data);
    }



    @Override
    protected void convert(BaseViewHolder holder, FindList find) {
        // getImage holds a resource id, not a URL, so the image is set directly without an image
        // loader.
        holder.setImageResource(R.id.iv_item_find, find.getImage());
        holder.setText(R.id.tv_item_find, find.getTitle());
    }
}
