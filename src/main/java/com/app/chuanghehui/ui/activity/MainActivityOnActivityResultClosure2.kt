/*
 * Posts each error to the default EventBus as StatusMessage(1, text), using empty text when the
 * throwable or its message is null.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.event.StatusMessage
import org.greenrobot.eventbus.EventBus

internal object MainActivityOnActivityResultClosure2 : kotlin.Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        EventBus.getDefault().post(StatusMessage(1, error?.message ?: ""))
    }
}
