/*
 * Click handler that passes its fixed ViewPointDetailBean to the activity's shareUgc, whichever
 * view was clicked.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import com.app.chuanghehui.model.ViewPointDetailBean

internal class ArticleOpenClickListener(private val activity: ThirdArticleDetailActivity, private val bean: ViewPointDetailBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.shareUgc(bean)
    }
}
