package com.app.chuanghehui.ui.activity

/**
 * A throwable callback with an empty body, so any error passed in is dropped.
 */
internal object ActivityDetailsActivityOnItemSignUpOnLineClickClosure2 : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {}
}
