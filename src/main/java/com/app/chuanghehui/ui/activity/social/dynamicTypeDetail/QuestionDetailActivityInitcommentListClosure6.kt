/*
 * Singleton (Int) -> Unit callback whose invoke ignores its index.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

internal object QuestionDetailActivityInitcommentListClosure6 : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
