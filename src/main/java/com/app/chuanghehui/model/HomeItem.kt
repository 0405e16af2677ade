/*
 * Carries one section record: title, subtitle, type and more text plus optional lists of banner,
 * course, activity and video entries. Every field is nullable and defaults to null, so a section
 * that sets only some fields still builds.
 */
package com.app.chuanghehui.model

/**
 * kingkong and middle_focus reuse BannerItem, and camp shares ActivityItem with activity.
 */
data class HomeItem(
        val title: String? = null,
        val subtitle: String? = null,
        val type: String? = null,
        val more: String? = null,
        val banner: List<BannerItem>? = null,
        val kingkong: List<BannerItem>? = null,
        val live: LiveModule? = null,
        val middle_focus: List<BannerItem>? = null,
        val public_course: List<PublicCourseHome>? = null,
        val camp: List<ActivityItem>? = null,
        val custom: CustomizedModule? = null,
        val activity: List<ActivityItem>? = null,
        val cj_video: List<VLogVideoItemBean.Data>? = null,
        val offline_course: List<OfflineCourseItem>? = null,
        val column_course: List<ColumnCourseItem>? = null
)
