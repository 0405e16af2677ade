/*
 * Shows a yes/no dialog for cancelling the given order through the enclosing activity. Confirming
 * sends deleteOrder with the order id, and cancelling only dismisses the dialog.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.model.OrderDetailBean
import org.jetbrains.anko.alert

internal class CancelOrderClickListener(private val outer: OrderDetailActivityGetOrderDetailClosure, private val order: OrderDetailBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        outer.activity.alert {
            title = "是否取消"

            positiveButton("确认") { _ ->
                outer.activity.httpRequest(outer.activity.apiStores.deleteOrder(order.id.toString()), {
                    // Runs only when the request succeeds, so a failed cancel leaves the screen
                    // open.
                    outer.activity.finish()
                }, {

                })
            }
            negativeButton("取消") {
                it.dismiss()
            }
        }.show()
    }
}
