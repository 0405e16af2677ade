/*
 * Singleton error handler that receives a nullable throwable and does nothing.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

internal object SocialNewsViewHolderUpdateFollowClosure : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
    }
}
