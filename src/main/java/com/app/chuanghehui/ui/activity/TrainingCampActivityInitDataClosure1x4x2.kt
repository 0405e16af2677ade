/*
 * Function taking an optional Throwable that does nothing with it.
 */
package com.app.chuanghehui.ui.activity

object TrainingCampActivityInitDataClosure1x4x2 : Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
    }
}
