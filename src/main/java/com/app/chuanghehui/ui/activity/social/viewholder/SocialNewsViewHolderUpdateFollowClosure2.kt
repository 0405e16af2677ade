/*
 * Callback with no arguments whose invoke does nothing at all.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

internal object SocialNewsViewHolderUpdateFollowClosure2 : () -> Unit {
    override fun invoke() {
    }
}
