/*
 * Shows the find tab as a vertical list built from FindList.getList(). Tapping an item that has a
 * url opens it in WebActivity, with the item's title shown on that screen.
 */
package com.garvilor.square.dance.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.garvilor.square.dance.R
import com.garvilor.square.dance.activity.WebActivity
import com.garvilor.square.dance.adapter.FindAdapter
import com.garvilor.square.dance.base.BaseFragment
import com.garvilor.square.dance.entity.FindList
import kotlinx.android.synthetic.main.fragment_find.*

class FindFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_find
    }

    override fun onFirstLoad() {
        // The click handler reads adapter.data, so it follows the list the adapter holds at click
        // time.
        val adapter = FindAdapter(FindList.getList())
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.data[position].url.isNullOrEmpty()) {
                val findList = adapter.data[position]
                WebActivity.launch(context, findList.url, adapter.data[position].title)
            }
        }
        recycler_find.layoutManager = LinearLayoutManager(context)
        recycler_find.adapter = adapter
    }

}
