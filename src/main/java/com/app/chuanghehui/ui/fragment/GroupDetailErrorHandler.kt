/*
 * Error callback that discards the throwable, so a failure has no visible effect.
 */
package com.app.chuanghehui.ui.fragment

object GroupDetailErrorHandler : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
    }
}
