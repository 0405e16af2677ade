/*
 * Shared zero-argument action whose invoke does nothing and returns Unit.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

internal object ExerciseDetailInitCommentList7Action : Function0<Unit> {
    override fun invoke() {

    }
}
