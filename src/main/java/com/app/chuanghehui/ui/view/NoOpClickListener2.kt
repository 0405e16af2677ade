/*
 * A click listener with an empty body, so taps on its view do nothing.
 */
package com.app.chuanghehui.ui.view

import android.view.View

/** 空点击，不做任何处理
 */
internal object NoOpClickListener2 : View.OnClickListener {
    override fun onClick(v: View?) {}
}
