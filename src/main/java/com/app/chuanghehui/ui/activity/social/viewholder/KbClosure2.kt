package com.app.chuanghehui.ui.activity.social.viewholder

internal object KbClosure2 : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
    }
}
