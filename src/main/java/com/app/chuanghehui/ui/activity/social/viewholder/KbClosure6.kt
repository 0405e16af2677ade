package com.app.chuanghehui.ui.activity.social.viewholder

internal object KbClosure6 : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
    }
}
