package com.app.chuanghehui.ui.activity.social.viewholder

// Callback that does nothing
internal object TaClosure9 : () -> Unit {

    override fun invoke() {

    }
}
