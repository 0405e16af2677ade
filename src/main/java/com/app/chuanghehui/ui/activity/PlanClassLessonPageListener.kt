package com.app.chuanghehui.ui.activity

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayoutHS

class PlanClassLessonPageListener(private val activity: PlanClassLessonV1Activity) : ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (activity.needSyncTab) {
            if (activity.isTargetValueSet()) {
                activity.findViewById<CommonTabLayoutHS>(R.id.tlvHCard).setCurrentTab(activity.getLastStudyIndex())
                activity.findViewById<CommonTabLayout>(R.id.tlvCard).setCurrentTab(activity.getLastStudyIndex())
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
            if (position<activity.catalogItems[i].EndIndex) {
                activity.tlwindex = i
                if (activity.needSyncTab){
                    if (activity.isTargetValueSet()) activity.setLastStudyIndex(i)
                    else activity.setTabPosition(i)
                }
                activity.findViewById<CommonTabLayoutHS>(R.id.tlvHCard).setCurrentTab(i)
                activity.findViewById<CommonTabLayout>(R.id.tlvCard).setCurrentTab(i)
                if (i == 0) activity.catalogStartIndex = 0
                else activity.catalogStartIndex = activity.catalogItems[i - 1].EndIndex
                break
            }
        }
        activity.updateCardNum(position-activity.catalogStartIndex+1, activity.catalogItems[activity.tlwindex].Count2)
    }

}
