/*
 * Another stateless singleton click listener with an empty onClick body.
 */
package com.app.chuanghehui.ui.activity

import android.view.View

object EmptyClickListener2 : View.OnClickListener{
    override fun onClick(v: View?) {
    }
}
