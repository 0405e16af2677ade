package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.app.chuanghehui.R

/** 季度弹窗关闭：恢复向下的箭头 */
class QuarterDismissListener(private val fragment: PublicCourseByTimeFragment, private val anchor: LinearLayout) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        fragment.quarterPopShowing = false
        fragment.requireView().findViewById<ImageView>(R.id.iv_quarter).setImageResource(R.drawable.ic_quarter_arrow_down)
    }
}
