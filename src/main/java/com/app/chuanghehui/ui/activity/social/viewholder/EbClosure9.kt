package com.app.chuanghehui.ui.activity.social.viewholder

internal object EbClosure9: Function0<Unit>{
    override fun invoke() {
    }
}
