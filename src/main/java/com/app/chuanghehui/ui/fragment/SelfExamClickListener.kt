package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.SelfExamineResultActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/**
 * 课后自测：已答过直接查看成绩，否则确认后开始测试
 */
class SelfExamClickListener(val fragment: PracticeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        val activity = fragment.activity ?: return
        val exam = fragment.exam ?: return
        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
            return
        }
        if (fragment.type != 1 && !fragment.isBuy) {
            (activity as? CourseListV3Activity)?.let { CourseListV3Activity.runGoBuyVip(it) }
            return
        }
        if (exam.has_answer) {
            activity.startActivity<SelfExamineResultActivity>("id" to exam.id, "source_id" to exam.source_id)
        } else {
            DialogHelper.showTwoButtonDialog(activity, exam.title, "检验一下学习效果吧～", "取消", "开始测试",
                    SelfExamineCallback(activity, this))
        }
    }
}
