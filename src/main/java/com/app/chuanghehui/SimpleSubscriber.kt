package com.app.chuanghehui

import com.app.chuanghehui.commom.retrofit.BaseRespondBean
import io.reactivex.subscribers.b_2

/**
 * 处理网络请求的 数据 以及 请求完成后 的处理
 */
class SimpleSubscriber(private val completeCallback: () -> Unit,
                       private val nextCallback: ((BaseRespondBean) -> Unit)?
) : b_2<BaseRespondBean>() {
    override fun onNext(baseRespondBean: BaseRespondBean) {
        nextCallback?.invoke(baseRespondBean)
    }

    override fun onError(e: Throwable) {
        // do nothing
    }

    override fun onComplete() {
        completeCallback.invoke()
    }
}
