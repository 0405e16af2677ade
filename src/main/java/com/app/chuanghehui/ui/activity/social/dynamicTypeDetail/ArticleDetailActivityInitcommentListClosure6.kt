/*
 * Callback that takes one Int, ignores it and does nothing.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

internal object ArticleDetailActivityInitcommentListClosure6 : Function1<Int, Unit> {
    override fun invoke(p1: Int) {

    }
}
