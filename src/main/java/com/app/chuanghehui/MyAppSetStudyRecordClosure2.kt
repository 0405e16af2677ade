/*
 * Singleton (Throwable) -> Unit function that ignores the error passed in.
 */
package com.app.chuanghehui

object MyAppSetStudyRecordClosure2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // do nothing
    }
}
