package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.startActivity

/**
 * PrivacyActivity 黑名单入口
 */
class BlackLIstOnClickListener(private val activity: PrivacyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.startActivity<BlackListctivity>()
    }
}
