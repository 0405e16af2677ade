/*
 * A Runnable whose run does nothing, for callers that need a Runnable but no action.
 */
package com.app.chuanghehui.ui.activity.home.course

internal object NoOpRunnable : Runnable {

    override fun run() {
    }

}
