/*
 * Opens the category popup: once the click guard allows it, the tab arrow turns up and serves as
 * the popup's anchor, with the categories passed through.
 */
package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.view.View
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.PublicCourseCategoryXCXBean

internal class ShowTabClickListener(
    private val fragment: PublicCourseFragment2,
    private val categories: ArrayList<PublicCourseCategoryXCXBean>
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A refused click returns before the arrow or popup changes.
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        // arrow drawable shown while the category popup is open
        fragment.requireView().findViewById<ImageView>(R.id.ivShowTab).setImageResource(R.drawable.ic_show_tab_up)
        fragment.showCategoryPopup(fragment.requireView().findViewById<ImageView>(R.id.ivShowTab), categories)
    }
}
