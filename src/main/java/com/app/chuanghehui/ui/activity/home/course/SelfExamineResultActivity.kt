/*
 * Loads a scored result for the "id" and "source_id" intent extras and fills a score ring, summary
 * texts, an optional retest button and a per-subject list. result stays null until the request
 * returns, so sharing before then does nothing. Sharing logs a tracking event and then shows a
 * generated share dialog. Retesting relaunches SelfExamineActivity with the same ids and closes
 * this screen.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.adapter.ResultSubjectAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ExamResultBean
import com.app.chuanghehui.model.ItemData
import kotlinx.android.synthetic.main.activity_selfexamine_result.*
import org.jetbrains.anko.startActivity

class SelfExamineResultActivity : BaseActivity() {

    /**
     * Set only by loadResult's success callback; showResult and shareResult both read it.
     */
    internal var result: ExamResultBean? = null
    internal var examId = 0
    internal var sourceId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selfexamine_result)
        setStatusBarColor()
        examId = intent.getIntExtra("id", 0)
        sourceId = intent.getIntExtra("source_id", 0)
        loadResult()
        initListeners()
    }

    private fun loadResult() {
        httpRequest<ExamResultBean>(
            this.apiStores.getExamResult(sourceId, examId, 1),
            {
                result = it
                showResult()
            }
        )
    }

    private fun showResult() {
        result?.let {
            mycp.setBgColor(Color.parseColor("#ffffffff"))
            mycp.setWidth(20f)
            // The ring shows the percentage of the full score; for example, score 45 of test_score
            // 60 gives 45 * 100 / 60 = 75.
            mycp.setValue((it.score * 100 / it.test_score))
            tv_score.text = "${it.score}"
            tv_result_content.text = "答题情况：${it.success_num}题正确 / 共${it.count}题"
            tv_result_time.text = "答题用时：${it.timesUsed}"
            // The retest button is shown only when enable_retest is exactly 1; any other value
            // hides it.
            if (it.enable_retest == 1){
                tv_replay.visibility = View.VISIBLE
            }else{
                tv_replay.visibility = View.GONE
            }
            tv_result2.text = "答对${it.success_num}道题"
            // Requires a non-null subject list, or the !! throws.
            rv_result_list.adapter = ResultSubjectAdapter(this, it.subject!!)
        }
    }

    private fun initListeners() {
        iv_share.setOnClickListener {
            val share = ShareSimpleDialog2(this)
            // The share dialog's click plays the transition animation, then runs the same sharing
            // path as tv_share.
            share.setListeners(View.OnClickListener {
                overridePendingTransition(R.anim.anim_share_enter, R.anim.anim_share_exit)
                shareResult()
            })
            share.show()

        }

        tv_share.setOnClickListener {
            //分享
            shareResult()
        }

        tv_replay.setOnClickListener {
            val builder =
                AlertDialog.Builder(this)
            builder.setMessage("重测的话,本次记录将不保存,是否确认重测？")
                .setNegativeButton(
                    "查看结果",
                    null
                )
                .setPositiveButton("重测") { dialog, which ->
                    dialog.dismiss()
                    // The new exam screen receives the same ids, so it reloads the same exam; this
                    // screen then closes.
                    startActivity<SelfExamineActivity>("title" to "自我测评", "id" to examId,"source_id" to sourceId)
                    this.finish()
                    this.overridePendingTransition(R.anim.anim_share_enter, R.anim.anim_share_exit)
                }
            builder.show()
        }

        iv_close.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.anim_share_enter, R.anim.anim_share_exit)
        }

        // Once the content is scrolled away from the top, the share bar loses its background; back
        // at y = 0 it gets a white fill. A RoundRectShape with null radii draws a plain rectangle.
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { scrollView, x, y, oldx, oldy ->
            if (y > 0) {
                ll_share.background = null
            } else {
                val gd = RoundRectShape(null, null, null)
                val drawable = ShapeDrawable(gd)
                drawable.paint.color = Color.WHITE
                ll_share.background = drawable
            }
        })
    }

    internal fun shareResult() {
        result?.let { result ->
            var cid = result.share.course_id
            // A null or empty course_id is replaced with an empty string before being passed to
            // ItemData.
            if (cid.isNullOrEmpty()) {
                cid = ""
            }
            EventTracker2.reportProjectCourseShare(
                "成绩单", ItemData(
                    cid, result.share.course_name,
                    result.share.school_id, result.share.school_name,
                    result.share.plan_id, result.share.plan_title
                )
            )
            DialogHelper.showInviteCodeDialog(
                this,
                result.share.courseName,
                result.share.score, result.share.beat_rate, result.share.famousTitle,
                result.share.famousName,
                result.share.title,result.share.url,
                object : DialogHelper.OnGenerateListener {
                    // The callback ignores the ids and URLs it receives and only closes the dialog
                    // when it is a Dialog instance.
                    override fun onGenerateListener(
                        postId: Int,
                        profileId: Int,
                        content_url: String?,
                        communityId: String?,
                        dialog: DialogInterface?
                    ) {
                        if (dialog != null) {
                            if (dialog is Dialog) {
                                dialog.dismiss()
                            }
                        }
                    }
                })

        }
    }
}
