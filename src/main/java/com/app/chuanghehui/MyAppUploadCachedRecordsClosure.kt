/*
 * Singleton (Any?) -> Unit function ignoring its argument, which may be null.
 */
package com.app.chuanghehui

object MyAppUploadCachedRecordsClosure : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // do nothing
    }
}
