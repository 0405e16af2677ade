/*
 * Marks a survey lesson time as leave and restyles its row to match. The not-join option is
 * selected with the adapter's icon and padding, and the join option is cleared. The adapter then
 * refreshes visibility.
 */
package com.app.chuanghehui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.app.chuanghehui.R
import com.app.chuanghehui.model.BeforeCourseSurvey

/**
 * 请假的点击效果
 */
internal class LeaveClickListener(
    private val adapter: SurveyCourseTimeAdapter,
    private val lessonTime: BeforeCourseSurvey.LessonTime,
    private val holder: SurveyCourseTimeAdapter.SurveyCourseTimeViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The shared LessonTime is changed before updateVisibility is called, so the refresh sees
        // leave as 1.
        lessonTime.leave = 1
        holder.itemView.findViewById<FrameLayout>(R.id.notJoinFL).isSelected = true
        holder.itemView.findViewById<TextView>(R.id.notJoinTV).isSelected = true
        holder.itemView.findViewById<TextView>(R.id.notJoinTV).setCompoundDrawablesWithIntrinsicBounds(
            adapter.selectedIcon,
            null,
            null,
            null
        )
        // The padding only matters because a left drawable was just set on the same view.
        holder.itemView.findViewById<TextView>(R.id.notJoinTV).compoundDrawablePadding = adapter.iconPadding

        // Clears the join side so only one of the two options looks selected; removing its
        // drawables drops any selected icon.
        holder.itemView.findViewById<FrameLayout>(R.id.joinFL).isSelected = false
        holder.itemView.findViewById<TextView>(R.id.joinTV).isSelected = false
        holder.itemView.findViewById<TextView>(R.id.joinTV).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        adapter.updateVisibility()
    }
}
