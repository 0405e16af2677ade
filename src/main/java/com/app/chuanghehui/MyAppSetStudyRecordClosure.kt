/*
 * Singleton (Any?) -> Unit function that accepts any value, including null, and ignores it.
 */
package com.app.chuanghehui

object MyAppSetStudyRecordClosure : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // do nothing
    }
}
