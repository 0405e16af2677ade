/*
 * Switches the VIP rights pager between two equity groups when a tab is picked: tab 0 loads equity
 * id 1 and tab 1 loads id 2. It then refreshes the activity's adapter, or creates and attaches one
 * on first use. Finally it resets the pager to page one and rewrites the counter text.
 */
package com.app.chuanghehui.ui.activity.my

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.CoverAdapter
import com.app.chuanghehui.model.ActivityCategoryBean
import com.app.chuanghehui.ui.activity.ActivityCategoryActvity
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener
import org.jetbrains.anko.startActivity

class VipRightTabListener(
    private val activity: VipRightActivity
) : OnTabSelectListener {

    override fun onTabSelect(position: Int) {
        // Any other position leaves currentEquity as it was.
        when(position) {
            0 -> {
                activity.currentEquity = activity.findEquityById(1)
            }
            1 -> {
                activity.currentEquity = activity.findEquityById(2)
            }
        }
        if (activity.isInit()) {
            // The adapter receives position + 1 as its group number, matching the equity id chosen
            // above.
            activity.adapter.refreshData(position + 1, activity.currentEquity!!.equityList)
        } else {
            activity.adapter = CoverAdapter(activity, position + 1, activity.currentEquity!!.equityList, onItemClick = { item ->
                activity.httpRequest(activity.apiStoresSmallActivity.getCategory(), {
                    // 去掉小活动里的VIP模块类型
                    val temp: ArrayList<ActivityCategoryBean> = arrayListOf()
                    for (i in 0 until it!!.size) {
                        if (it[i].id != "4") {
                            temp.add(it[i])
                        }
                    }
                    // Opens the category screen with the clicked item's name and target once the
                    // category request succeeds.
                    activity.startActivity<ActivityCategoryActvity>("name" to item.name, "id" to item.target)
                }, { })
            })
            activity.findViewById<ViewPager>(R.id.vp_vip_right)?.adapter = activity.adapter
        }
        // Resets to the first page because the new list may be shorter than the old current index.
        activity.findViewById<ViewPager>(R.id.vp_vip_right).currentItem = 0
        activity.findViewById<TextView>(R.id.tv_num).text = "1/${activity.currentEquity!!.equityList.size}"
    }

    override fun onTabReselect(position: Int) {

    }
}
