/*
 * Adapts a reactive stream of BaseRespondBean responses into three caller callbacks. onNext checks
 * the business code and result to decide between success, error or a toast. onError routes
 * transport failures through app.handleHttpError, except HTTP 401, which logs the user out.
 * completeCallback runs only when the stream completes normally.
 */
package com.app.chuanghehui

import android.widget.Toast
import com.app.chuanghehui.commom.retrofit.BaseRespondBean
import com.app.chuanghehui.commom.retrofit.err.ServerException
import com.app.chuanghehui.commom.utils.UserController
import io.reactivex.subscribers.DisposableSubscriber
import retrofit2.HttpException

/**
 * 处理网络请求的结果
 */
class ResponseSubscriber(private val app: MyApp,
                            private val completeCallback: () -> Unit,
                            private val successCallback: (Any?) -> Unit,
                            private val errorCallback: (Throwable) -> Unit
) : DisposableSubscriber<BaseRespondBean<Any?>>() {

    /**
     * The checks run in order: code 200 succeeds; result "success" succeeds; codes 20105–20107
     * show a toast and still succeed; codes 4001–4003 or result "failed" go to handleHttpError and
     * errorCallback. Otherwise, code 0 with a null or empty result succeeds, and any other
     * response only shows a toast without calling either callback.
     */
    override fun onNext(t: BaseRespondBean<Any?>) {

        if (200 == t.code) {

            successCallback.invoke(t.data)
        } else {

            if ("success" == t.result) {

                successCallback.invoke(t.data)
            } else if (20105 == t.code ||
                        20106 == t.code ||
                        20107 == t.code) {

                Toast.makeText(app, "${t.message}", Toast.LENGTH_SHORT).show()

                successCallback.invoke(t.data)
            } else if (4001 == t.code || 4002 == t.code ||
                4003 == t.code) {
                app.handleHttpError(ServerException(t.message, "${t.code}"))
                // The error callback receives a second ServerException with the same message and
                // code.
                errorCallback.invoke(ServerException(t.message, "${t.code}"))
            } else {
                if ("failed" == t.result) {
                    app.handleHttpError(ServerException(t.message, "${t.code}"))
                    errorCallback.invoke(ServerException(t.message, "${t.code}"))
                } else {
                    // For example, code 0 with a null result counts as success, while code 0 with
                    // result "ok" only shows a toast.
                    if ((t.result.isNullOrEmpty()) && "0" == "${t.code}") {
                        successCallback.invoke(t.data)
                    } else {
                        Toast.makeText(app, "${t.message}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onComplete() {
        // Reactive Streams never signal onComplete after onError, so this does not run on failure.
        completeCallback.invoke()
    }

    override fun onError(e: Throwable) {
        if (e is HttpException) {
            // A 401 shows a toast, logs the user out and returns early, so errorCallback is not
            // invoked for it.
            if (e.code() == 401) {
                Toast.makeText(app, "身份验证失败，请重新登录", Toast.LENGTH_SHORT).show()
                UserController.logout(app)
                return
            } else {
                app.handleHttpError(e)
            }
        } else {
            app.handleHttpError(e)
        }

        errorCallback.invoke(e)
    }
}
