/*
 * Turns a tap on a downloadable course into an action chosen by its course_state. onClick reads
 * the item through the shared Ref holder at click time, so whatever element the holder points to
 * then decides the branch. State 0 goes straight to the host's onDownloadClick. States 1 to 4 open
 * a two-button dialog whose callback object receives this listener. Any other state does nothing.
 */
package com.app.chuanghehui.download

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.downLoad.bean.DownLoadCourseInfo
import kotlin.jvm.internal.Ref

/**
 * The dialog callbacks are handed this listener, and host and itemRef are internal, so code in the
 * same module can reach the activity and the item holder through it.
 */
class DownloadCourseClickListener(
    internal val host: CourseDownloadHost,
    internal val itemRef: Ref.ObjectRef<DownLoadCourseInfo>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When isClickAllowed returns false, the tap is dropped before any state is read.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // State 0 starts right away; the other known states ask through a dialog first
        when (itemRef.element.course_state) {
            0 -> {
                host.onDownloadClick(itemRef.element)
            }
            // Inside this branch course_state is 2, so both conditionals pick the waiting strings:
            // download_confim_waiting as the title and download_confim_waiting_cancel as the
            // message.
            2 -> {
                DialogHelper.showTwoButtonDialog(
                    host.activity,
                    getStringFromId(
                        host.activity,
                        if (itemRef.element.course_state == 1)
                            R.string.download_confim else R.string.download_confim_waiting
                    ),
                    getStringFromId(
                        host.activity,
                        if (itemRef.element.course_state == 1)
                            R.string.download_confim_stop else R.string.download_confim_waiting_cancel
                    ),
                    getStringFromId(host.activity, R.string.btn_cancel),
                    getStringFromId(host.activity, R.string.download_cancel_ok),
                    DownloadCancelCallback(
                        this
                    )
                )
            }
            // Here course_state is 1, so the conditionals resolve to download_confim and
            // download_confim_stop. The buttons and DownloadCancelCallback are the same as in the
            // state-2 branch.
            1 -> {
                DialogHelper.showTwoButtonDialog(
                    host.activity,
                    getStringFromId(
                        host.activity,
                        if (itemRef.element.course_state == 1)
                            R.string.download_confim else R.string.download_confim_waiting
                    ),
                    getStringFromId(
                        host.activity,
                        if (itemRef.element.course_state == 1)
                            R.string.download_confim_stop else R.string.download_confim_waiting_cancel
                    ),
                    getStringFromId(host.activity, R.string.btn_cancel),
                    getStringFromId(host.activity, R.string.download_cancel_ok),
                    DownloadCancelCallback(
                        this
                    )
                )
            }
            // This dialog has no title and shows the delete confirmation with delete and
            // tv_downloading buttons. CourseDialogCallback handles the result, and the trailing
            // true is passed on to DialogHelper.
            3 -> {
                DialogHelper.showTwoButtonDialog(
                    host.activity, "",
                    getStringFromId(host.activity, R.string.download_confim_delete),
                    getStringFromId(host.activity, R.string.download_delete),
                    getStringFromId(host.activity, R.string.tv_downloading),
                    CourseDialogCallback(this),
                    true
                )
            }
            // The VIP notice is shown with an empty title and an empty first button label, and
            // VipDialogCallback handles the result.
            4 -> {
                DialogHelper.showTwoButtonDialog(
                    host.activity, "",
                    getStringFromId(host.activity, R.string.download_vip_notice),

                    "",
                    getStringFromId(host.activity, R.string.tv_downloading),
                    VipDialogCallback(
                        this
                    )
                )
            }
        }
    }
}
