package com.app.chuanghehui.ui.activity.social.viewholder

object YClosure9 : () -> Unit {
    override fun invoke() {
        // nothing to do
    }

}
