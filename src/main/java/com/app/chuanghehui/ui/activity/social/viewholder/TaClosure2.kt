package com.app.chuanghehui.ui.activity.social.viewholder

// Error handler that ignores the failure
internal object TaClosure2 : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {

    }
}
