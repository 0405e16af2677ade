/*
 * Handles a successful "回答问题" submission: it disposes the view model's disposable, passes the
 * response to the success callback, then tracks a "成功" event.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import com.app.chuanghehui.model.PostContentItem
import com.app.chuanghehui.model.UploadSuccessResponse

internal class PostViewModelSubmitPostClosure7(private val item: PostContentItem, private val viewModel: PostViewModel, private val type: Int, private val title: String, private val flag: Int, private val images: List<String>?, private val content: String?, private val courseId: Int?) : (UploadSuccessResponse) -> Unit {
    override fun invoke(it: UploadSuccessResponse) {
        viewModel.disposable?.dispose()
        viewModel.getSuccessCallback()?.invoke(it)
        // Privacy is fixed to the "公开" label rather than read from the item, and the text and
        // course fields are empty.
        viewModel.trackUgcSubmit("回答问题", "成功", "公开", !item.imgs.isNullOrEmpty(), "", "", "")
    }
}
