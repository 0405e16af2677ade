/*
 * Singleton no-argument function object; calling it performs no work whatsoever.
 */
package com.app.chuanghehui

object MyAppHttpRequestClosure2 : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
