/*
 * Singleton no-argument callback, used where a () -> Unit is expected.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

object NewsDynamicViewHolderFollowOrUnfollowClosure2 : () -> Unit {
    override fun invoke() {
        // nothing to do
    }

}
