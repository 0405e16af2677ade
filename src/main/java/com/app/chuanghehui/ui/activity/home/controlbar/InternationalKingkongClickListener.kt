/*
 * Handles a tap on one kingkong entry of a BusinessSchoolBean according to its jump_type. Types 1
 * and 4 open the entry's router string and type 2 opens its ext value in WebViewActivity. Type 3
 * scrolls the colSv page to a card in the colleges list. Other types, or a null entry, do nothing.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.indexOfModuleId
import com.app.chuanghehui.model.BusinessSchoolBean
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.github.mzule.activityrouter.router.Routers
import org.jetbrains.anko.find

internal class InternationalKingkongClickListener(
    private val activity: InternationalBusinessSchoolActivity,
    private val bean: BusinessSchoolBean,
    private val position: Int,
    private val offset: Int,
    private val extraOffset: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        bean.kingkong?.get(position)?.jump_type
        when (bean.kingkong?.get(position)?.jump_type) {
            1, 4 -> {
                bean.kingkong?.get(position)?.router?.let {
                    Routers.open(activity, it)
                }
            }
            2 -> {
                bean.kingkong?.get(position)?.ext?.let {
                    WebViewActivity.start(activity, it, null)
                }
            }
            3 -> {
                // For type 3, ext is converted to an Int and passed with bean.module to
                // indexOfModuleId; scrolling happens only when the result is a valid position in
                // collegesRV.
                val index = indexOfModuleId(bean.module!!, bean.kingkong?.get(position)?.ext?.toInt())
                if (index >= 0 && index < activity.find<RecyclerView>(R.id.collegesRV).layoutManager!!.itemCount) {
                    // The card's on-screen top lands in activity.location[1]; with top 900, offset
                    // 150 and extraOffset 50 the scroll target is 700.
                    val firstCard = activity.find<RecyclerView>(R.id.collegesRV)?.layoutManager?.findViewByPosition(index)
                    firstCard?.getLocationOnScreen(activity.location)
                    activity.find<NestedScrollView>(R.id.colSv).smoothScrollTo(0, activity.location[1] - offset - extraOffset)
                }
            }
        }
    }
}
