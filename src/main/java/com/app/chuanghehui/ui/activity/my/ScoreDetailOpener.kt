/*
 * Click listener that opens ScoreDeatailActivity from the score store, ignoring the tap when
 * isClickAllowed rejects it.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.startActivity

class ScoreDetailOpener(val activity: ScoreStoreActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.startActivity<ScoreDeatailActivity>()
    }
}
