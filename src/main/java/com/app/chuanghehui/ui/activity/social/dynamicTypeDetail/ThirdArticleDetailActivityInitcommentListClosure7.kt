/*
 * A page-and-limit callback; invoke only builds a local empty lambda and returns.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

object ThirdArticleDetailActivityInitcommentListClosure7 : ((Int, Int) -> Unit) {
    override fun invoke(page: Int, limit: Int) {
        val emptyCallback: () -> Unit = {}
    }
}
