/*
 * Keeps the floating letter header above the friend list in step with scrolling. On every scroll
 * event it hands the list, the header row and its text view to the activity's sortUtil.
 */
package com.app.chuanghehui.ui.activity.social

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R

/** 选择好友滑动监听 */
class ChooseFriendScrollListener internal constructor(private val activity: ChooseFriendActivity) :
    RecyclerView.OnScrollListener() {

    /** 设置顶部文字变化逻辑 */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // While sortUtil is null this is skipped, and the header stays as it was.
        activity.sortUtil?.onScrolled(
            recyclerView, activity.findViewById<LinearLayout>(R.id.llTopLetter),
            activity.findViewById<AppCompatTextView>(R.id.tvTopLetter)
        )
    }
}
