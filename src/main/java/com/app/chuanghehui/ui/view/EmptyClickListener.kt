/*
 * A shared, stateless click listener whose onClick ignores the click.
 */
package com.app.chuanghehui.ui.view

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
