/*
 * Passes a long press on a downloaded course to the host with the item from the shared reference.
 * It returns false, so the press is not reported as consumed.
 */
package com.app.chuanghehui.download

import android.view.View
import com.app.chuanghehui.downLoad.bean.DownLoadCourseInfo
import kotlin.jvm.internal.Ref

class DownloadCourseLongClickListener(
    private val host: CourseDownloadHost,
    private val itemRef: Ref.ObjectRef<DownLoadCourseInfo>
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {

        host.onDownloadLongClick(itemRef.element)
        return false
    }
}
