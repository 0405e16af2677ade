package com.app.chuanghehui.commom.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.app.chuanghehui.model.BannerItem
import com.app.chuanghehui.ui.activity.ActivityDetailsActivity
import com.app.chuanghehui.ui.activity.AppCaptureActivity
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.RefuelBagDetailsActivity
import com.app.chuanghehui.ui.activity.VentureCampActivity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.ScoreDeatailActivity
import com.app.chuanghehui.ui.activity.my.ScoreStoreActivity
import com.app.chuanghehui.ui.activity.my.ScoreStoreDetailActivity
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
        "school_course", "inside" -> when (target) {
            "40" -> startActivity<RefuelBagDetailsActivity>("plan_id" to target)
            "41" -> startActivity<VentureCampActivity>("plan_id" to target)
            else -> startActivity<CourseSignUpDetailsActivity>("plan_id" to target)
        }
    }
}
