/*
 * Opens the course screen for a clicked search result, but only when AppUtils.isClickAllowed()
 * permits the click.
 */
package com.app.chuanghehui.search.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.SearchKeyWordResult
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3HeraldActivity
import org.jetbrains.anko.internals.AnkoInternals

class RecommendClickListener(val adapter: SearchResultAdapter, private val recommend: SearchKeyWordResult.recommend) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // An is_whole of 0 starts CourseListV3HeraldActivity with extras id and class_id (fixed at
        // 0). Any other value starts CourseListV3Activity with id only.
        if (recommend.is_whole == 0) {
            AnkoInternals.internalStartActivity(adapter.mContext, CourseListV3HeraldActivity::class.java, arrayOf("id" to recommend.id, "class_id" to 0))
        } else {
            AnkoInternals.internalStartActivity(adapter.mContext, CourseListV3Activity::class.java, arrayOf("id" to recommend.id))
        }
    }


}
