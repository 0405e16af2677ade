/*
 * Paging driver for the column list: each retry asks the activity's presenter to load the
 * requested page, ignores total, and does nothing while the presenter is null.
 */
package com.app.chuanghehui.ui.activity.column

import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.ui.activity.column.ColumnCourseListActivity.Extension.getPresenter

class ColumnPageLoader(activity: ColumnCourseListActivity) : RetryTask() {
    val activity = activity
    override fun onRetry(page: Int, total: Int) {
        activity.getPresenter()?.loadColumnList(108,page)
    }
}
