package com.app.chuanghehui.ui.activity.social.viewholder

internal object YClosure9 : () -> Unit {
    override fun invoke() {
    }
};
