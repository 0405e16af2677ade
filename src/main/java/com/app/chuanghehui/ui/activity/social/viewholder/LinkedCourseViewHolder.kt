/*
 * Binds a linked-course row: the selected look, the title, the lecturer line, the cover-loading
 * task and the click listener. The click listener redraws the same selected and unselected states,
 * so the two classes must stay in step.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.ui.view.roundimage.RoundImageView

class LinkedCourseViewHolder(itemView: View) : BaseViewHolder(itemView) {
    fun bind(itemData: LinkedCourse, i: Int, callback: ((Int, Boolean) -> Unit)?) {
        val item = itemView

        item.let {

            // Chosen rows fill the width with the marker shown; unchosen rows get 20dp padding on
            // each side with the marker hidden. Both branches set every value, so a recycled row
            // keeps no look from its previous item.
            if (itemData.choose) {
                it.findViewById<FrameLayout>(R.id.flWholeItem).setPadding(0, 0, 0, 0)
                it.findViewById<AppCompatImageView>(R.id.ivChooseShow).setVisible(true)
            } else {
                it.findViewById<FrameLayout>(R.id.flWholeItem).setPadding(getActivity().dp2px(20.0f), 0, getActivity().dp2px(20.0f), 0)
                it.findViewById<AppCompatImageView>(R.id.ivChooseShow).setVisible(false)
            }
        }

        // post queues the cover loader on the image view, so it runs after this bind returns
        // rather than inside it.
        item.findViewById<RoundImageView>(R.id.ivCourseCover).post(CourseCoverLoader(item, this, itemData, callback, i))

        item.findViewById<AppCompatTextView>(R.id.tvCourseTitle).text = itemData.title
        item.findViewById<AppCompatTextView>(R.id.tvTeacherBrief).text =
            itemData.lecturer_name + " | " + itemData.introduce

        // A new listener is set on every bind with this item and position, replacing the one left
        // from the row's previous use.
        itemView.setOnClickListener(CourseItemClickListener(itemView, this, itemData, callback, i))
    }
}
