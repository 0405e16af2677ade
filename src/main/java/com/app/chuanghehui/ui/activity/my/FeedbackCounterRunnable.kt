/*
 * Counts one finished feedback upload on the activity's shared uploadCounter. When the count
 * reaches the size of uploadKeys, it calls submitFeedback.
 */
package com.app.chuanghehui.ui.activity.my

internal class FeedbackCounterRunnable(private val holder: FeedBackUploadCallback) : Runnable {
    override fun run() {
        holder.activity.uploadCounter.incrementAndGet()
        if (holder.activity.uploadCounter.get() == holder.activity.uploadKeys.size) {
            holder.activity.submitFeedback()
        }
    }
}
