package com.app.chuanghehui.ui.activity

object ChhCollageGroupErrorHandler : ((Throwable?) -> Unit) {
    // request errors are ignored
    override fun invoke(e: Throwable?) {

    }

}
