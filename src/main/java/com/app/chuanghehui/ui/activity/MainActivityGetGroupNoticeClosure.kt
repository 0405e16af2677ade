/*
 * Callback that replaces the main activity's group notices with a non-empty result and shows them.
 * A null or empty result leaves the current notices as they are.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.model.HomeGroupNoticeBean

internal class MainActivityGetGroupNoticeClosure : kotlin.Function1<List<HomeGroupNoticeBean>?, Unit> {
    /**
     * This must be assigned before invoke, or the lateinit access throws.
     */
    lateinit var activity: MainActivity
    override fun invoke(notices: List<HomeGroupNoticeBean>?) {
        notices.toString()
        if (!notices.isNullOrEmpty()) {
            activity.homeGroupNotices.clear()
            activity.homeGroupNotices.addAll(notices)
            activity.showGroupNotices(activity.homeGroupNotices)
        }
    }
}
