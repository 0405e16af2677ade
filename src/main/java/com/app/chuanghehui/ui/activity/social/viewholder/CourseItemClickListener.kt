/*
 * Click handler for one linked-course row that flips the row's selected look and reports the new
 * choice to the caller. It applies the same layout rule that LinkedCourseViewHolder.bind uses, so
 * a click and a later rebind draw the same state.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.LinkedCourse

internal class CourseItemClickListener(
    private val itemView: View,
    private val holder: LinkedCourseViewHolder,
    private val course: LinkedCourse,
    private val callback: ((Int, Boolean) -> Unit)?,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Clicks rejected by the shared rate check do nothing at all, including not invoking the
        // callback.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // course.choose is the state before this click, so each branch draws the opposite: chosen
        // becomes 20dp side padding with the marker hidden, unchosen becomes zero padding with the
        // marker shown.
        if (course.choose) {
            val courseHolder = holder
            val item = itemView
            item.findViewById<FrameLayout>(R.id.flWholeItem).setPadding(courseHolder.getActivity().dp2px(20.0f), 0, courseHolder.getActivity().dp2px(20.0f), 0)
            item.findViewById<AppCompatImageView>(R.id.ivChooseShow).setVisible(false)
        } else {
            itemView.findViewById<FrameLayout>(R.id.flWholeItem).setPadding(0, 0, 0, 0)
            itemView.findViewById<AppCompatImageView>(R.id.ivChooseShow).setVisible(true)
        }
        // This class never writes course.choose; the new value reaches the data only through the
        // callback, and with a null callback only the views change.
        callback?.invoke(position, !course.choose)
    }
}
