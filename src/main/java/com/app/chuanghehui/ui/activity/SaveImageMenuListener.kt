/*
 * Handles a context-menu item. For the save-to-phone title it loads the activity's context link as
 * a bitmap into a WebViewImageTarget; any other item returns false.
 */
package com.app.chuanghehui.ui.activity

import android.view.MenuItem
import com.bumptech.glide.Glide

class SaveImageMenuListener internal constructor(val activity: WebViewActivity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return if (item.title === "保存到手机") {
            if (activity.contextLink.isNotEmpty()) {
                val bitmapRequest = Glide.with(activity).asBitmap().load(activity.contextLink)
                Glide.with(activity).asBitmap().load(activity.contextLink).into(WebViewImageTarget(this))
            }
            // Reports the item as handled even when contextLink is empty and nothing loads.
            true
        } else {
            false
        }
    }
}
