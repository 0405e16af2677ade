package com.app.chuanghehui.ui.activity.social.viewholder

internal object YClosure8 : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
    }
};
