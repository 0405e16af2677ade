/*
 * Error callback that discards the throwable, so errors pass silently.
 */
package com.app.chuanghehui.ui.activity

internal object MainActivityPutDurationClosure2 : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
    }
}
