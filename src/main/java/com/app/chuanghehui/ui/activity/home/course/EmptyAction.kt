/*
 * A shared singleton function that takes no arguments and does nothing when called.
 */
package com.app.chuanghehui.ui.activity.home.course

internal object EmptyAction : () -> Unit {
    override fun invoke() {}

}
