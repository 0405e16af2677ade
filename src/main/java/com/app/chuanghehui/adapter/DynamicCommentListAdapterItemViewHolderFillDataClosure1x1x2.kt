package com.app.chuanghehui.adapter

// Error handler that ignores the failure
internal object DynamicCommentListAdapterItemViewHolderFillDataClosure1x1x2 : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {  }
}
