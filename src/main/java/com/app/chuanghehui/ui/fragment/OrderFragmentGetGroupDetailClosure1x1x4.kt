/*
 * Error handler for a request that discards every Throwable it gets, so a failure has no visible
 * effect.
 */
package com.app.chuanghehui.ui.fragment

internal object OrderFragmentGetGroupDetailClosure1x1x4 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
