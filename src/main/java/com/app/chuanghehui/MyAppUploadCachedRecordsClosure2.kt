/*
 * Singleton (Throwable) -> Unit function that discards any error it is given.
 */
package com.app.chuanghehui

object MyAppUploadCachedRecordsClosure2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // do nothing
    }
}
