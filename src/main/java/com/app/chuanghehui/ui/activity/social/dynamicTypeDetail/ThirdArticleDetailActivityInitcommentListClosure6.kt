/*
 * A page callback whose invoke takes the page number and does nothing.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

object ThirdArticleDetailActivityInitcommentListClosure6 : ((Int) -> Unit) {
    override fun invoke(page: Int) {
    }
}
