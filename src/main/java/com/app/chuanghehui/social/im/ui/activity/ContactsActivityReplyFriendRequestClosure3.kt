package com.app.chuanghehui.social.im.ui.activity

internal object ContactsActivityRequestMyDataClosure3 : Function0<Unit> {
    override fun invoke(): Unit {

    }
}
