/*
 * Each retry step loads home data for that step. limit is unused, and a null presenter skips
 * loading.
 */
package com.app.chuanghehui.ui.activity.home

import com.app.chuanghehui.commom.base.RetryTask

/**
 * 用于加载数据的任务
 */
class PageSelectLoader(
        private val fragment: HomeFragment
) : RetryTask() {
    override fun onRetry(currentStep: Int, limit: Int) {
        fragment.presenter?.loadHomeData(currentStep)
    }
}
