/*
 * Passes its source string to an optional callback on click, and ignores clicks that
 * AppUtils.isClickAllowed rejects.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class ActionClickListener(private val source: String, private val label: String, private val action: ((String) -> Unit)?) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed().not()) return
        action?.invoke(this.source)
    }
}
