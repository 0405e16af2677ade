/*
 * Screen that lists the user's practice exercises in a pull-to-refresh RecyclerView. onCreate
 * reads the type, course and class extras and wires up refresh, touch and scroll listeners, each
 * of which is given this activity. onResume shows a loading dialog, builds a new
 * MyPracticeListPageLoader and runs it, so the list reloads each time the screen comes back to the
 * foreground. The fields are internal so that the loader and listeners, which hold this activity,
 * can reach them.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.MyExercisesBean

class MyPracticeListActivity : BaseActivity() {

    internal var type = 0
    /**
     * This is set only in initPage, which first runs in onResume. Calling loadPage before then
     * throws, because the lateinit is still uninitialized.
     */
    internal lateinit var page : RetryTask
    internal val exercises = ArrayList<MyExercisesBean.Data>()
    internal var courseId = 0
    internal var classId = 0

    private fun initPage() {
        page = MyPracticeListPageLoader(this)
    }

    /**
     * 刷新我的练习列表页面
     */
    internal fun loadPage() {
        page.execute(true)
    }

    private fun setupListeners() {
        findViewById<RecyclerView>(R.id.practiceRecy).setOnTouchListener(PracticeListTouchListener(this))
        findViewById<RecyclerView>(R.id.practiceRecy).addOnScrollListener(PracticeListScrollListener(this))
    }

    override fun initToolBar(mToolbar: Toolbar?, mTitle: TextView?, loadRightTxt: TextView?, loadRightImg: ImageView?) {
        super.initToolBar(mToolbar, mTitle, loadRightTxt, loadRightImg)
        mTitle?.text = "我的练习"
        // Type 1 hides the draft-box action. Any other type shows it, including the default 0 when
        // the extra is absent.
        if(type != 1){
            loadRightTxt?.setVisibility(View.VISIBLE)
            loadRightTxt?.setText("草稿箱")
            loadRightTxt?.setTextColor(Color.parseColor("#FFB39761"))
            loadRightTxt?.setOnClickListener(MyPracticeDraftClickListener(this))
        }else{
            loadRightTxt?.setVisibility(View.GONE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getIntExtra("type", 0)
        setContentViewWithToolBar(R.layout.activity_simple_list)
        setStatusBarColor()
        if (intent.hasExtra("course_id")) courseId = intent.getIntExtra("course_id", 0)
        if (intent.hasExtra("class_id")) classId = intent.getIntExtra("class_id", 0)
        findViewById<TextView>(R.id.noContentTV).text = "暂无数据"
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(MyPracticeRefreshListener(this))
        }
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        DialogHelper.showLoadingDialog(this)
        // The loader is replaced on every resume, so each return to the screen runs a fresh
        // instance.
        initPage()
        page.execute(true)
    }

}
