/*
 * Adapts a stream of BaseRespondBean responses to plain callbacks, and uses the VlogCommentsDialog
 * only for its context. Each response is sorted by its result text. "success" hands data to
 * onSuccess. "failed" reports a ServerException, built from message and code, to the app's error
 * handler and then to onFailure. Any other result only shows the message as a toast.
 */
package com.app.chuanghehui.ui.view

import android.widget.Toast
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.retrofit.BaseRespondBean
import com.app.chuanghehui.commom.retrofit.err.ServerException
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.toastCenter
import io.reactivex.subscribers.DisposableSubscriber
import retrofit2.HttpException

class CommentSubscriber<T>(private val host: VlogCommentsDialog,private  val onComplete:()->Unit, private val onSuccess:(t:T)->Unit,  private val onFailure:(Throwable)->Unit):DisposableSubscriber<BaseRespondBean<T>>() {

    override fun onNext(t: BaseRespondBean<T>) {
        if ("success" == t.result) {
            onSuccess(t.data)
        } else if ("failed" == t.result) {
            MyApp.instance().handleHttpError(ServerException(t.message, t.code.toString()))
            onFailure(ServerException(t.message, t.code.toString()))
        } else {
            // A null or empty result with code 0 is also treated as success.
            if(t.result.isNullOrEmpty() && "0"== t.code.toString()){
                onSuccess(t.data)
            }else{
                host.context.toastCenter(t.message.toString())
            }
        }
    }

    override fun onComplete() {
        onComplete?.invoke()
    }

    override fun onError(e: Throwable) {
        if (e is HttpException) {
            // A 401 shows a re-login toast and logs out, then returns before the app handler or
            // onFailure runs.
            if(e.code() == 401){
                Toast.makeText(host.context, "身份验证失败，请重新登录", Toast.LENGTH_SHORT).show()
                UserController.logout(host.context)
                return
            }
            MyApp.instance().handleHttpError(e)
        } else {
            MyApp.instance().handleHttpError(e)
        }
        onFailure(e)
    }
}
