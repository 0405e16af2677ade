/*
 * Callback taking two Ints; it ignores both and returns Unit.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

internal object AnswerDetailActivityInitcommentListClosure7 : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {
        AnswerDetailInitCommentList7Action
    }
}
