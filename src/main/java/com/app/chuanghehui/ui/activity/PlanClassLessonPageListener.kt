/*
 * Keeps the two catalog tab bars and the card counter of PlanClassLessonV1Activity in step with
 * the lesson ViewPager. Pages are numbered across all catalog sections, and each section's
 * getEndIndex is the first page past it. onPageSelected finds the section that holds a page and
 * records it in the activity. onPageScrolled applies a one-time tab sync requested through
 * needSyncTab.
 */
package com.app.chuanghehui.ui.activity

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayoutHS

class PlanClassLessonPageListener(private val activity: PlanClassLessonV1Activity) : ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Runs once per needSyncTab request. targetValueSet chooses lastStudyIndex over
        // getTabPosition, and then the flag is cleared.
        if (activity.needSyncTab) {
            if (activity.targetValueSet) {
                activity.findViewById<CommonTabLayoutHS>(R.id.tlvHCard).setCurrentTab(activity.lastStudyIndex)
                activity.findViewById<CommonTabLayout>(R.id.tlvCard).setCurrentTab(activity.lastStudyIndex)
            } else {
                activity.findViewById<CommonTabLayoutHS>(R.id.tlvHCard).setCurrentTab(activity.getTabPosition())
                activity.findViewById<CommonTabLayout>(R.id.tlvCard).setCurrentTab(activity.getTabPosition())
            }
            activity.needSyncTab = false
        }
    }

    override fun onPageSelected(position: Int) {
        // find the catalog section whose end index lies past the selected page
        for (i in 0 until activity.catalogItems.size){
            if (position<activity.catalogItems[i].getEndIndex()) {
                activity.tlwindex = i
                if (activity.needSyncTab){
                    if (activity.targetValueSet) activity.lastStudyIndex = i
                    else activity.setTabPosition(i)
                }
                activity.findViewById<CommonTabLayoutHS>(R.id.tlvHCard).setCurrentTab(i)
                activity.findViewById<CommonTabLayout>(R.id.tlvCard).setCurrentTab(i)
                // catalogStartIndex is the first page of section i. For example, end indexes 3 and
                // 7 with page 5 give section 1 and a start of 3.
                if (i == 0) activity.catalogStartIndex = 0
                else activity.catalogStartIndex = activity.catalogItems[i - 1].getEndIndex()
                break
            }
        }
        // Shows the page's 1-based position inside its section, so page 5 with start 3 gives 3. If
        // no section matched, tlwindex and catalogStartIndex keep their earlier values.
        activity.updateCardNum(position-activity.catalogStartIndex+1, activity.catalogItems[activity.tlwindex].getCount())
    }

}
