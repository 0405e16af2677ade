/*
 * UploadCallback posts this to the UI thread. A failed sign request is ignored through the empty
 * error callback.
 */
package com.app.chuanghehui.ui.activity.social.contact.presenter

import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.event.StudyRecord
import org.greenrobot.eventbus.EventBus

// Registers the uploaded file's URL and notifies subscribers once that succeeds
internal class SignInRunnable(
    private val parent: UploadCallback,
): Runnable {
    override fun run() {
        // The URL joins OSS_BASE_URL with the object key, so taskRef must hold that key as a
        // String by this point.
        val observable = parent.presenter.activity.apiStores.postAlumniSign("${AppConfig.OSS_BASE_URL}/${parent.taskRef.element as String}", "")
        parent.presenter.activity.httpRequest(observable, { EventBus.getDefault().post(StudyRecord()) }, {})
    }
}
