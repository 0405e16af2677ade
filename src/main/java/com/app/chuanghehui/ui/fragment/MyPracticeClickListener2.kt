package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.MyPracticeListActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/**
 * 查看本课程下我的全部练习
 */
class MyPracticeClickListener2(private val fragment: PracticeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (UserController.isGuest()) {
            fragment.activity?.startActivity<GuestModeActivity>()
        } else {
            fragment.activity?.startActivity<MyPracticeListActivity>(
                    "type" to 1, "course_id" to fragment.courseId, "class_id" to fragment.classId)
        }
    }
}
