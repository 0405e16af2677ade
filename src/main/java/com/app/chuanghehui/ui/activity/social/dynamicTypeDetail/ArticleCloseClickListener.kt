/*
 * Closes the article detail screen by finishing its activity when the view is clicked.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

class ArticleCloseClickListener(private val activity: ArticleDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
