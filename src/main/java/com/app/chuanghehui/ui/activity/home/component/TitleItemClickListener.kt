/*
 * Routes a click on a section title to a screen chosen by the integer type given at construction,
 * after tracking an "allClick" event that carries the title. Most types start an activity
 * directly, and some pass the title or schoolId as extras. Type 2 instead asks the server, through
 * the hosting BaseActivity, whether the course has been bought. It then opens either
 * PublicCourseV2Activity or a web page built from the response. Type 4, and any value not listed
 * such as 8, does nothing beyond the tracking call.
 */
package com.app.chuanghehui.ui.activity.home.component

import android.view.View
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.ActivityCategoryActvity
import com.app.chuanghehui.ui.activity.ActivityHomeActvity
import com.app.chuanghehui.ui.activity.LiveActivity
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.app.chuanghehui.ui.activity.TrainCampListActivity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.column.ColumnCourseListActivity
import com.app.chuanghehui.ui.activity.points.KnowledgePointActivity
import com.app.chuanghehui.Tools.EventTracker
import org.jetbrains.anko.startActivity

class TitleItemClickListener(private val titleComponent: TitleComponent, private val title: String, private val type: Int, private val schoolId: String?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // Tracking happens before the type switch, so it fires even for types that open nothing.
        EventTracker.trackEvent("click", "allClick", "全部的点击", 0, 0, title, "")
        when(type){
            1 -> {
                titleComponent.context.startActivity<LiveActivity>()
            }
            2 -> {
                // Requires titleComponent.context to be a BaseActivity. Guests send an empty
                // mobile string. The loading dialog is dismissed in both the success and the
                // complete callbacks.
                DialogHelper.showLoadingDialog(titleComponent.context)
                (titleComponent.context as BaseActivity).httpRequest(
                    flowable = (titleComponent.context as BaseActivity).apiStoresSmall.getPublicCourseIsVip(if(UserController.isGuest()) "" else UserController.getUserInfo().user.mobile),
                    success = { publicCourseVipXCXBean ->
                        DialogHelper.dismissLoadingDialog()
                        publicCourseVipXCXBean?.let(){
                            // Any nonzero is_buy opens PublicCourseV2Activity. A value of 0 opens
                            // the course web page with the response's fields, and a null response
                            // opens nothing.
                            if(publicCourseVipXCXBean.is_buy != 0){
                                titleComponent.context.startActivity<PublicCourseV2Activity>()
                            }else{
                                WebViewActivity.navigator.openPublicCourse(titleComponent.context,
                                    publicCourseVipXCXBean.cover,
                                    publicCourseVipXCXBean.title_name,

                                    publicCourseVipXCXBean.introduce,
                                    publicCourseVipXCXBean.url,

                                    publicCourseVipXCXBean.is_buy,
                                    publicCourseVipXCXBean.price,

                                    publicCourseVipXCXBean.detail_url,
                                    false,

                                    false,
                                    publicCourseVipXCXBean.group_status,
                                    publicCourseVipXCXBean.groups,
                                    false
                                )
                            }
                        }
                    },
                    complete = {
                        DialogHelper.dismissLoadingDialog()
                    })

            }
            3 -> {
                // schoolId is passed on unchanged, so this extra may be null.
                titleComponent.context.startActivity<TrainCampListActivity>(
                    "title" to title,
                    "schoolId" to schoolId)
            }
            4 -> {
                //不跳转
            }
            5 -> {
                titleComponent.context.startActivity<ActivityHomeActvity>()
            }
            6 -> {
                titleComponent.context.startActivity<KnowledgePointActivity>("title" to title)
            }
            7 ->{
                // An empty schoolId becomes "1", while null stays null. For example, "" gives id
                // "1" and "5" gives "5".
                titleComponent.context.startActivity<ActivityCategoryActvity>("name" to title, "id" to schoolId?.ifEmpty { "1" })
            }
            9 ->{
                titleComponent.context.startActivity<ColumnCourseListActivity>()
            }
        }
    }
}
