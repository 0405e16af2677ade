package com.app.chuanghehui.ui.activity

/**
 * A throwable callback that does nothing, so errors reaching it are discarded.
 */
internal object ActivityHomeActvityHttpClosure3 : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {}
}
