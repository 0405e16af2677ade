/*
 * Success callback that does nothing with the value it receives.
 */
package com.app.chuanghehui.ui.activity

internal object MainActivityPutDurationClosure : Function1<Any?, Unit> {
    override fun invoke(liveUrlBean: Any?) {
    }
}
