/*
 * Error callback that takes an optional throwable and ignores it completely.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

internal object SocialNewsViewHolderDeleteNewsClosure : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
    }
}
