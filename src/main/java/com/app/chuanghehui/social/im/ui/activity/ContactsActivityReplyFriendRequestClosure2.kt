/*
 * Failure callback for the reply request that ignores any Throwable, even null.
 */
package com.app.chuanghehui.social.im.ui.activity

internal object ContactsActivityReplyFriendRequestClosure2 : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {

    }
}
