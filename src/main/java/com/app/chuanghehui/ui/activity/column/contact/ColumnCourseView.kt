/*
 * Receives loaded column course pages or load failures from the presenter.
 */
package com.app.chuanghehui.ui.activity.column.contact

import com.app.chuanghehui.model.ColumnCourseItem

interface ColumnCourseView {
    fun showColumnList(lists: MutableList<ColumnCourseItem>?, lastPage: Int, refresh: Boolean)

    fun showError()
}
