package com.app.chuanghehui.ui.activity.my

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ScoreCenterBean

/**
 * 积分中心：我的积分、即将过期积分、积分任务
 */
class ScoreCenterActivity : BaseActivity() {

    override fun initToolBar(mToolbar: Toolbar?, titleTV: TextView?, subtitleTV: TextView?, IconIV: ImageView?) {
        super.initToolBar(mToolbar, titleTV, subtitleTV, IconIV)
        titleTV?.text = "积分中心"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_score_center)
        setStatusBarColor()
        findViewById<View>(R.id.pointTipIv).setOnClickListener(ScoreCenterFirstItemClickListener(this))
        findViewById<View>(R.id.expirePointTipIv).setOnClickListener(ScoreCenterSecondItemClickListener(this))
        findViewById<View>(R.id.scoreDetailTv).setOnClickListener(ScoreDetailClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        loadScoreCenter()
    }

    private fun loadScoreCenter() {
        DialogHelper.showLoadingDialog(this)
        httpRequest(apiStores.getScoreCenter(), {
            if (it != null) showScoreCenter(it)
        }, {}, {
            DialogHelper.dismissLoadingDialog()
        })
    }

    private fun showScoreCenter(bean: ScoreCenterBean) {
        findViewById<TextView>(R.id.pointTv).text = bean.myPoint.point.toString()
        findViewById<TextView>(R.id.expirePointTv).text = "即将过期 ${bean.myPoint.expire_point}"

        val taskLL = findViewById<LinearLayout>(R.id.taskLL)
        taskLL.removeAllViews()
        if (bean.myTask.is_show == 1) {
            for (item in bean.myTask.itemList) {
                addTaskRow(taskLL, item.title, item.description, item.point, item.finish_status)
            }
        }
        if (bean.specialTask.is_show == 1) {
            for (item in bean.specialTask.itemList) {
                addTaskRow(taskLL, item.title, item.description, item.point, item.finish_status)
            }
        }
    }

    private fun addTaskRow(parent: LinearLayout, title: String, description: String, point: Int, finishStatus: Int) {
        val row = TextView(this)
        val status = if (finishStatus == 1) "已完成" else "+${point}积分"
        row.text = "$title  $status\n$description"
        row.setPadding(30, 20, 30, 20)
        parent.addView(row)
    }
}
