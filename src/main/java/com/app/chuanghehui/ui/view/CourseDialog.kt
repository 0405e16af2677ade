package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.model.Lessons

/**
 * 课时列表：点能听的课时回调收到课时，没有权限的收到 -2。
 * 用移动网络且还没同意过时先确认（见 LessonPlayCallback / LoginResultCallback）
 */
class CourseDialog(
    context: Context,
    private val lessons: List<Lessons.Lesson>,
    private val isBuy: Boolean,
    private val callback: ResultCallback
) : Dialog(context) {

    private var pendingLesson: Lessons.Lesson? = null
    private var pendingPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        for (i in lessons.indices) {
            val item = TextView(context)
            item.text = lessons[i].name
            item.gravity = Gravity.CENTER_VERTICAL
            item.setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            item.setTextColor(Color.parseColor("#333333"))
            item.setOnClickListener { onLessonClick(lessons[i], i) }
            list.addView(item, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (48 * density).toInt()))
        }
        val scroll = ScrollView(context)
        scroll.addView(list)
        setContentView(scroll)
    }

    private fun onLessonClick(lesson: Lessons.Lesson, position: Int) {
        if (!isBuy && lesson.isFree != 1) {
            callback.onCallback(-2)
            dismiss()
            return
        }
        if (!MyApp.mobileDownloadAllowed && NetworkUtils.isMobileConnected(context)) {
            pendingLesson = lesson
            pendingPosition = position
            DialogHelper.showTwoButtonDialog(context, "", "当前为移动网络，继续播放将消耗流量", "取消", "继续",
                    LessonPlayCallback(this, lesson, position))
        } else {
            playLesson(this, lesson, position)
        }
    }

    /** 同意用流量后继续播放刚才点的课时 */
    fun onLoginSuccess() {
        pendingLesson?.let { playLesson(this, it, pendingPosition) }
    }

    companion object {
        fun playLesson(dialog: CourseDialog, lesson: Lessons.Lesson, position: Int) {
            dialog.pendingLesson = null
            dialog.callback.onCallback(lesson)
            dialog.dismiss()
        }
    }
}
