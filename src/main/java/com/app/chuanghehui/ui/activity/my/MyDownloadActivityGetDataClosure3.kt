/*
 * Sets a state on each downloaded course from the online course with the same course id and class
 * id. Several checks can apply, and a later one overwrites an earlier one.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.commom.utils.isMember
import com.app.chuanghehui.downLoad.bean.DownLoadCourseInfo
import com.app.chuanghehui.model.CourseOnlineBean

class MyDownloadActivityGetDataClosure3(private val infos: ArrayList<DownLoadCourseInfo>) : Function1<ArrayList<CourseOnlineBean>?, Unit> {
    override fun invoke(list: ArrayList<CourseOnlineBean>?) {
        // A null list leaves every info unchanged.
        list?.let{
            infos.forEach { info ->
                list.forEach { courseInfo ->
                    // the matching online course decides the state of the downloaded one
                    if (info.course_id == courseInfo.id && info.class_id == courseInfo.class_id) {
                        // A status of 0 gives state 2 unless a later check below replaces it.
                        if (courseInfo.status == 0) {
                            info.course_state = 2
                        }
                        // For example, status 0, type 1, expire 0 and not exclusive ends as state
                        // 1, not 2.
                        if (courseInfo.type == 1 && courseInfo.expire == 0) {
                            if (courseInfo.is_exclusive == 1) {
                                info.course_state = 4
                            } else {
                                info.course_state = 1
                            }
                        }
                        // A class id of 0 for a non-member with commodity status 0 is checked
                        // last, so state 3 or 4 wins here.
                        if (courseInfo.class_id == 0 &&
                                !isMember() &&
                                courseInfo.commodity_user_status == 0) {
                            if (courseInfo.is_exclusive == 1) {
                                info.course_state = 4
                            } else {
                                info.course_state = 3
                            }
                        }
                        // This is set on every match, even when no state check fired.
                        info.haveSingleRight = courseInfo.class_id == 0 && courseInfo.commodity_user_status == 1
                    }
                }
            }
        }
    }
}
