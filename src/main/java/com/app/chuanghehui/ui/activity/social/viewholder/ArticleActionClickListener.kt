/*
 * Click handler for an article's action button that hands the item to the holder's share handler
 * when its state allows.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.model.NewsBean

internal class ArticleActionClickListener(
    private val host: SocialNewsViewHolder,
    private val dynamicData: NewsBean.Dynamic_data,
    private val source: String,
    private val flag: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            // Checked first, so privacy 4 does nothing even when status is 6 or 7. Any other
            // status also falls through without action.
            dynamicData.privacy == 4 -> return
            dynamicData.status == 6 || dynamicData.status == 7 -> host.onShareClick(dynamicData)
        }
    }
}
