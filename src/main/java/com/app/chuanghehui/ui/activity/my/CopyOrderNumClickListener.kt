/*
 * Copies the order number shown on the order detail screen to the clipboard and confirms with a
 * toast.
 */
package com.app.chuanghehui.ui.activity.my

import android.content.Context
import android.text.ClipboardManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.app.chuanghehui.R

class CopyOrderNumClickListener(private val activity: OrderDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = activity.findViewById<TextView>(R.id.orderNumTV).text.toString().replace("订单编号：", "")
        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
    }
}
