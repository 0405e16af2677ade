/*
 * Error callback that ignores the throwable, so failures pass silently.
 */
package com.app.chuanghehui.ui.activity

internal object MainActivityGetNoticeClosure2 : kotlin.Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
    }
}
