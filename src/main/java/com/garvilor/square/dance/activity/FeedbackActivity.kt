/*
 * Shows the feedback screen under a top bar whose back button calls onBackPressed; the submit
 * button is the only other handler.
 */
package com.garvilor.square.dance.activity

import android.widget.Toast
import com.garvilor.square.dance.R
import com.garvilor.square.dance.base.BaseActivity
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        topbar.setTitle("问题反馈")
        topbar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        // Submitting shows a short thank-you toast, then finish() closes this screen and returns
        // to the one below it.
        btnSubmit.setOnClickListener {
            Toast.makeText(this, "谢谢您的反馈", Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
