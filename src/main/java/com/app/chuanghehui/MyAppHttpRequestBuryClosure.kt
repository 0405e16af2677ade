/*
 * Singleton (Throwable) -> Unit function that ignores the error passed in.
 */
package com.app.chuanghehui

object MyAppHttpRequestBuryClosure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // do nothing
    }
}
