/*
 * Takes two Ints and ignores them, only binding InitCommentListLambda7Inner to a local without
 * calling it.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

internal object ViewPointDetailActivityInitcommentListClosure7 : (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) {
        val callback = InitCommentListLambda7Inner
    }
}
