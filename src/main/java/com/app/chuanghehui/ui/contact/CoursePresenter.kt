/*
 * Declares the course screen's actions: loading the limited-free list and course details, claiming
 * a free single with a code, and reporting playback progress.
 */
package com.app.chuanghehui.ui.contact

interface CoursePresenter {

    fun loadLimitedFree()

    fun loadCourseDetail(courseId: String)

    fun fetchSingleForFree(code: String)

    fun putDuration(
        id: String,
        lid: String,
        duration: String,
        time: String,
        total_time: String,
        playerStep: Int,
        height: Int,
        width: Int
    )

}
