/*
 * Sends a tapped VLog video's data to the PlaybackGate's onVideoClick function, dropping taps that
 * AppUtils.isClickAllowed rejects.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.VLogVideoItemBean

class VLogPlayClickListener(private val data: VLogVideoItemBean.Data, private val adapter: PlaybackGate, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        adapter.onVideoClick.invoke(data)
    }
}
