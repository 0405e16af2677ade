/*
 * On click, passes the activity's userId, ugcId and "1" to presenter.updateFollower2; a null
 * presenter skips the call.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

class ArticleActionClickListener2(private val activity: ThirdArticleDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter?.updateFollower2(activity.userId, activity.ugcId, "1")
    }
}
