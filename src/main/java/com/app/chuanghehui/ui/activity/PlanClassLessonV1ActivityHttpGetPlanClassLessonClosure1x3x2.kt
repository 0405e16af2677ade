/*
 * Singleton callback that receives a nullable Throwable and takes no action.
 */
package com.app.chuanghehui.ui.activity

internal object PlanClassLessonV1ActivityHttpGetPlanClassLessonClosure1x3x2 : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
    }
}
