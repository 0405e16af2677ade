/*
 * Turns the tab arrow back down when the category popup is dismissed, undoing
 * ShowTabClickListener's icon change.
 */
package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.widget.ImageView
import android.widget.PopupWindow
import com.app.chuanghehui.R

internal class TabArrowDismissListener(
    private val fragment: PublicCourseFragment2
) : PopupWindow.OnDismissListener {
    
    /**
     * requireView throws if the fragment has no view by then.
     */
    override fun onDismiss() {
        // arrow drawable restored once the category popup closes
        fragment.requireView().findViewById<ImageView>(R.id.ivShowTab).setImageResource(R.drawable.ic_show_tab_down)
    }
}
