package com.app.chuanghehui.ui.activity

/**
 * An error callback that ignores the throwable it is given and does nothing.
 */
internal object ActivityDetailsActivityHttpDetailsClosure1x2 : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {}
}
