/*
 * Receives the list of video types and supplies the activity that VLogTypePresenterImpl sends its
 * request through.
 */
package com.app.chuanghehui.ui.contact

import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.VLogVideoViewBean

interface VLogTypeView {

    fun showData(list: List<VLogVideoViewBean>)

    fun getBaseActivity(): BaseActivity
}
