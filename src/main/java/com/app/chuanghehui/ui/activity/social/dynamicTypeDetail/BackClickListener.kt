/*
 * Click listener that closes the given ThirdArticleDetailActivity by calling finish on each click.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

class BackClickListener(
    private val activity: ThirdArticleDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
    }
}
