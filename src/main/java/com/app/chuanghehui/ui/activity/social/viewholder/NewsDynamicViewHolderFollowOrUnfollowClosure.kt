/*
 * Stateless singleton callback that takes a nullable Throwable and does nothing.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

internal object NewsDynamicViewHolderFollowOrUnfollowClosure : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
    }
};
