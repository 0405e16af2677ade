package com.app.chuanghehui.adapter

// Error handler that ignores the failure
internal object DynamicCommentListAdapterItemViewHolderFillDataOnClickOnCallbackClosure1x3x1x1x3 : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {  }
}
