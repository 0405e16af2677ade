package com.app.chuanghehui.ui.activity.my

import android.content.Intent
import android.view.View
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout
import com.app.chuanghehui.R

/**
 * 返回会员中心并带回当前选中的卡片页
 */
class VipRightConfirmListener(private val activity: VipRightActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent()
        intent.putExtra("index", activity.findViewById<CommonTabLayout>(R.id.activeTab).currentTab)
        activity.setResult(VipCentreActivity.resultCode, intent)
        activity.finish()
    }
}
