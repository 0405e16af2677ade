/*
 * Opens the course list screen for a watch-history entry when tapped, passing its id as a string,
 * fromAudio as false and its class_id as intent extras.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.WatchHistoryBean
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import org.jetbrains.anko.startActivity

class WatchHistoryClickListener(private val adapter: WatchHistoryAdapter, private val item: WatchHistoryBean.Data) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Returns early when AppUtils.isClickAllowed() reports false, so the tap starts nothing.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // Type 0 opens CourseListV3Activity and type 1 opens the MBA variant; any other type
        // starts no screen.
        when (item.type) {
            0 -> {
                adapter.context.startActivity<CourseListV3Activity>(
                    "id" to item.id.toString(),
                    "fromAudio" to false,
                    "class_id" to item.class_id
                )
            }
            1 -> {
                adapter.context.startActivity<CourseListV3MBAActivity>(
                    "id" to item.id.toString(),
                    "fromAudio" to false,
                    "class_id" to item.class_id
                )
            }
        }
    }

}
