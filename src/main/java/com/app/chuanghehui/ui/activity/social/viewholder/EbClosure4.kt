package com.app.chuanghehui.ui.activity.social.viewholder

internal object EbClosure4: Function1<Throwable?, Unit>{
    override fun invoke(e: Throwable?) {
    }
}
