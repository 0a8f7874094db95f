/*
 * On first load, lists the short-video folder in storage. Back on the main thread, it turns each
 * file into a ShortVideo with a presigned URL and puts them in a vertical list whose taps open
 * SimplePlayer. files and data have the same length and order, so a click position picks the same
 * video in both.
 */
package com.garvilor.square.dance.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvilor.square.dance.R
import com.garvilor.square.dance.activity.SimplePlayer
import com.garvilor.square.dance.adapter.ShortVideoAdapter
import com.garvilor.square.dance.base.BaseFragment
import com.garvilor.square.dance.common.oss.OssFile
import com.garvilor.square.dance.common.oss.OssManager
import com.garvilor.square.dance.common.oss.ResultCallback
import com.garvilor.square.dance.entity.ShortVideo
import kotlinx.android.synthetic.main.fragment_short_video.*

class ShortVideoFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_short_video
    }

    override fun onFirstLoad() {
        // Taken now: the result may come back while the page is off screen, and it keeps this view.
        val recycler = recycler_short_video
        OssManager.getInstance().listFiles("video/广场舞/短视频", ResultCallback { result ->
            activity?.runOnUiThread { showVideos(recycler, result as List<*>?) }
        })
    }

    // The listing has no likes or portraits: the like text stays empty and the portrait is the
    // default picture.
    private fun showVideos(recycler: RecyclerView, files: List<*>?) {
        // A failed listing leaves the list as it was, with no adapter set.
        if (files == null) {
            return
        }
        val data = ArrayList<ShortVideo>()
        for (file in files) {
            val video = ShortVideo()
            // Signed here on the main thread; a key that can't be signed gives a null URL.
            video.url = OssManager.getInstance().getPresignedUrl((file as OssFile).fileId)
            video.like = ""
            video.portrait = R.mipmap.ic_default
            data.add(video)
        }
        val adapter = ShortVideoAdapter(data)
        adapter.setOnItemClickListener { _, _, position ->
            SimplePlayer.launch(context, (files[position] as OssFile).nameWithoutExtension, data[position].url)
        }
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
    }

}
