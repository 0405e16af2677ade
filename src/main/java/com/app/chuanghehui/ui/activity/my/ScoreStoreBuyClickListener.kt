/*
 * Routes the buy button of a score store item by its button_state. State 0 opens the exchange
 * screen for a result, state 1 opens the score center, and any other state does nothing.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class ScoreStoreBuyClickListener(
    private val activity: ScoreStoreDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        if (activity.commodity != null) {
            activity.commodity?.run {
                when (button_state) {
                    // The commodity itself is passed under the key "data", with request code 1000.
                    0 -> activity.startActivityForResult<ScoreExchangeActivity>(1000, "data" to this)
                    1 -> activity.startActivity<ScoreCenterActivity>()
                }
            }
        }
    }
}
