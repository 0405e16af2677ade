/*
 * Click listener that passes the Mapping it was built with to the adapter's mappingClick callback
 * on each tap.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.VipHomeBean

internal class CourseMappingClickListener(private val adapter: MappingAdapter2, private val mapping: VipHomeBean.CourseData.Mapping) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.mappingClick.invoke(mapping)
    }

}
