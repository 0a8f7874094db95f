/*
 * Builds the mine tab as a vertical list of four icon entries. The clicked position alone picks
 * the screen to open: feedback, about us, or PrivacyActivity in one of two modes.
 */
package com.garvilor.square.dance.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.garvilor.square.dance.R
import com.garvilor.square.dance.activity.AboutUsActivity
import com.garvilor.square.dance.activity.FeedbackActivity
import com.garvilor.square.dance.activity.PrivacyActivity
import com.garvilor.square.dance.adapter.MineAdapter
import com.garvilor.square.dance.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_mine.*
import org.jetbrains.anko.support.v4.startActivity

class MineFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun onFirstLoad() {
        // The icon order fixes positions 0 to 3, which the when below maps to screens. Reordering
        // one means reordering the other.
        val data = ArrayList<Int>()
        data.add(R.mipmap.ic_mine_feedback)
        data.add(R.mipmap.ic_mine_about_us)
        data.add(R.mipmap.ic_mine_privacy_policy)
        data.add(R.mipmap.ic_mine_user_agreement)
        val adapter = MineAdapter(data)
        adapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> startActivity<FeedbackActivity>()
                1 -> startActivity<AboutUsActivity>()
                // Positions 2 and 3 open the same PrivacyActivity, told apart by the second
                // argument. It is 0 for the privacy-policy icon entry and 1 for the user-agreement
                // icon entry.
                2 -> PrivacyActivity.launch(context, 0)
                3 -> PrivacyActivity.launch(context, 1)
            }
        }
        recycler_mine.layoutManager = LinearLayoutManager(context)
        recycler_mine.adapter = adapter
    }

}
