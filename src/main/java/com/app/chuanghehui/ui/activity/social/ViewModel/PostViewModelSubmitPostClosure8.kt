/*
 * Handles a failed "回答问题" submission: it runs the error callback, if set, and tracks a "失败" event
 * with the fixed "公开" privacy label, empty text and no course.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import com.app.chuanghehui.model.PostContentItem

internal class PostViewModelSubmitPostClosure8(private val item: PostContentItem, private val viewModel: PostViewModel, private val type: Int, private val title: String, private val flag: Int, private val images: List<String>?, private val content: String?, private val courseId: Int?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.getErrorCallback()?.invoke()
        viewModel.trackUgcSubmit("回答问题", "失败", "公开", !item.imgs.isNullOrEmpty(), "", "", "")
    }
}
