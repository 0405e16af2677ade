/*
 * Passes a row tap to the adapter's onItemClick with the position captured at bind time and the
 * item from the shared reference. Taps refused by AppUtils.isClickAllowed are dropped.
 */
package com.app.chuanghehui.download

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import kotlin.jvm.internal.Ref

class ItemClickListener(
    private val adapter: DownLoadCourseDetailAdapter,
    private val position: Int,
    private val itemRef: Ref.ObjectRef<DownLoadInfo>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        adapter.onItemClick(position, itemRef.element)
    }
}
