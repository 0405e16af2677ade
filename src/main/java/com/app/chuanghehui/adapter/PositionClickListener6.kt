/*
 * Passes a tap to the adapter's onItemClick with the position fixed at construction, unless
 * AppUtils.ClickGuard.isClickAllowed returns false.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class PositionClickListener6(private val adapter: AudioListCacheAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if(!AppUtils.ClickGuard.isClickAllowed()){
            return
        }
        adapter.onItemClick(position)
    }
}
