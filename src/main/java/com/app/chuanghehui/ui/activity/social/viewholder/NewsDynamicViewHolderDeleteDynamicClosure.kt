/*
 * Stateless singleton callback that accepts a nullable Throwable and ignores it.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

internal object NewsDynamicViewHolderDeleteDynamicClosure : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
    }
};
