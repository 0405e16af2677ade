/*
 * Singleton handler for a Throwable, used where a (Throwable) -> Unit is expected.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

object NewsDynamicViewHolderReportUserClosure : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        // errors are ignored
    }
}
