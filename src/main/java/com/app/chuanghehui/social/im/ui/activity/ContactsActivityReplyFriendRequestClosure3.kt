/*
 * No-argument callback for the reply request that returns without doing anything.
 */
package com.app.chuanghehui.social.im.ui.activity

internal object ContactsActivityReplyFriendRequestClosure3 : Function0<Unit> {
    override fun invoke(): Unit {

    }
}
