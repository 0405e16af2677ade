/*
 * Function object taking one Int; its invoke ignores the value and does nothing.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

/** 空操作 */
internal object ViewPointDetailActivityInitcommentListClosure6 : (Int) -> Unit {
    override fun invoke(value: Int) {

    }
}
