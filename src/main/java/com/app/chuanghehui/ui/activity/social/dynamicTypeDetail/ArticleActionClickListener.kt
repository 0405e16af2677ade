/*
 * Click listener that asks the article activity's presenter to update the follow state with "1"; a
 * null presenter makes clicks do nothing.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

internal class ArticleActionClickListener(private val activity: ArticleDetailActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.presenter?.updateFollower2(activity.userId, activity.ugcId, "1")
    }
}
