/*
 * Wraps a lambda as an RxJava ObservableOnSubscribe, running it with each subscriber's emitter.
 */
package com.app.chuanghehui.commom.utils

internal class OnSubscribeAdapter<T>(private val action:(io.reactivex.ObservableEmitter<T>)->Unit ):io.reactivex.ObservableOnSubscribe<T>{
    override fun subscribe(it: io.reactivex.ObservableEmitter<T>) {
        action.invoke(it)
    }
}
