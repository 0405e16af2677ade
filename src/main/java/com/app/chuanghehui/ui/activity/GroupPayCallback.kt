/*
 * Receives the group VIP dialog's result, closes the wait-to-join dialog and opens
 * PayVIPGroupActivity with the chosen group activity id and the goods details.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.ui.activity.my.PayVIPGroupActivity
import org.jetbrains.anko.startActivity

class GroupPayCallback(private val parent: GroupJoinClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        DialogHelper.dismissWaitJoinGroupDialog()
        // The payload becomes the group activity id through toString, so any object type is
        // accepted.
        val group_activity_id = ob.toString()
        // Fixed extras (group_type 1, cardType 0, payType 0, group_role "2") go with price, id and
        // title read through separate getGroupInfo calls.
        parent.activity.startActivity<PayVIPGroupActivity>("group_type" to 1, "cardType" to 0, "payType" to 0,
            "price" to WebViewActivity.navigator.getGroupInfo().goods.group_price, "cardId" to WebViewActivity.navigator.getGroupInfo().goods.id,
            "cardName" to WebViewActivity.navigator.getGroupInfo().goods.title,"group_role" to "2", "group_activity_id" to group_activity_id)
    }
}
