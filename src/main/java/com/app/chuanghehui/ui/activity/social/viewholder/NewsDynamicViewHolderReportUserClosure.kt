/*
 * Singleton callback taking a nullable Throwable; its invoke body is empty.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

internal object NewsDynamicViewHolderReportUserClosure : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
    }
};
