/*
 * Error handler for a callback request that ignores every Throwable passed to it, so failures stay
 * silent.
 */
package com.app.chuanghehui.ui.fragment

internal object OrderFragmentGetGroupDetailOnCallbackClosure1x1x2x2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
