/*
 * Wraps an optional lambda as an RxJava Consumer of Receiver values; a null lambda ignores each
 * value.
 */
package com.app.chuanghehui.commom.utils

internal class ConsumerAdapter<T>(private val action:((DebounceUtils.Receiver)->Unit)? ):io.reactivex.functions.Consumer<DebounceUtils.Receiver>{
    override fun accept(it: DebounceUtils.Receiver) {
        action?.invoke(it)
    }
}
