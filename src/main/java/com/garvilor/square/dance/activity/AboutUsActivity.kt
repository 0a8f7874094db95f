/*
 * Shows a fixed about page: initView titles the top bar, makes its back button call onBackPressed,
 * and fills the version, support contact and support hours text views with constant strings.
 */
package com.garvilor.square.dance.activity

import com.garvilor.square.dance.R
import com.garvilor.square.dance.base.BaseActivity
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initView() {
        topbar.setTitle("关于我们")
        topbar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        tvVersion.text = "V1.0"
        tvKefu.text = String.format("客服QQ：%s", "123456789")
        tvDesc.text = "客服工作时间：工作日9:00-12:00,14:00-18:00。\n" +
                "非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！"
    }

}
