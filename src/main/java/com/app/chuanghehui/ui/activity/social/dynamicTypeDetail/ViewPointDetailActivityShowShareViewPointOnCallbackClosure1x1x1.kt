/*
 * Function object that accepts any nullable result and discards it with no effect.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

/** 空回调 */
internal object ViewPointDetailActivityShowShareViewPointOnCallbackClosure1x1x1 : (Any?) -> Unit {
    override fun invoke(result: Any?) {

    }
}
