/*
 * A function object that takes a nullable Throwable and has an empty body.
 */
package com.app.chuanghehui.adapter

internal object WonderfulListAdapterItemViewHolderFillDataOnClickOnCallbackClosure1x3x1x1x3 : (Throwable?) -> Unit {
    // Errors are ignored.
    override fun invoke(e: Throwable?) {
    }
}
