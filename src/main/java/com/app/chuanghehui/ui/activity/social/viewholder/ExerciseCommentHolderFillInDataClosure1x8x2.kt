/*
 * Ignores any Throwable it is given, including null, and returns Unit.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

internal object ExerciseCommentHolderFillInDataClosure1x8x2: Function1<Throwable?,Unit>{
    override fun invoke(e: Throwable?) {
    }
}
