/*
 * Callback that takes no arguments and does nothing when invoked.
 */
package com.app.chuanghehui.ui.activity.login

internal object LoginV2ActivityLoginClosure5 : () -> Unit {
    override fun invoke() = Unit
}
