package com.app.chuanghehui.ui.fragment

internal object QbClosure2 : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
    }
}
