/*
 * Runs the AppUtils.isClickAllowed check on each click, but neither outcome triggers any further
 * action.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * 只做防重复点击检查，不执行其他操作
 */
object LoginCheckClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
        }
    }
}
