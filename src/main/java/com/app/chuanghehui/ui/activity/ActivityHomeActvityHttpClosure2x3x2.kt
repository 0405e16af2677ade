package com.app.chuanghehui.ui.activity

/**
 * An error callback that accepts a nullable throwable and ignores it completely.
 */
internal object ActivityHomeActvityHttpClosure2x3x2 : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {}
}
