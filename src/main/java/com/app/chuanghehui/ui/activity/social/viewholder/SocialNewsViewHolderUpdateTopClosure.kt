/*
 * Callback that receives an optional throwable and has no effect.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

internal object SocialNewsViewHolderUpdateTopClosure : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
    }
}
