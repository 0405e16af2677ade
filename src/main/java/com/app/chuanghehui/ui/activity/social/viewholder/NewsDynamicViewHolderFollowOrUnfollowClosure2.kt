/*
 * Stateless singleton no-argument callback whose invoke performs no action at all.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

internal object NewsDynamicViewHolderFollowOrUnfollowClosure2 : () -> Unit {
    override fun invoke() {
    }
};
