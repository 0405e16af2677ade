/*
 * Click listener fixed to one ViewPointDetailBean when built; every click passes that same bean to
 * the article activity's shareViewPoint.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import com.app.chuanghehui.model.ViewPointDetailBean

internal class ArticleViewPointActionClickListener (private val activity: ArticleDetailActivity,private val bean: ViewPointDetailBean): View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.shareViewPoint(bean)
    }
}
