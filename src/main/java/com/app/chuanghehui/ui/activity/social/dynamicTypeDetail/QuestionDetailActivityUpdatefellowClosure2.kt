/*
 * Singleton error callback that accepts a possibly null Throwable and ignores it.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

internal object QuestionDetailActivityUpdatefellowClosure2 : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
    }
}
