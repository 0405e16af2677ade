package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.ActivityCategoryBean
import com.app.chuanghehui.model.ActivityTypeBean
import kotlinx.android.synthetic.main.activity_activity_all_category.*

/**
 * 全部活动：按分类、状态筛选
 * */

class ActivityAllCategoryActvity : BaseActivity() {

    internal val activityList = ArrayList<ActivityTypeBean.ActivityInfo>()

    // 分类菜单（第 0 项为"全部"）
    internal val categoryBeans = ArrayList<ActivityCategoryBean>()
    internal val categoryNames = ArrayList<String>()
    internal var selectedPosition = 0
    internal var selectedCategoryId = ""

    // 状态菜单（选中第几项即按第几种状态筛选，第 0 项为"全部"）
    internal val categoryItems = arrayListOf("全部", "未开始", "进行中", "已结束")
    internal var selectedIndex = 0
    internal var filterValue = ""

    internal var startTime = ""
    internal var endTime = ""
    internal var categoryId = ""

    internal lateinit var retryTask: RetryTask

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_all_category)
        com.githang.statusbar.StatusBarCompat.setStatusBarColor(this, resources.getColor(com.tencent.qcloud.ui.R.color.white))
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("data") as? ArrayList<ActivityCategoryBean>)?.let { categoryBeans.addAll(it) }
        selectedCategoryId = intent.getStringExtra("categoryId") ?: ""
        categoryNames.add("全部")
        for (i in 0 until categoryBeans.size) {
            categoryNames.add(categoryBeans[i].name)
            if (categoryBeans[i].id == selectedCategoryId) selectedPosition = i + 1
        }
        tvCategory.text = categoryNames[selectedPosition]
        tvStatus.text = categoryItems[selectedIndex]

        cancelTv.setOnClickListener(FinishClickListener2(this))
        tvCategory.setOnClickListener(CategoryMenuClickListener(this))
        ivCategory.setOnClickListener(CategoryMenuClickListener(this))
        tvStatus.setOnClickListener(CategoryMenuOpenListener(this))
        ivStatus.setOnClickListener(CategoryMenuOpenListener(this))
        llMenu.setOnClickListener(CategoryMenuCloseListener(this))
        rvMenu.layoutManager = LinearLayoutManager(this)
        listRecyContent.layoutManager = LinearLayoutManager(this)

        retryTask = ActivityPageLoader(this)
        refreshLayoutSR.setOnRefreshListener { retryTask.execute(true) }
        refreshLayoutSR.isRefreshing = true
        retryTask.execute(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
