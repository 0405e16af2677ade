/*
 * Turns each response envelope from an RxJava stream into calls on the caller's lambdas, judging
 * success from the envelope's code and result fields rather than the HTTP status. Transport
 * failures arrive through onError instead: a 401 logs the user out, and other failures go to the
 * app-wide handler before the error lambda. onComplete simply forwards to the complete lambda.
 */
package com.app.chuanghehui.commom.base

import android.widget.Toast
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.retrofit.BaseRespondBean
import com.app.chuanghehui.commom.retrofit.err.ServerException
import com.app.chuanghehui.commom.utils.UserController
import io.reactivex.subscribers.DisposableSubscriber
import retrofit2.HttpException

class ApiSubscriber<T>(
        val activity: BaseActivity,
        private val onCompleteAction: () -> Unit,
        private val onSuccessAction: (result: T) -> Unit,
        private val onErrorAction: (err: Throwable?) -> Unit,
        val showErrorToast: Boolean
) : DisposableSubscriber<BaseRespondBean<T>>() {


    override fun onNext(bean: BaseRespondBean<T>) {
        // Branches are tested in order, so code 200 wins even when result is "failed", and code
        // 4001 with result "failed" takes the 4001 branch, which has the same effect anyway.
        when {
            bean.code == 200 -> {
                onSuccessAction(bean.data)
            }
            bean.result == "success" -> {
                onSuccessAction(bean.data)
            }
            // these codes show the server message but still count as success
            bean.code == 20105 || bean.code == 20106 || bean.code == 20107 -> {
                val toast = Toast.makeText(activity, bean.message.toString(), Toast.LENGTH_SHORT)
                toast.show()
                onSuccessAction(bean.data)
            }
            bean.code == 4001 || bean.code == 4002 || bean.code == 4003 -> {
                MyApp.getInstance().handleHttpError(ServerException(bean.message,bean.code.toString()))
                onErrorAction(ServerException(bean.message,bean.code.toString()))
            }
            bean.result == "failed" -> {
                MyApp.getInstance().handleHttpError(ServerException(bean.message,bean.code.toString()))
                onErrorAction(ServerException(bean.message,bean.code.toString()))
            }
            // Reached only when result is neither "success" nor "failed", so an empty or null
            // result counts as success only together with code 0.
            bean.result.isNullOrEmpty() && "0" == bean.code.toString() -> {
                onSuccessAction(bean.data)
            }
            else -> {
                val toast = Toast.makeText(activity, bean.message.toString(), Toast.LENGTH_SHORT)
                toast.show()

                // The error lambda runs here only when showErrorToast is true; otherwise the
                // caller gets just the toast and, later, onComplete.
                if (showErrorToast) {
                    onErrorAction(null)
                }
            }
        }
    }

    override fun onComplete() {
        onCompleteAction()
    }

    override fun onError(t: Throwable?) {
        when (t) {
            is HttpException -> {
                // A 401 returns early, so the app-wide handler is skipped and the caller's error
                // lambda never sees this failure.
                if (t.code() == 401) {
                    val toast = Toast.makeText(activity, "身份验证失败，请重新登录", Toast.LENGTH_SHORT)
                    toast.show()
                    UserController.logout(activity)
                    return
                } else {
                    MyApp.getInstance().handleHttpError(t)
                }
            }
            else -> {
                MyApp.getInstance().handleHttpError(t)
            }
        }
        onErrorAction(t)
    }


}
