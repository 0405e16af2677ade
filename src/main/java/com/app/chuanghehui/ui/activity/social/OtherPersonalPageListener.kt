/*
 * Retry callback that reloads the profile page user's dynamic content through the activity's
 * presenter, passing "0" and the retry index.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.commom.base.RetryTask

class OtherPersonalPageListener internal constructor(private val activity:OtherPersonalPageActivity) : RetryTask() {

    override fun onRetry(index: Int, page: Int) {
        OtherPersonalPageActivity.getPresenter(activity)?.loadDynamic(OtherPersonalPageActivity.getUserId(activity),"0",index)
    }

}
