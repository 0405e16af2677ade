/*
 * Supplies hot search strings to a TagFlowLayout in SearchsActivity. Each tag is inflated from
 * item_hot_flow_layout and gets the string as its tv_title text.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref

class HotTagAdapter(private val activity: SearchsActivity, private val ref: Ref.ObjectRef<*>, list: List<String>) :
        TagAdapter<String>(list) {

    override fun getView(parent: FlowLayout, position: Int, s: String): View {
        // Inflating against hot_flowLayout with attachToRoot false gives the item that parent's
        // layout params; the TagFlowLayout adds the view itself.
        val mView = SearchsActivity.getInflater(activity).inflate(R.layout.item_hot_flow_layout, activity.findViewById<TagFlowLayout>(R.id.hot_flowLayout), false)
        // The !! throws if the item layout has no tv_title.
        val tvTitle = mView.findViewById<TextView>(R.id.tv_title)!!
        tvTitle.text = s
        return mView
    }

}
