/*
 * Loads the retry's current page of dynamic news through the fragment's presenter, skipping if it
 * is null.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import com.app.chuanghehui.commom.base.RetryTask

class DynamicPageListener(private val fragment: SchoolmateFragment2) : RetryTask() {
    override fun onRetry(current: Int, limit: Int) {
        fragment.presenter?.loadDynamicNews(current)
    }
}
