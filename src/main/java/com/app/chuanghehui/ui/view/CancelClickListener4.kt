/*
 * A single shared listener whose allowed clicks close the dialog through
 * DialogHelper.dismissWeightDialog; MobileDataDialog attaches it to its landscape cancel icon.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/**
 * 流量提示弹窗关闭监听
 *
 */
class CancelClickListener4(): View.OnClickListener {

    companion object {
        @JvmField
        val instance: CancelClickListener4 = CancelClickListener4()
    }

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()){
            return
        }
        DialogHelper.dismissWeightDialog()
    }
}
