/*
 * Binds each CourseNews to an item_course_news row. Glide loads the item's default image into the
 * ImageView, cropped to fill it with rounded corners and a placeholder while loading, and the
 * item's name fills the text view. Unlike the video adapters, no frame is extracted: the image
 * source goes straight to Glide.
 */
package com.garvilor.square.dance.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.square.dance.R;
import com.garvilor.square.dance.entity.CourseNews;

import java.util.List;

public class CourseNewsAdapter extends BaseQuickAdapter<CourseNews, BaseViewHolder> {
    public CourseNewsAdapter(List<CourseNews> data) {
        super(R.layout.item_course_news, data);
    }



    @Override
    protected void convert(BaseViewHolder holder, CourseNews news) {
        ImageView imageView = holder.getView(R.id.iv_item_course);
        // Calling into() on a recycled view replaces that view's earlier Glide request, so a row
        // doesn't end up showing a previous item's image.
        Glide.with(getContext())
                .load(news.getDefaultImg())
                .placeholder(R.mipmap.ic_default)
                .apply(new RequestOptions()
                        .transform(
                                new CenterCrop(),
                                new RoundedCorners(20)
                        ))
                .into(imageView);
        holder.setText(R.id.tv_item_course, news.getName());
    }
}
