/*
 * A click listener that does nothing, shared as a single instance.
 */
package com.app.chuanghehui.ui.view

import android.view.View

object EmptyClickListener2 : View.OnClickListener {
    override fun onClick(v: View?) {}
}
