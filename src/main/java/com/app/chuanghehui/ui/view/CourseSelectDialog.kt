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
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.CourseBean

/**
 * 选一个小节：点小节选中，点“确定”回调选中的下标
 */
class CourseSelectDialog(
    context: Context,
    val subjects: List<CourseBean.Subjects>,
    val callback: ResultCallback
) : Dialog(context) {

    var selectedPosition = 0
        private set

    private val items = ArrayList<TextView>()

    fun selectPosition(position: Int) {
        selectedPosition = position
        for (i in subjects.indices) {
            subjects[i].selectStatus = i == position
        }
        for (i in items.indices) {
            items[i].setTextColor(if (i == position) Color.parseColor("#F5A623") else Color.parseColor("#333333"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        for (i in subjects.indices) {
            val item = TextView(context)
            item.text = subjects[i].name
            item.gravity = Gravity.CENTER_VERTICAL
            item.setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            item.setOnClickListener { selectPosition(i) }
            list.addView(item, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (48 * density).toInt()))
            items.add(item)
        }
        val scroll = ScrollView(context)
        scroll.addView(list)
        root.addView(scroll, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val confirm = TextView(context)
        confirm.text = "确定"
        confirm.gravity = Gravity.CENTER
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        confirm.setOnClickListener(CourseSelectClickListener(this))
        root.addView(confirm, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (48 * density).toInt()))
        setContentView(root)
        selectPosition(subjects.indexOfFirst { it.selectStatus }.coerceAtLeast(0))
    }
}
