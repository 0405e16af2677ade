package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

internal class ArticleActionClickListener(private val activity: ArticleDetailActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.getPresenter()?.updateFollower2(activity.getUserId(), activity.getUgcId(), "1")
    }
}
