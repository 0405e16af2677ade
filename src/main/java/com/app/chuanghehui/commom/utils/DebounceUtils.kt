/*
 * Turns caller-pushed values into a debounced stream whose surviving values reach the main thread.
 */
package com.app.chuanghehui.commom.utils

import android.util.Log
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object DebounceUtils {

    data class Receiver(val content: String, val tag: Int? = null)

    /**
     * The emitter runs on an io thread. With debounceTime 300, items at 0 and 100 ms deliver only
     * the second, near 400 ms. Dispose the result to stop it.
     */
    fun debounce(debounceTime:Long,emitter: (q: ObservableEmitter<Receiver>) -> Unit, onReceive : ((it: Receiver) -> Unit)?) :Disposable{

        return Observable.create<Receiver>(emitter)
            .debounce(debounceTime, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onReceive?.invoke(it) }, { e -> Log.e(e.message, e.message) }
            )
    }

}
