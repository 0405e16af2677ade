/*
 * A single shared click listener, reached through instance. Its handler runs the
 * AppUtils.isClickAllowed() check and then returns either way.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class EmptyLoginGateClickListener private constructor() : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (!AppUtils.isClickAllowed())
            return
    }

    companion object {
        val instance=EmptyLoginGateClickListener()
    }
}
