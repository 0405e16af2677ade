/*
 * Singleton callback taking a focus_Course item and its Int position, acting on neither.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.model.PlanTrainBean

internal object PlanClassLessonV2ActivityInitMajorViewClosure : Function2<PlanTrainBean.focus_Course, Int, Unit> {
    override fun invoke(item: PlanTrainBean.focus_Course, position: Int) {

    }

}
