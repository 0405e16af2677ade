package com.app.chuanghehui.ui.activity.social.viewholder

internal object KbClosure9 : () -> Unit {
    override fun invoke() {
    }
}
