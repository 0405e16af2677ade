/*
 * Turns an integer result code into navigation from the score store detail screen.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.base.callback.ResultCallback
import org.jetbrains.anko.startActivity

class ScoreStoreResultListener(private val activity: ScoreStoreDetailActivity) : ResultCallback {

    override fun onCallback(ob: Any) {
        // 0 finishes the activity, 1 opens ExchangeRecordActivity, and other codes are ignored; a
        // non-Int argument throws on the cast.
        when (ob as Int) {
            0
            -> activity.finish()
            1
            -> activity.startActivity<ExchangeRecordActivity>()
            else -> {
            }
        }
    }
}
