/*
 * Singleton no-op callback: receives a possibly null Throwable and discards it.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

internal object NewsDynamicViewHolderSetTopClosure : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
    }
};
