/*
 * Fragment counterpart of ApiSubscriber with fewer branches: code 200 or result "success" reaches
 * the success lambda, and result "failed" goes to the app error handler and then the error lambda.
 * Any other envelope only shows its message as a centered toast.
 */
package com.app.chuanghehui.commom.base

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.retrofit.BaseRespondBean
import com.app.chuanghehui.commom.retrofit.err.ServerException
import com.app.chuanghehui.commom.utils.toastCenter
import io.reactivex.subscribers.DisposableSubscriber

class FragmentSubscriber<T>(
        private val fragment: BaseFragment,
        private val onCompleteAction: () -> Unit,
        private val onSuccessAction: (result: T) -> Unit,
        private val onErrorAction: (err: Throwable) -> Unit
) : DisposableSubscriber<BaseRespondBean<T>>() {
    override fun onNext(bean: BaseRespondBean<T>) {
        when {
            bean.code == 200 -> onSuccessAction(bean.data)
            bean.result == "success" -> onSuccessAction(bean.data)
            bean.result == "failed" -> {
                MyApp.getInstance().handleHttpError(ServerException(bean.message,bean.code.toString()))
                onErrorAction(ServerException(bean.message,bean.code.toString()))
            }
            else -> {
                // Neither lambda runs here, and nothing is shown if the fragment is detached or
                // the message is null.
                fragment.activity?.let { activity ->
                    bean.message?.let {
                        activity.toastCenter(it)
                    }
                }
            }
        }
    }

    override fun onComplete() {
        onCompleteAction()
    }

    /**
     * Unlike ApiSubscriber, a 401 gets no special logout handling here.
     */
    override fun onError(t: Throwable) {
        MyApp.getInstance().handleHttpError(t)
        onErrorAction(t)
    }
}
