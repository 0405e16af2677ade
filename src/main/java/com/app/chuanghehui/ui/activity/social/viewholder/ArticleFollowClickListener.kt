/*
 * Follows an article's author: it finds the tv_fellowed text view inside the captured view and
 * passes it, the author id and the flag "1" to the holder's toggleFollow.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.NewsBean

/**
 * 文章类型关注用户监听器
 */
internal class ArticleFollowClickListener(
        private val view: View,
        private val holder: NewsItemViewHolder,
        private val dynamicData: NewsBean.Dynamic_data?,
        private val source: String,
        private val fromPersonalPage: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 增加关注
        val view = view.findViewById<AppCompatTextView>(R.id.tv_fellowed)
        // If dynamicData or its articles is null, the id sent is the text "null".
        holder.toggleFollow(view, "${dynamicData?.articles?.user_id}", "1")
    }

}
