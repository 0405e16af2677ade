package com.app.chuanghehui.commom.utils

internal class OnSubscribeAdapter<T>(private val action:(io.reactivex.q_2<T>)->Unit ):io.reactivex.r<T>{
    override fun a(it: io.reactivex.q_2<T>) {
        action.invoke(it)
    }
}
