/*
 * Error callback that ignores the throwable, so failures are silent.
 */
package com.app.chuanghehui.ui.fragment

object VipHomeErrorHandler : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
    }
}
