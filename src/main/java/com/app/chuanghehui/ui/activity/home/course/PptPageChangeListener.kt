/*
 * Updates the PPT page counter when a ViewPager swipe starts settling, taking the current item
 * from the pager and the total from the shared list reference. The other two callbacks do nothing.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall

/**
 * pptList is an ObjectRef, so the total follows whichever list its element points to at that
 * moment.
 */
class PptPageChangeListener(val activity: CourseListV3Activity,
    private val pptList: kotlin.jvm.internal.Ref.ObjectRef<ArrayList<PublicCourseDetailBeanSmall.Ppt>>) :
        ViewPager.OnPageChangeListener  {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            val pptPage: TextView = activity.findViewById(R.id.tv_ppt_title)
            val viewPager: ViewPager = activity.findViewById(R.id.view_pager)
            // currentItem is zero-based, so item 2 of a five-slide list shows 3/5.
            pptPage.text = "本节PPT  ${viewPager.currentItem + 1}/${pptList.element.size}"
        }
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }
    override fun onPageSelected(position: Int) {

    }


}
