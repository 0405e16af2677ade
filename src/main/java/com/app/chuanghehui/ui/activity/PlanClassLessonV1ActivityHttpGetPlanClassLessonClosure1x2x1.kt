/*
 * Singleton callback that accepts any nullable result and takes no action.
 */
package com.app.chuanghehui.ui.activity

internal object PlanClassLessonV1ActivityHttpGetPlanClassLessonClosure1x2x1 : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
    }
}
