/*
 * Keeps both tab layouts of the lesson screen in step with the card pager.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayoutHS

class PlanClassLessonPageChangeListener(private val activity: PlanClassLessonV1Activity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * While the activity's card flag is set, the first scroll callback moves both layouts to the
     * current position and then clears the flag, so each set of the flag causes one sync.
     */
    override fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {
        if (activity.isCardEnabled()) {
            (activity.findViewById<View>(R.id.tlvList) as CommonTabLayout).setCurrentTab(position)
            (activity.findViewById<View>(R.id.tlvHList) as CommonTabLayoutHS).setCurrentTab(position)
            activity.setCardEnabled(false)
        }
    }

    /**
     * Every selected page moves tlvList and tlvHList to the same index.
     */
    override fun onPageSelected(position: Int) {
        (activity.findViewById<View>(R.id.tlvList) as CommonTabLayout).setCurrentTab(position)
        (activity.findViewById<View>(R.id.tlvHList) as CommonTabLayoutHS).setCurrentTab(position)
    }
}
