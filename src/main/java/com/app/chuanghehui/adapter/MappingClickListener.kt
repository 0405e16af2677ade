/*
 * Passes the mapping captured at construction to the adapter's onItemClick on every click, with no
 * click gating.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.VipHomeBean

class MappingClickListener(
    private val adapter: MappingAdapter,
    private val mapping: VipHomeBean.CourseData.Mapping
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onItemClick(mapping)
    }
}
