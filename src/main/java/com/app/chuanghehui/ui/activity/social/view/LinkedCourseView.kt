package com.app.chuanghehui.ui.activity.social.view

import com.app.chuanghehui.model.LinkedCourse

interface LinkedCourseView {

    /**
     * 显示已关联的课程列表
     * @param courses 已关联的课程列表
     */
    fun showLinkedCourses(courses: List<LinkedCourse>?)

    /**
     * 显示动态标签
     * @param tags 动态标签列表
     */
    fun showTags(tags: List<String>?)

    /**
     * 显示推荐的课程列表
     * @param courses 推荐的课程列表
     */
    fun showRecommendedCourses(courses: List<LinkedCourse>?)
}
