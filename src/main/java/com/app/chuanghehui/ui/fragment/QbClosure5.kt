package com.app.chuanghehui.ui.fragment

internal object QbClosure5 : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
    }
}
