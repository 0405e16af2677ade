/*
 * Switches the download course detail page between its video and audio lists as the tab selection
 * changes, showing one RecyclerView and hiding the other.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

class TabSelectListener (private val activity: DownloadCourseDetailActvity) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        // Positions other than 0 and 1 leave both lists as they are.
        when (position) {
            0 -> {
                // 显示视频列表
                activity.findViewById<RecyclerView>(R.id.rv_video_course_detail).visibility = View.VISIBLE
                activity.findViewById<RecyclerView>(R.id.rv_audio_course_detail).visibility = View.GONE
            }
            1 -> {
                // 显示音频列表
                activity.findViewById<RecyclerView>(R.id.rv_video_course_detail).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.rv_audio_course_detail).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reselecting a tab does nothing.
     */
    override fun onTabReselect(position: Int) {
    }

}
