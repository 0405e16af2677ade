/*
 * Singleton no-argument callback whose invoke does nothing.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

internal object QuestionDetailActivityUpdatefellowClosure3 : () -> Unit {
    override fun invoke() {
    }
}
