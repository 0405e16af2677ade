/*
 * Supplies views for a tag flow layout, one per string in the list, each inflated from a tag item
 * layout and labeled with that string.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class HotTagAdapter2 internal constructor(val activity: SearchsActivity, list: List<String>) : TagAdapter<String>(list) {

    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        // attachToRoot is false, so the flow layout adds the view itself; the hot_flowLayout
        // lookup only supplies layout parameters.
        val tv = SearchsActivity.getInflater(activity).inflate(R.layout.item_hot_tag_view, activity.findViewById<TagFlowLayout>(R.id.hot_flowLayout), false)
        tv.findViewById<TextView>(R.id.text)!!.text = t

        return tv
    }
}
