package com.app.chuanghehui.commom.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.BannerItem
import com.app.chuanghehui.ui.activity.ActivityDetailsActivity
import com.app.chuanghehui.ui.activity.ActivityHomeActvity
import com.app.chuanghehui.ui.activity.AppCaptureActivity
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.LiveActivity
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.app.chuanghehui.ui.activity.RefuelBagDetailsActivity
import com.app.chuanghehui.ui.activity.TrainCampListActivity
import com.app.chuanghehui.ui.activity.VentureCampActivity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.alumnus.KnowAlumnusActivity
import com.app.chuanghehui.ui.activity.column.ColumnCourseListActivity
import com.app.chuanghehui.ui.activity.home.controlbar.BusinessStudyActivity
import com.app.chuanghehui.ui.activity.home.controlbar.InternationalBusinessSchoolActivity
import com.app.chuanghehui.ui.activity.home.controlbar.StudyCampActivity
import com.app.chuanghehui.ui.activity.home.controlbar.ZhiJiSchoolActivity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.ScoreDeatailActivity
import com.app.chuanghehui.ui.activity.my.ScoreStoreActivity
import com.app.chuanghehui.ui.activity.my.ScoreStoreDetailActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import com.app.chuanghehui.ui.activity.points.KnowledgePointActivity
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import org.jetbrains.anko.startActivity

/** 打开用户主页：自己的进个人主页，别人的进他人主页 */
fun openCommentAuthorPage(context: Context, userId: String) {
    val page = if (UserController.getUserInfo().user.id == userId) PersonalPageActivity::class.java
    else OtherPersonalPageActivity::class.java
    context.startActivity(Intent(context, page).putExtra("user_id", userId))
}

/** 联系客服：拨打配置下发的客服电话 */
fun Context.startCustomerService() {
    val phone = getSharedPreferences("chh_settings", Context.MODE_PRIVATE).getString("telephone", "") ?: ""
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** 扫一扫，结果的 codedContent 在 onActivityResult 里取 */
fun Activity.openCapture(requestCode: Int) {
    if (UserController.isGuest()) {
        startActivity<GuestModeActivity>()
        return
    }
    startActivityForResult(Intent(this, AppCaptureActivity::class.java), requestCode)
}

/** 课程签到扫码，targetId 为本次课程（二维码须包含它） */
fun Activity.openCaptureForResult(requestCode: Int, targetId: String) {
    startActivityForResult(Intent(this, AppCaptureActivity::class.java).putExtra("target_id", targetId), requestCode)
}

/** 首页轮播、金刚位的跳转 */
fun Activity.routeBanner(item: BannerItem) {
    val target = item.target_value ?: ""
    when (item.type) {
        "ext_link", "article" -> startActivity(Intent(this, WebViewActivity::class.java)
            .putExtra(WebViewActivity.navigator.getExtraUrlKey(), target)
            .putExtra(WebViewActivity.navigator.getExtraTitleKey(), item.title ?: "")
            .putExtra(WebViewActivity.navigator.getExtraIsExtLinkKey(), item.type == "ext_link"))
        "mini_activity" -> startActivity<ActivityDetailsActivity>("activityId" to target)
        "commodity" -> startActivity<CourseListV3Activity>("id" to target, "class_id" to (item.class_id ?: 0))
        "point_mall_goods" -> startActivity<ScoreStoreDetailActivity>("id" to (target.toIntOrNull() ?: 0))
        "point_home" -> startActivity<ScoreDeatailActivity>()
        "point_mall" -> startActivity<ScoreStoreActivity>()
        "school_course" -> when (target) {
            "40" -> startActivity<RefuelBagDetailsActivity>("plan_id" to target)
            "41" -> startActivity<VentureCampActivity>("plan_id" to target)
            else -> startActivity<CourseSignUpDetailsActivity>("plan_id" to target)
        }
        // 站内页面按 app_type 跳转（同开屏广告 SplashAdClickListener）
        "inside" -> when (item.app_type) {
            1 -> startActivity<CourseSignUpDetailsActivity>("plan_id" to target)
            2 -> (this as BaseActivity).httpRequest(apiStoresSmall.getPublicCourseIsVip(if (UserController.isGuest()) "" else UserController.getUserInfo().user.mobile), { bean ->
                WebViewActivity.navigator.openPublicCourse(this, bean!!.cover, bean.title_name, bean.introduce, bean.url, bean.is_buy, bean.price,
                    bean.detail_url, false, false, bean.group_status, bean.groups, false)
            })
            3 -> startActivity<VipCentreActivity>("tabIndex" to 1)
            4 -> (this as BaseActivity).httpRequest(apiStores.getSchedule(), { bean ->
                WebViewActivity.navigator.openPublicCourseSimple(this, bean!!.title, bean.detail_url, bean.share_cover, bean.share_title,
                    bean.introduce, bean.share_url, bean.is_buy, bean.price / 100, false)
            })
            5 -> WebViewActivity.navigator.openGroupPage(this, item.title)
            7 -> if (UserController.isGuest()) startActivity<GuestModeActivity>() else startActivity<KnowAlumnusActivity>()
            101 -> startActivity<TrainCampListActivity>("schoolId" to target, "title" to item.title)
            103 -> startActivity<KnowledgePointActivity>()
            104 -> startActivity<LiveActivity>()
            105 -> startActivity<BusinessStudyActivity>("title" to item.title)
            106 -> startActivity<PublicCourseV2Activity>()
            108 -> startActivity<ActivityHomeActvity>()
            109 -> startActivity<InternationalBusinessSchoolActivity>()
            110 -> startActivity<ColumnCourseListActivity>()
            111 -> startActivity<ZhiJiSchoolActivity>()
            112 -> startActivity<StudyCampActivity>()
        }
    }
}
