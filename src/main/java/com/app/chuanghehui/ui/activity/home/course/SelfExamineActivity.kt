/*
 * Fetches the exam's subjects for the "id" and "source_id" intent extras, shows one subject per
 * ViewPager page, tracks how many are answered and submits the checked answers. The subjects list
 * is shared with ExamSubjectPagerAdapter: loadExamList refills it, and the adapter's callback
 * re-runs refreshProgress and refreshNextButton whenever an answer changes. refreshNextButton sets
 * currentComplete, which gates the Next button. On the last page Next calls submitExam, which
 * builds a JSON body from subjects and startTime, then opens SelfExamineResultActivity on success.
 * The companion object exposes the list, the completion flag and submission to callers holding an
 * activity instance.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.ExamSubjectPagerAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ExamBean
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_self_examine.*
import org.jetbrains.anko.startActivity

class SelfExamineActivity : BaseActivity() {

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    internal val subjects: ArrayList<ExamBean.Subject> = arrayListOf()
    private var examId = 0
    private var sourceId = 0
    /**
     * Written only by refreshNextButton; while false, tapping Next does nothing.
     */
    private var currentComplete = false
    var loading = false
    private var startTime = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_examine)
        setStatusBarColor()
        examId = intent.getIntExtra("id",0)
        sourceId = intent.getIntExtra("source_id",0)
        // Seconds since epoch; for example 1541053079000 ms becomes 1541053079, which fits an Int
        // and is sent as start_at.
        startTime = (System.currentTimeMillis() / 1000).toInt()
        loadExamList()
        initListeners()
    }

    private fun loadExamList() {
        httpRequest<ExamBean>(
            this.apiStores.getExamList(sourceId, examId),
            {
                // A null response leaves the screen unchanged; a non-null one must carry a
                // non-null subject list, or the !! throws.
                if (it != null){
                    subjects.clear()
                    subjects.addAll(it.subject!!)
                    refreshProgress()
                    // The adapter is created once; later loads only notify it because it already
                    // holds the refilled subjects list.
                    if (vp_question.adapter == null){
                        // The callback ignores its arguments and recomputes the progress bar and
                        // Next state from subjects.
                        vp_question.adapter = ExamSubjectPagerAdapter(this,subjects,{
                            position,shouldNext, data ->
                            refreshProgress()
                            refreshNextButton()
                        })
                    }else{
                        vp_question.adapter!!.notifyDataSetChanged()
                    }
                }
            }
        )
    }

    private fun initListeners() {
        iv_close.setOnClickListener {
            val builder =
                AlertDialog.Builder(this)
            // With subjects loaded, the leave prompt includes the count of completed subjects;
            // before loading it omits the count.
            if (subjects.size > 0) {
                var complete = 0
                subjects.forEach {
                    if (it.is_complete) complete++
                }
                builder.setMessage("已完成${complete}道题，本次考核还未结束，是否确认离开？")
                    .setNegativeButton(
                        "继续测评",
                        null
                    )
                    .setPositiveButton("退出") { dialog, _ ->
                        dialog.dismiss()
                        finish()
                        overridePendingTransition(R.anim.anim_share_enter,R.anim.anim_share_exit)
                    }
            } else {
                builder.setMessage("本次考核还未结束，是否确认离开？")
                    .setNegativeButton(
                        "继续测评",
                        null
                    )
                    .setPositiveButton("退出") { dialog, _ ->
                        dialog.dismiss()
                        finish()
                        overridePendingTransition(R.anim.anim_share_enter,R.anim.anim_share_exit)
                    }
            }
            builder.show()
        }

        ll_last.setOnClickListener {
            // On the first page this asks for index -1, which ViewPager clamps to 0.
            vp_question.setCurrentItem(vp_question.currentItem - 1,true)
        }

        ll_next.setOnClickListener {
            // Next is ignored until the current subject is complete; on the last page (index count
            // - 1) it submits instead of paging forward.
            if (currentComplete){
                if (vp_question.currentItem == vp_question.adapter!!.count - 1){
                    submitExam()
                }else{
                    vp_question.setCurrentItem(vp_question.currentItem + 1,true)
                }
            }
        }

        vp_question.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Keeps currentComplete in step with the newly shown subject.
            override fun onPageSelected(position: Int) {
                refreshNextButton()
            }
        })
    }

    /**
     * Indexes subjects by the pager position, so it must run only after subjects is loaded and the
     * adapter is set.
     */
    internal fun refreshNextButton(){
        currentComplete = false
        if (subjects[vp_question.currentItem].is_complete){
            currentComplete = true
            tv_next.setTextColor(Color.parseColor("#FF4A4A4A"))
            iv_next.setImageResource(R.drawable.ic_selfexamine_next_active)
        }else{
            currentComplete = false
            tv_next.setTextColor(Color.parseColor("#FFCCCCCC"))
            iv_next.setImageResource(R.drawable.ic_selfexamine_next_deactivation)
        }
    }

    /**
     * Counts completed subjects and splits the bar with layout weights. Example: 3 of 10 done
     * gives left weight 3 and right weight 7, so the filled part covers 30%; 10 of 10 hides the
     * right view and left fills everything; 0 hides the foreground entirely. The label reads
     * "3/10".
     */
    private fun refreshProgress(){
        var complete = 0
        subjects.forEach {
            if (it.is_complete) complete ++
        }
        if (complete == 0){
            ll_progress_fg.visibility = View.GONE
        }else{
            ll_progress_fg.visibility = View.VISIBLE
            if (complete == subjects.size){
                val params1 = view_progress_fg_left.layoutParams as LinearLayout.LayoutParams
                params1.weight = 1f
                view_progress_fg_left.layoutParams = params1
                view_progress_fg_right.visibility = View.GONE
            }else{
                val params1 = view_progress_fg_left.layoutParams as LinearLayout.LayoutParams
                params1.weight = complete.toFloat()
                view_progress_fg_left.layoutParams = params1
                view_progress_fg_right.visibility = View.VISIBLE
                val params2 = view_progress_fg_right.layoutParams as LinearLayout.LayoutParams
                params2.weight = (subjects.size - complete).toFloat()
                view_progress_fg_right.layoutParams = params2
            }
        }
        tv_num.text = "${complete}/${subjects.size}"
    }

    /**
     * Each subject's answer is the order_ids of its checked items, joined with commas in item
     * order. For example, items 2 and 4 checked gives "2,4", and none checked gives an empty
     * string.
     */
    private fun submitExam(){
        //提交试卷接口
        DialogHelper.showLoadingDialog(this)
        //{"id":3,"source_id":2,"start_at":1541053079,"end_at":1541053134,"item":[{"order_id":1,"answer":"1"},{"order_id":2,"answer":"2,3,4"}]}
        val endTime = (System.currentTimeMillis() / 1000).toInt()
        val req = JsonObject()
        req.addProperty("id", examId)
        req.addProperty("source_id", sourceId)
        req.addProperty("start_at", startTime)
        req.addProperty("end_at", endTime)
        val item = JsonArray()
        subjects.forEach {
            val i = JsonObject()
            i.addProperty("order_id", it.order_id)
            val answer = StringBuffer()
            // Requires every subject to have a non-null item list, or the !! throws.
            it.item!!.forEach {
                if (it.is_check) {
                    if (answer.isEmpty()) answer.append(it.order_id)
                    else answer.append(",").append(it.order_id)
                }
            }
            i.addProperty("answer", answer.toString())
            item.add(i)
        }

        req.add("item",item)

        // On success, opens the result screen with the same ids and closes this one; on failure
        // only the loading dialog closes, so the user can tap Next again.
        httpRequest<Any>(
            this.apiStores.postExamine(req),
            {
                loading = false
                DialogHelper.dismissLoadingDialog()
                startActivity<SelfExamineResultActivity>("id" to examId,"source_id" to sourceId)
                finish()
            },
            {
                loading = false
                DialogHelper.dismissLoadingDialog()
            }
        )
    }

    /**
     * Static-style accessors that take the activity explicitly, so code holding an instance can
     * read the list and flag or trigger submission.
     */
    companion object {
        fun getSubjects(activity: SelfExamineActivity) = activity.subjects

        fun isCurrentComplete(activity: SelfExamineActivity) = activity.currentComplete

        fun submitExamFromOuter(activity: SelfExamineActivity) = activity.submitExam()
    }
}
