/*
 * Singleton two-Int callback whose invoke only builds an unused no-op lambda.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

internal object QuestionDetailActivityInitcommentListClosure7 : (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) {
        val emptyCallback: () -> Unit = { }
    }
}
