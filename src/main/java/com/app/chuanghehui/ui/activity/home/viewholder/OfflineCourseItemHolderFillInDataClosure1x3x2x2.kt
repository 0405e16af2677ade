/*
 * Error callback that takes any Throwable, including null, and does nothing.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

// Errors are ignored
object OfflineCourseItemHolderFillInDataClosure1x3x2x2 : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
    }

}
