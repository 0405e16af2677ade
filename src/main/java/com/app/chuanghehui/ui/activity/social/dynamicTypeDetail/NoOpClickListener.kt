/*
 * Shared click listener singleton whose onClick ignores the view and does nothing.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(p0: View?) {
    }

}
