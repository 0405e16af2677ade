/*
 * Handles a click on a chapter row once AppUtils.isClickAllowed() passes. A preview-only adapter
 * runs the download callback at once. Otherwise the user must first confirm in a two-button
 * dialog, whose callback is handed this listener.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall

class ChapterClickListener3(
    private val adapter: ChapterAdapter,
    private val chapter: PublicCourseDetailBeanSmall.Chapter
) : View.OnClickListener {
    /**
     * Runs the adapter's download callback for this chapter. It is internal so code in the same
     * module, such as the dialog callback that holds this listener, can trigger it.
     */
    internal fun download() = adapter.onDownloadClick.invoke(chapter)

    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return
        if (adapter.previewOnly) {
            adapter.onDownloadClick.invoke(chapter)
        } else {
            DialogHelper.showTwoButtonDialog(
                adapter.context,
                "",
                getStringFromId(adapter.context, R.string.course_download_confirm_hint1),
                getStringFromId(adapter.context, R.string.cancel),
                getStringFromId(adapter.context, R.string.confirm),
                ChapterDialogCallback(this)
            )
        }
    }
}
