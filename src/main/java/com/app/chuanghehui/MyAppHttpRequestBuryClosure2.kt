/*
 * Singleton no-argument function object whose invocation has no effect at all.
 */
package com.app.chuanghehui

object MyAppHttpRequestBuryClosure2 : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
