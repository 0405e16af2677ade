/*
 * Posts StatusMessage code 1 with the error's message, or empty text, to the default EventBus.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.event.StatusMessage
import org.greenrobot.eventbus.EventBus

object CalendarActivityOnActivityResultClosure2 :(Throwable?)->Unit{
    override fun invoke(e: Throwable?) {
        EventBus.getDefault().post(StatusMessage(1, e?.message.orEmpty()))
    }
}
