package com.app.chuanghehui.social.im.ui.activity

internal object ContactsActivityRequestMyDataClosure2 : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {

    }
}
