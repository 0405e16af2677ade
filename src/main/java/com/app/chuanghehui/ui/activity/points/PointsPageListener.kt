/*
 * Retries by asking the host's vLogPresenter for the given page of typeId, and the limit is
 * ignored.
 */
package com.app.chuanghehui.ui.activity.points

import com.app.chuanghehui.commom.base.RetryTask

class PointsPageListener(private val owner: PointsFragment) : RetryTask() {
    override fun onRetry(page: Int, limit: Int) {
        owner.vLogPresenter?.loadVLogs(owner.typeId.toString(), page)
    }
}
