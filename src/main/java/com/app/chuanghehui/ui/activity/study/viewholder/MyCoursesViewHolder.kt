/*
 * Binds the my-courses section of a study record. A null or empty myCourse list hides the title
 * row, the list and the choose-more button. Otherwise bind shows all three, wires the title to
 * MyCourseTitleClickListener and choose-more to ChooseMoreClickListener, and fills a RecyclerView
 * through a MyCourseAdapter. The header text then follows headType.
 */
package com.app.chuanghehui.ui.activity.study.viewholder

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.StudyRecordItem
import com.app.chuanghehui.ui.activity.study.adapter.MyCourseAdapter
import com.app.chuanghehui.ui.view.RoundTextView

class MyCoursesViewHolder(itemView: View) : BaseViewHolder(itemView) {
    // Exposes the protected context to the click listeners
    fun contextOf(): Context = context

    fun bind(itemData: StudyRecordItem) {
        if (itemData.myCourse.isNullOrEmpty()) {
            itemView.findViewById<RelativeLayout>(R.id.rlTitleCourse).setVisible(false)
            itemView.findViewById<RecyclerView>(R.id.rvMyCourses).setVisible(false)
            itemView.findViewById<RoundTextView>(R.id.rtvChooseMore).setVisible(false)
        } else {
            itemView.findViewById<RelativeLayout>(R.id.rlTitleCourse).setVisible(true)
            itemView.findViewById<RelativeLayout>(R.id.rlTitleCourse).setOnClickListener(MyCourseTitleClickListener(this, itemData))
            // A fresh adapter is built on every bind, so the list holds only this item's courses.
            // initLinear receives the adapter before setData fills it.
            val myCourseAdapter = MyCourseAdapter(context)
            itemView.findViewById<RecyclerView>(R.id.rvMyCourses).setVisible(true)
            itemView.findViewById<RecyclerView>(R.id.rvMyCourses).initLinear(myCourseAdapter)
            myCourseAdapter.setData(itemData.myCourse)
            myCourseAdapter.setLoadEnd(true)

            itemView.findViewById<RoundTextView>(R.id.rtvChooseMore).setVisible(true)
            itemView.findViewById<RoundTextView>(R.id.rtvChooseMore).setOnClickListener(ChooseMoreClickListener(this, itemData))
        }
        // Types 1 and 2 only set the text and never make the header visible. A header hidden by
        // type 3 therefore stays hidden if this holder is later bound with 1 or 2.
        when (itemData.headType) {
            1 -> itemView.findViewById<TextView>(R.id.tvRecommendCourse).text = getStringFromId(context, R.string.my_courses_title)
            2 -> itemView.findViewById<TextView>(R.id.tvRecommendCourse).text = getStringFromId(context, R.string.recommend_courses_title)
            3 -> itemView.findViewById<AppCompatTextView>(R.id.tvRecommendCourse).setVisible(false)
        }
    }
}
