/*
 * Hosts the home screen: a four-tab bar over a pager of four fragments, with a banner ad area at
 * the bottom. initView builds the tabs first and only then attaches the pager.
 * setupWithViewPager(pager, false) then links those prebuilt tabs to pages by position instead of
 * taking titles from the adapter. The shared AdController singleton gets this activity before any
 * ad is loaded or shown. It is destroyed again in onDestroy.
 */
package com.garvilor.square.dance.activity

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.garvilor.square.dance.R
import com.garvilor.square.dance.ad.AdController
import com.garvilor.square.dance.ad.AdSdkHolder
import com.garvilor.square.dance.adapter.MainPagerAdapter
import com.garvilor.square.dance.base.BaseActivity
import com.garvilor.square.dance.base.BaseFragment
import com.garvilor.square.dance.fragment.CourseFragment
import com.garvilor.square.dance.fragment.FindFragment
import com.garvilor.square.dance.fragment.MineFragment
import com.garvilor.square.dance.fragment.ShortVideoFragment
import com.garvilor.square.dance.view.DialogHelper
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity() {
    // The one builder is reused for all four tabs. Each call here overwrites the icon, text and
    // color values left by the previous tab, while the typeface, scale and text size set in
    // initTabSegment carry over to every tab.
    private fun createTab(
        builder: QMUITabBuilder,
        normalResId: Int,
        selectedResId: Int,
        title: String
    ): QMUITab {
        builder.setNormalDrawable(ContextCompat.getDrawable(this, normalResId))
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, selectedResId))
        builder.setText(title)
        // The first color is for the unselected text, the second for the selected text.
        builder.setColor(Color.parseColor("#7E7E7E"), Color.parseColor("#FD445F"))
        // Icons are not tinted; the selected look comes only from swapping to selectedResId's
        // drawable.
        builder.setDynamicChangeIconColor(false)
        builder.skinChangeWithTintColor(false)
        return builder.build(this)
    }

    // Page order must match the tab order added in initTabSegment, because tabs and pages are
    // paired by index: course, short video, find, mine.
    private fun initViewPager() {
        val data = ArrayList<BaseFragment>()
        data.add(CourseFragment())
        data.add(ShortVideoFragment())
        data.add(FindFragment())
        data.add(MineFragment())
        pager.adapter = MainPagerAdapter(supportFragmentManager, data)
        tabMain.setupWithViewPager(pager, false)
    }

    private fun initTabSegment() {
        // Swiping is turned off, so pages change only by tapping a tab.
        pager.setSwipeable(false)
        val builder = tabMain.tabBuilder()
        builder.setTypeface(null, Typeface.DEFAULT_BOLD)
        builder.setSelectedIconScale(1.0f)
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13))
        builder.setDynamicChangeIconColor(false)
        val courseTab = createTab(
            builder,
            R.mipmap.ic_main_course,
            R.mipmap.ic_main_course_select,
            "教程"
        )
        val shortVideoTab = createTab(
            builder,
            R.mipmap.ic_main_short_video,
            R.mipmap.ic_main_short_video_select,
            "短视频"
        )
        val findTab = createTab(
            builder,
            R.mipmap.ic_main_find,
            R.mipmap.ic_main_find_select,
            "发现"
        )
        val mineTab = createTab(
            builder,
            R.mipmap.ic_main_mine,
            R.mipmap.ic_main_mine_select,
            "我的"
        )
        tabMain.addTab(courseTab)
        tabMain.addTab(shortVideoTab)
        tabMain.addTab(findTab)
        tabMain.addTab(mineTab)
        // Refreshes the segment once, after all four tabs are added.
        tabMain.notifyDataChanged()
    }

    override fun initView() {
        AdSdkHolder.get().requestPermissionIfNecessary(context)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        initTabSegment()
        initViewPager()
        DialogHelper.show(this)

        // The activity is handed to the singleton before loadAd, and the banner is then placed
        // into flBannerAd.
        val adController = AdController.getInstance()
        adController.setActivity(this)
        adController.loadAd()
        adController.showBanner(flBannerAd)
        showInterstitialAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the singleton's ad resources when the home screen is destroyed.
        AdController.getInstance().destroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }
}
