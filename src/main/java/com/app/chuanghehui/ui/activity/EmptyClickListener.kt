/*
 * A single shared click listener whose onClick does nothing.
 */
package com.app.chuanghehui.ui.activity

import android.view.View

object EmptyClickListener : View.OnClickListener{

    override fun onClick(v: View?) {

    }
}
