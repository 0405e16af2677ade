/*
 * On each retry, loads followed news for the given page through the presenter and ignores step;
 * nothing happens while presenter is null.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import com.app.chuanghehui.commom.base.RetryTask

class ScrollListener(private val fragment: SchoolmateFragment) :
        RetryTask() {

    override fun onRetry(page: Int, step: Int) {
        fragment.presenter?.loadFollowedNews(page)
    }
}
