/*
 * Hands the bound comment to the onLikeClick callback on every click, leaving the request and any
 * view updates to whoever supplied that callback.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.ViewPointDetailBean

// Listener
internal class LikeCommentClickListener(private val holder: WonderfulCommentAdapter.ItemViewHolder, private val comment: ViewPointDetailBean.ContentBean.WonderfulCommentBean, private val type: String, private val onLikeClick: (comment: Any) -> Unit, private val onLikeError: (comment: Any) -> Unit, private val onLikeDone: (comment: Any) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) { onLikeClick(comment) }
}
