/*
 * Handles a successful "观点" submission: it disposes the view model's disposable, if any, passes
 * the upload response to the success callback, then records a "成功" submit event.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.PostContentItem
import com.app.chuanghehui.model.UploadSuccessResponse

internal class PostViewModelSubmitPostClosure(private val item: PostContentItem, private val text: String, private val viewModel: PostViewModel, private val type: Int, private val title: String, private val flag: Int, private val images: List<String>?, private val content: String?, private val courseId: Int?) : (UploadSuccessResponse) -> Unit {
    override fun invoke(it: UploadSuccessResponse) {
        viewModel.disposable?.dispose()
        viewModel.getSuccessCallback()?.invoke(it)
        // A null privacy is treated as 1, and with no linked course both course fields become the
        // string "null", since toString on a null value yields that text.
        viewModel.trackUgcSubmit("观点", "成功", EventTracker.getPrivacyLabel(item.privacy ?: 1), !item.imgs.isNullOrEmpty(), text, (item.course?.course_id).toString(), (item.course?.title).toString())
    }
}
