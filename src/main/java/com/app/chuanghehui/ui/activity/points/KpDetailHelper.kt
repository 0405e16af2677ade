package com.app.chuanghehui.ui.activity.points

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable

/**
 * 知识点短视频条目的宿主：条目上的点赞、分享、广告、播放等监听器从这里取页面和资源
 */
interface KpDetailHelper {

    fun getActivity(): Activity?

    fun getContext(): Context?

    /** 已收藏（点赞）的图标 */
    fun getLikeIconOn(): Drawable?

    /** 未收藏的图标 */
    fun getLikeIconOff(): Drawable?

    /** 分享文案里的课程（分类）名 */
    fun getCourseTitle(): String?
}
