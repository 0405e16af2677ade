/*
 * Callback that accepts any value, null included, and does nothing.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

internal object AnswerDetailActivityShowShareViewPointOnCallbackClosure1x1x1 : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {

    }
}
