/*
 * A function object that takes one Int and does nothing.
 */
package com.app.chuanghehui.ui.activity.social

internal object OtherPersonalPageActivityInitNewsClosure3 : (Int) -> Unit {

    override fun invoke(i: Int) {

    }
}
