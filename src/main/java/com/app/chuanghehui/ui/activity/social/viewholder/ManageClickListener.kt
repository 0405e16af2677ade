/*
 * Opens sharing for a feed post only when its privacy is not 4 and its status is 6 or 7; any other
 * combination ignores the tap.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.model.NewsBean

internal class ManageClickListener(
    private val holder: NewsDynamicViewHolder,
    private val dynamicData: NewsBean.Dynamic_data,
    private val source: String,
    private val isOwnPost: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (dynamicData.privacy != 4 && dynamicData.status.let { it == 6 || it == 7 }) {
            holder.shareNews(dynamicData)
        }
    }
}
