/*
 * Callback taking two Ints; it ignores both and has no visible effect.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

internal object ExerciseDetailActivityInitcommentListClosure7 : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {
        ExerciseDetailInitCommentList7Action
    }
}
