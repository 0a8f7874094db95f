/*
 * Builds the course tab from three parts: a one-image banner, a horizontal row of up to six
 * featured videos listed from a storage folder, and a two-column grid of four fixed folder
 * entries. onFirstLoad sets up the banner, starts the asynchronous listing and fills the grid. The
 * listing result goes from OssManager into CourseListCallback, which posts a CourseListUpdater to
 * the UI thread. The updater turns each file into a DanceCourse with a presigned URL, then
 * installs an adapter whose click listener opens SimplePlayer with that course.
 */
package com.garvilor.square.dance.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garvilor.square.dance.R
import com.garvilor.square.dance.activity.OssVideosActivity
import com.garvilor.square.dance.activity.SimplePlayer
import com.garvilor.square.dance.adapter.CourseExcellentAdapter
import com.garvilor.square.dance.adapter.CourseNewsAdapter
import com.garvilor.square.dance.base.BaseFragment
import com.garvilor.square.dance.entity.CourseNews
import com.garvilor.square.dance.entity.DanceCourse
import com.garvilor.square.dance.common.oss.OssFile
import com.garvilor.square.dance.common.oss.OssManager
import com.garvilor.square.dance.common.oss.ResultCallback
import com.youth.banner.f_2
import kotlinx.android.synthetic.main.fragment_course.*

class CourseFragment : BaseFragment() {
    // Only CourseListUpdater touches views, and it is posted to the UI thread because onResult may
    // arrive on another thread. Nothing is posted once the fragment is detached.
    class CourseListCallback(private val fragment: CourseFragment) : ResultCallback {
        // Taken now: the result may come back while the page is off screen, and it keeps this view.
        private val recycler = fragment.recycler_course_excellent

        /**
         * runOnUiThread runs the updater at once if this is already the UI thread, and otherwise
         * queues it.
         */
        override fun onResult(any: Any?) {
            fragment.activity?.runOnUiThread(CourseListUpdater(this, any))
        }


        /**
         * Reaches the fragment and its row only through the callback reference. Each nested class
         * keeps an explicit back-reference rather than capturing an outer instance.
         */
        class CourseListUpdater(private val callback: CourseListCallback, private val result: Any?) : Runnable{
            override fun run() {
                val data = ArrayList<DanceCourse>()
                // The result must be a list of OssFile or null, when the listing failed and the row
                // stays empty. Any other type makes these casts throw.
                val list = result as List<*>? ?: return
                // Shows at most the first six files of the folder
                for (i in 0 until minOf(6, list.size)) {
                    val ossFile = list[i] as OssFile
                    val danceCourse = DanceCourse()
                    // The URL is signed from the same file id stored in id. It is kept on the
                    // course, so a later click plays the URL made at listing time.
                    danceCourse.id = ossFile.fileId
                    danceCourse.name = ossFile.nameWithoutExtension
                    danceCourse.url = OssManager.getInstance().getPresignedUrl(danceCourse.id)
                    data.add(danceCourse)
                }
                // For a listing of 9 files data holds 6 courses, for 2 files it holds 2. An empty
                // list still installs an empty adapter.
                val adapter = CourseExcellentAdapter(data)
                // The listener indexes the same data list the adapter shows, so a clicked position
                // maps directly to its course.
                adapter.setOnItemClickListener(CourseClickListener(data, this))
                // The row scrolls sideways; the layout manager is set before the adapter is
                // attached.
                callback.recycler.layoutManager = LinearLayoutManager(callback.fragment.context, LinearLayoutManager.HORIZONTAL, false)
                callback.recycler.adapter = adapter
                // Keeps up to five off-screen item views ready for reuse without rebinding.
                callback.recycler.setItemViewCacheSize(5)
            }

            class CourseClickListener(private val dataCourse: ArrayList<DanceCourse>, private val updater: CourseListUpdater) : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Opens the player with the clicked course's name and presigned URL, using the
                    // activity the fragment has at click time.
                    SimplePlayer.launch(updater.callback.fragment.activity, dataCourse[position].name, dataCourse[position].url)
                }
            }
        }
    }

    override fun onFirstLoad() {
        // Banner items are Int drawable ids paired with one empty title; BannerImageLoader parses
        // each path it gets back into such an id.
        val data = ArrayList<Int>()
        data.add(R.mipmap.ic_course_banner)
        val bannerTitle = ArrayList<String>()
        bannerTitle.add("")
        bannerCourse.B(data)
        bannerCourse.A(BannerImageLoader())
        bannerCourse.x(bannerTitle)
        bannerCourse.z(5000)
        bannerCourse.t(true)
        bannerCourse.C(6)
        bannerCourse.u(f_2.a)
        bannerCourse.v(0)
        bannerCourse.F()

        // The listing returns later through CourseListCallback, so the featured row fills after
        // the grid below is already built.
        loadExcellentCourses()

        initCourseNews()
    }

    private fun loadExcellentCourses() {
        // The row and the see-more screen use the same folder path, so both show the same folder's
        // files.
        OssManager.getInstance().listFiles("video/广场舞/精品教程", CourseListCallback(this))
        llMoreExcellent.setOnClickListener {
            OssVideosActivity.launch(context, "video/广场舞/精品教程")
        }
    }

    private fun initCourseNews() {
        // Each entry's tag is the folder path that a click opens in OssVideosActivity, and
        // defaultImg is its local picture.
        val data = ArrayList<CourseNews>()
        val courseNews1 = CourseNews()
        courseNews1.defaultImg = R.mipmap.ic_course_news1
        courseNews1.name = "云裳馨悦广场舞"
        courseNews1.tag = "video/广场舞/云裳馨悦广场舞"
        data.add(courseNews1)

        val courseNews2 = CourseNews()
        courseNews2.defaultImg = R.mipmap.ic_course_news2
        courseNews2.name = "格格广场舞"
        courseNews2.tag = "video/广场舞/格格广场舞"
        data.add(courseNews2)

        val courseNews3 = CourseNews()
        courseNews3.defaultImg = R.mipmap.ic_course_news3
        courseNews3.name = "茉莉广场舞"
        courseNews3.tag = "video/广场舞/茉莉广场舞"
        data.add(courseNews3)

        val courseNews4 = CourseNews()
        courseNews4.defaultImg = R.mipmap.ic_course_news4
        courseNews4.name = "云裳广场舞"
        courseNews4.tag = "video/广场舞/云裳广场舞"
        data.add(courseNews4)

        val adapter = CourseNewsAdapter(data)
        // The position indexes this local data list, which is the same list handed to the adapter.
        adapter.setOnItemClickListener { _, _, position ->
            OssVideosActivity.launch(context, data[position].tag)
        }
        // Two columns lay the four entries out as a 2x2 grid.
        recycler_course_news.layoutManager = GridLayoutManager(context, 2)
        recycler_course_news.adapter = adapter
    }

    class BannerImageLoader : com.youth.banner.i.a() {
        /**
         * Reads the path's string form as an Int drawable id. A path that isn't an integer string
         * makes toInt throw NumberFormatException.
         */
        override fun h(context: Context, path: Any, imageView: ImageView) {
            imageView.setImageResource(path.toString().toInt())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course
    }

}
