/*
 * Subscriber that forwards each response to an optional next callback and runs a completion
 * callback when the stream ends normally.
 */
package com.app.chuanghehui

import com.app.chuanghehui.commom.retrofit.BaseRespondBean
import io.reactivex.subscribers.DisposableSubscriber

/**
 * 处理网络请求的 数据 以及 请求完成后 的处理
 */
class SimpleSubscriber(private val completeCallback: () -> Unit,
                       private val nextCallback: ((BaseRespondBean<Any?>) -> Unit)?
) : DisposableSubscriber<BaseRespondBean<Any?>>() {
    override fun onNext(baseRespondBean: BaseRespondBean<Any?>) {
        // With a null nextCallback, each item is dropped silently.
        nextCallback?.invoke(baseRespondBean)
    }

    /**
     * Errors are swallowed here; because onComplete never follows onError, completeCallback does
     * not run for a failed stream.
     */
    override fun onError(e: Throwable) {
        // do nothing
    }

    override fun onComplete() {
        completeCallback.invoke()
    }
}
