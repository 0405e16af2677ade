/*
 * Callback that accepts a possible error and does nothing with it.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

internal object SocialNewsViewHolderPostReportClosure : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
    }
}
