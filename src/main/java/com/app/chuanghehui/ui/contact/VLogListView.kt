/*
 * Receives video items or an error, hides loading, and supplies the activity that presenters send
 * their requests through.
 */
package com.app.chuanghehui.ui.contact

import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.VLogVideoItemBean

interface VLogListView {
    fun showVideo(logVideoItemBean: VLogVideoItemBean, refresh: Boolean)

    fun showError()

    fun hideLoading()

    fun getBaseActivity(): BaseActivity
}
