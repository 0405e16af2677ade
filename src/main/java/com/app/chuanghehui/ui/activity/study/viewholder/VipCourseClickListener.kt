/*
 * Click handler for a VIP course row that asks the server whether the public course is bought
 * before choosing a screen. It only requests when the holder's context is a BaseActivity. The
 * reply selects either a web page preview or the public course screen.
 */
package com.app.chuanghehui.ui.activity.study.viewholder

import android.view.View
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.MyCourse
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.app.chuanghehui.ui.activity.WebViewActivity
import org.jetbrains.anko.startActivity

class VipCourseClickListener(private val holder: MyCourseViewHolder,
                             private val course: MyCourse,
                             private val flag: Boolean?
): View.OnClickListener{
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return

        (holder.contextOf() as? BaseActivity)?.httpRequest((holder.contextOf() as BaseActivity).apiStoresSmall.getPublicCourseIsVip(if (UserController.isGuest()) "" else UserController.getUserInfo().user.mobile),{
            // A null reply leaves the user on the current screen.
            it?.let {
                // An is_buy of 0 opens the web preview built from the reply's fields; any other
                // value opens the course screen directly.
                if (it.is_buy == 0) {
                    WebViewActivity.navigator.openPublicCourse(holder.contextOf(), it.cover, it.title_name,
                            it.introduce, it.url, it.is_buy, it.price, it.detail_url,
                            false, false, it.group_status, it.groups, false)
                } else {
                    holder.contextOf().startActivity<PublicCourseV2Activity>()
                }
            }
        },{
            // The second callback also opens the public course screen, so a failed check still
            // navigates.
            holder.contextOf().startActivity<PublicCourseV2Activity>()
        })


    }
}
