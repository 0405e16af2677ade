/*
 * Error handler for a callback request that swallows every Throwable it receives, so errors
 * produce no visible result.
 */
package com.app.chuanghehui.ui.fragment

internal object SmartCardFragmentShowGroupedOnCallbackClosure1x1x2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
