/*
 * A function object that takes two Ints and has no visible effect.
 */
package com.app.chuanghehui.ui.activity.social

internal object OtherPersonalPageActivityInitNewsClosure4 : (Int, Int) -> Unit {

    override fun invoke(i: Int, i1: Int) {
        val emptyAction = {

        }
    }
}
