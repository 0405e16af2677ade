/*
 * Shared no-argument function object whose invoke does nothing at all.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

/** 空操作 */
internal object InitCommentListLambda7Inner : () -> Unit {
    override fun invoke() {

    }
}
