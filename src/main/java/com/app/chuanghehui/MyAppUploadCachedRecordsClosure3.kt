/*
 * Singleton no-argument function object whose invocation has no effect.
 */
package com.app.chuanghehui

object MyAppUploadCachedRecordsClosure3 : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
