/*
 * Handles a tap on the join option of one lesson time: it sets the lesson's leave value to 0,
 * marks the join frame and label selected with the adapter's icon and padding, clears the not-join
 * pair, then calls the adapter's updateVisibility.
 */
package com.app.chuanghehui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.BeforeCourseSurvey

internal class JoinOptionClickListener(
    private val adapter: SurveyCourseTimeAdapter,
    private val lessonTime: BeforeCourseSurvey.LessonTime,
    private val holder: SurveyCourseTimeAdapter.SurveyCourseTimeViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        lessonTime.leave = 0

        holder.itemView.findViewById<FrameLayout>(R.id.joinFL).isSelected = true
        holder.itemView.findViewById<TextView>(R.id.joinTV).isSelected = true
        holder.itemView.findViewById<TextView>(R.id.joinTV).setCompoundDrawablesWithIntrinsicBounds(adapter.selectedIcon, null, null, null)
        holder.itemView.findViewById<TextView>(R.id.joinTV).compoundDrawablePadding = adapter.iconPadding

        holder.itemView.findViewById<FrameLayout>(R.id.notJoinFL).isSelected = false
        holder.itemView.findViewById<TextView>(R.id.notJoinTV).isSelected = false
        // Clearing all four drawables removes the not-join icon, so only the join label shows the
        // selected icon.
        holder.itemView.findViewById<TextView>(R.id.notJoinTV).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        adapter.updateVisibility()
    }
}
