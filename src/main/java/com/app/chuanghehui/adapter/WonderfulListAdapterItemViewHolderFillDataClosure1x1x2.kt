/*
 * A function object that takes a nullable Throwable and has an empty body.
 */
package com.app.chuanghehui.adapter

internal object WonderfulListAdapterItemViewHolderFillDataClosure1x1x2 : (Throwable?) -> Unit {
    // Errors are ignored.
    override fun invoke(e: Throwable?) {
    }
}
