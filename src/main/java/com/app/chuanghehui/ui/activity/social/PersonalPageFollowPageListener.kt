/*
 * Loads the requested page of the user's dynamics with the page's userId and a fixed "0" argument;
 * pageSize is ignored.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.commom.base.RetryTask

class PersonalPageFollowPageListener: RetryTask {

    private val activity: PersonalPageActivity

    constructor(activity: PersonalPageActivity) {
        this.activity = activity
    }

    override fun onRetry(page: Int, pageSize: Int) {
        // A null presenter means no request is made.
        activity.presenter?.loadDynamic(activity.userId, "0", page)
    }

}
