/*
 * Accepts any callback result, null included, and discards it.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

internal object ExerciseCommentHolderShowShareViewPointOnCallbackClosure1x1x1: Function1<Any?, Unit>{
    override fun invoke(result: Any?) {
    }
}
