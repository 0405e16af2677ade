/*
 * Shows a paged, pull-to-refresh list of likes for an exercise or a comment. onCreate reads the
 * optional exercise_id and comment_id extras, hands this activity to the toolbar, refresh and list
 * listeners, and creates the page loader. onResume then sets the step to 20 and calls
 * execute(true) each time the screen comes back to the front.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.ExerciseslikeListBean

class ExercisesLikeListActvity : BaseActivity() {
    /**
     * This is assigned only at the end of onCreate, so calling refreshPage before then throws the
     * lateinit error.
     */
    internal lateinit var page: RetryTask
    internal val dataList = ArrayList<ExerciseslikeListBean.Data>()

    /**
     * These stay empty when the matching extra is missing, and only this class can change them.
     */
    var exerciseId = "";private set
    var commentId = "";private set

    internal fun refreshPage() {

        page.execute(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_exercises_like_list)
        setStatusBarColor()

        if (intent.hasExtra("exercise_id")) {
            exerciseId = intent.getStringExtra("exercise_id")

        }
        if (intent.hasExtra("comment_id")) {
            commentId = intent.getStringExtra("comment_id")

        }

        findViewById<Toolbar>(R.id.toolBar)?.setNavigationOnClickListener(FinishOnClickListener2(this@ExercisesLikeListActvity))
        findViewById<TextView>(R.id.noContentTV).setText("没有点赞")
        findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.setOnRefreshListener(ExercisesLikeRefreshListener(this@ExercisesLikeListActvity))
        findViewById<RecyclerView>(R.id.purchasedRecy).setOnTouchListener(ExercisesLikeListTouchListener(this@ExercisesLikeListActvity))
        findViewById<RecyclerView>(R.id.purchasedRecy)?.addOnScrollListener(ExercisesLikeListScrollListener(this@ExercisesLikeListActvity))


        page = ExercisesLikePageLoader(this)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back finishes the screen itself and returns false, so the key is not reported as
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回false，keycode事件不被执行
            finish()
            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        page.setStep(20)
        page.execute(true)
    }


}
