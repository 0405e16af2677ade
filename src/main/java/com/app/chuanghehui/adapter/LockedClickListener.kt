package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.Lessons

/** 未解锁（未购买且非免费）的课时：提示购买后学习 */
class LockedClickListener(private val adapter: LessonAdapter, private val lesson: Lessons.Lesson) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        adapter.context.toastCenter(adapter.context.getStringFromId(R.string.lesson_need_buy))
    }
}
