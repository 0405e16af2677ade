/*
 * On retry, reloads home data for the given page through the fragment's presenter; currentLimit is
 * not passed on.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import com.app.chuanghehui.commom.base.RetryTask

class SchoolmatePageUtil(private val fragment: SchoolmateFragment2) : RetryTask() {
    override fun onRetry(currentPage: Int, currentLimit: Int) {
        // A null presenter makes this a no-op.
        fragment.presenter?.loadHomeData(currentPage)
    }
}
