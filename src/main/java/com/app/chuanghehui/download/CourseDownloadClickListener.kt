/*
 * Handles taps on a download-list row according to the course state of the DownLoadInfo held in a
 * Ref, read at click time rather than when the listener was built. Depending on the state and the
 * adapter's select mode, it either forwards the item to the adapter or opens a two-button dialog
 * whose callbacks receive this listener.
 */
package com.app.chuanghehui.download

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import kotlin.jvm.internal.Ref

class CourseDownloadClickListener(internal val adapter: DownLoadAdapter,
                                  internal val infoRef: Ref.ObjectRef<DownLoadInfo>) : View.OnClickListener {


    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        // States other than 0 to 3 do nothing, and state 0 always goes to the adapter, even
        // outside select mode.
        when (infoRef.element!!.course_state) {
            0 -> {
                adapter.onItemClick(infoRef.element!!)
            }
            3 -> {
                if (adapter.isSelectMode()) {
                    adapter.onItemClick(infoRef.element!!)
                } else {
                    DialogHelper.showTwoButtonDialog(adapter.context, "", adapter.context.getStringFromId( R.string.str_dialog_course_delete_tip), adapter.context.getStringFromId( R.string.cancel), adapter.context.getStringFromId( R.string.delete), LeftRightCallback(this), true)
                }
            }
            1, 2 -> {
                if (adapter.isSelectMode()) {
                    adapter.onItemClick(infoRef.element!!)
                } else {
                    // State 1 picks the download strings and state 2 the sync strings for the
                    // title and message; the button labels are the same for both.
                    DialogHelper.showTwoButtonDialog(adapter.context,
                            adapter.context.getStringFromId(if (infoRef.element!!.course_state == 1) R.string.str_dialog_download_ing else R.string.str_dailog_sync_ing),
                            adapter.context.getStringFromId(if (infoRef.element!!.course_state == 1) R.string.str_dailog_download_wifi else R.string.str_dailog_sync_wifi),
                            adapter.context.getStringFromId( R.string.wait),
                            adapter.context.getStringFromId(R.string.carry), RightCallback(this), true)
                }
            }
        }
    }

}
