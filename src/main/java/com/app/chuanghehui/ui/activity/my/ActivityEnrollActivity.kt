package com.app.chuanghehui.ui.activity.my

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper

/**
 * 活动报名提交：资料完善后按 activity_id 报名，结果提示后返回
 */
class ActivityEnrollActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityId = intent.getStringExtra("activity_id")
        if (activityId.isNullOrEmpty()) {
            finish()
            return
        }
        DialogHelper.showLoadingDialog(this)
        httpRequest(apiStores.activityEnroll(mapOf("activity_id" to activityId)), {
            DialogHelper.dismissLoadingDialog()
            Toast.makeText(this, "报名成功", Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_OK)
            finish()
        }, {
            DialogHelper.dismissLoadingDialog()
            Toast.makeText(this, "报名失败", Toast.LENGTH_SHORT).show()
            finish()
        })
    }
}
