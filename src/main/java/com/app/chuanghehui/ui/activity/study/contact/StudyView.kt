/*
 * Screen contract the study presenter drives: full lists, paged history, page counts, load
 * failures and basic data.
 */
package com.app.chuanghehui.ui.activity.study.contact

import com.app.chuanghehui.model.StudyRecordItem

interface StudyView :StudyBasicDataView{
    fun showRecords(records: List<StudyRecordItem>?)
    fun setPageCount(pageCount: Int)
    fun showLoadFailed(showLoading:Boolean?)
    fun showRecordsPage(items: List<StudyRecordItem>?,first:Boolean)
}
