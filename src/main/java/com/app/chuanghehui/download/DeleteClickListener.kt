/*
 * Forwards a tap on a row's delete control to the adapter's onDeleteClick callback. The item is
 * read from the shared reference at tap time.
 */
package com.app.chuanghehui.download

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import kotlin.jvm.internal.Ref

class DeleteClickListener(
    private val adapter: DownLoadCourseDetailAdapter,
    private val itemRef: Ref.ObjectRef<DownLoadInfo>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Taps rejected by the click throttle return without deleting.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        adapter.onDeleteClick(itemRef.element)
    }
}
