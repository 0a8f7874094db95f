/*
 * Binds each DanceCourse to an item_course_excellent row that shows only a video frame. convert
 * tags the row's ImageView with the course. A new thread then pulls a frame from the course URL
 * through VideoThumbnails and posts it back to the view. The posted check runs loadImage only if
 * the tag still names that course, and loadImage hands the bitmap to Glide with a placeholder, a
 * center crop and rounded corners.
 */
package com.garvilor.square.dance.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.square.dance.R;
import com.garvilor.square.dance.common.VideoThumbnails;
import com.garvilor.square.dance.entity.DanceCourse;

import java.util.List;

public class CourseExcellentAdapter extends BaseQuickAdapter<DanceCourse, BaseViewHolder> {

    public CourseExcellentAdapter(List<DanceCourse> data) {
        super(R.layout.item_course_excellent, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DanceCourse course) {
        ImageView imageView = holder.getView(R.id.iv_item_course);

        // The frame is extracted off the main thread and applied on the view's thread, unless the
        // view has been bound to another course or left its window since.
        imageView.setTag(R.id.iv_item_course, course);
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap frame = VideoThumbnails.extractFrame(course.getUrl());
                imageView.post(() -> {
                    if (imageView.isAttachedToWindow() && imageView.getTag(R.id.iv_item_course) == course) {
                        loadImage(frame, imageView);
                    }
                });
            }
        }.start();
    }

    private void loadImage(Bitmap bitmap, ImageView imageView) {
        // RoundedCorners(20) runs after CenterCrop, so the corners are cut from the already
        // cropped image rather than from the raw frame.
        Glide.with(getContext())
                .load(bitmap)
                .placeholder(R.mipmap.ic_default)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20)))
                .into(imageView);
        imageView.setBackgroundColor(Color.WHITE);
    }
}
