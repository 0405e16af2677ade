/*
 * Copies one of the post's share links to the clipboard, then shows a confirmation toast and
 * closes the SharePostDialog it was built with.
 */
package com.app.chuanghehui.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UrlCodec

class CopyLinkListener(private val dialog: SharePostDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cmb = dialog.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Type 0 copies the encoded detail_url and type 1 the encoded pay_url; any other type
        // leaves the clipboard as it was.
        if (dialog.shareType == 0) {
            cmb.setPrimaryClip(ClipData.newPlainText("Label", UrlCodec.encode(dialog.shareData.detail_url!!)))
        } else if (dialog.shareType == 1) {
            cmb.setPrimaryClip(ClipData.newPlainText("Label", UrlCodec.encode(dialog.shareData.pay_url!!)))
        }

        AppUtils.showActivityIconToast(dialog.activity, "复制链接成功", null)
        dialog.dismiss()
    }
}
