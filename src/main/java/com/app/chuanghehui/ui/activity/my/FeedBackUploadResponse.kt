/*
 * Handles the reply to the feedback submit request. Any response body counts as success and any
 * failure state as failure, and each is handed to the UI thread.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.social.net.OkHttpClientManager

/**
 * 提交反馈回调
 */
class FeedBackUploadResponse internal constructor(internal val activity: FeedBackActivity) : OkHttpClientManager.HttpCallBack<String> {

    override fun onResponse(result: String) {
        this.activity.runOnUiThread(FeedBackSuccessRunnable(this))
    }

    /**
     * The state code is not inspected.
     */
    override fun onFailure(state: Int) {
        this.activity.runOnUiThread(FeedBackFailureRunnable(this))
    }

}
