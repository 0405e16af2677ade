/*
 * Course-list callback that updates course_state on each stored download entry whose course_id and
 * class_id both match a course in the list. A null list or an empty reference leaves every entry
 * unchanged.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.isMember
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.model.CourseOnlineBean
import java.util.concurrent.atomic.AtomicReference

internal class DownloadingActivityGetDataClosure3(private val ref: AtomicReference<List<DownLoadInfo>?>) : (ArrayList<CourseOnlineBean>?) -> Unit {
    override fun invoke(bean: ArrayList<CourseOnlineBean>?) {
        bean?.let { list ->
            ref.get()?.let { infos ->

                for(info in infos) {
                    // Every entry is compared with every course, so duplicate matches apply again
                    // and the last one wins.
                    for(l in list){
                        // Later checks overwrite earlier ones: with status 0, type 1 and expire 0,
                        // the state is set to 2 and then ends as 1.
                        if(info.course_id == l.id && info.class_id == l.class_id){
                            if (l.status == 0) {
                                info.course_state = 2
                            }
                            if (l.type == 1 && l.expire == 0) {
                                info.course_state = 1
                            }
                            // Sets state 3 only for class_id 0, a non-member and
                            // commodity_user_status 0, and it replaces any 1 or 2 set above.
                            if(l.class_id == 0 && !isMember()) {//既不是会员，也没有购买
                                if(l.commodity_user_status == 0) {
                                    info.course_state = 3
                                }
                            }
                        }
                    }


                }
            }

        }
    }
}
