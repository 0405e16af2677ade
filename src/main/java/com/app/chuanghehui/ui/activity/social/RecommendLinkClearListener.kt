/*
 * Clear-button handler that empties the recommendation link field; after that the back listener
 * sees a blank link and closes without asking.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.app.chuanghehui.R

/**
 * 推荐文章的链接输入框清除内容监听器
 */
class RecommendLinkClearListener(private val activity: RecommendArticleActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.findViewById<AppCompatEditText>(R.id.etLink).setText("")
    }
}
