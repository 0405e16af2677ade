package com.app.chuanghehui.ui.activity.my

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

/**
 * 已下载课程详情：切换视频 / 音频列表
 */
class CourseTabSelectListener(private val activity: DownloadCourseDetailActvity) : OnTabSelectListener {

    override fun onTabSelect(position: Int) {
        val videoList = activity.findViewById<RecyclerView>(R.id.rv_video_course_detail)
        val audioList = activity.findViewById<RecyclerView>(R.id.rv_audio_course_detail)
        if (position == 0) {
            videoList.visibility = View.VISIBLE
            audioList.visibility = View.GONE
        } else {
            videoList.visibility = View.GONE
            audioList.visibility = View.VISIBLE
        }
    }

    override fun onTabReselect(position: Int) {
    }
}
