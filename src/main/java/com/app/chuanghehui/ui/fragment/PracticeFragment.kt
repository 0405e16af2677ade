/*
 * Shows a course's practice subject and self-test entry. Course, type and class ids are read from
 * the arguments in onViewCreated, and both are reloaded on every onResume. loadExam and
 * loadSubject are separate requests: each stores its result in exam or subject, then looks at both
 * fields to decide whether to show the empty-content view. A loaded subject fills the header
 * through updateSubjectView and then runs the list task held in page. Listener classes built with
 * this fragment read or set its public fields, such as type, isBuy, subject and loading.
 */
package com.app.chuanghehui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.ExerciseListAdapter
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ExBean
import com.app.chuanghehui.model.ExercisesBean
import com.app.chuanghehui.model.SubjectBean
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.fragment_course_practice.*

class PracticeFragment : BaseFragment(){
    // Defaults to 1, but readArguments overwrites it with getInt, which gives 0 when the key is
    // missing from a non-null bundle.
    var type = 1
        private set
    var exam : ExBean? = null
    var subject: SubjectBean? = null
    var subjectId = 0
    // PracticeClickListener sets this to true just before it opens MyPracticeActivity.
    var loading = false
    // loadSubject's success path and enablePage call execute on this, so both need initPage to
    // have run first.
    internal lateinit var page: RetryTask
    internal var adapter:ExerciseListAdapter? =null
    var courseId = 0
        private set
    var classId = 0
        private set
    var isBuy = false
    
    // Shared for the whole process: getExercises returns the same mutable list every time, so its
    // contents outlive any single fragment.
    object ExerciseCache {
            private val exercises = ArrayList<ExercisesBean.Data>()
            fun getExercises() = exercises
        }
    
    // The error callback is empty, so a failed request leaves the views as they were.
    private fun loadExam(){
        httpRequest(
            api.getExam(
                courseId, type, classId
            ),{ bean ->
                exam = bean
                // This check reads subject as it is right now. loadSubject runs in parallel, so
                // subject may still hold the value from an earlier resume or may not be loaded
                // yet.
                if(exam == null && subject == null) {
                    noContent.visibility = View.VISIBLE
                    return@httpRequest
                }

                noContent.visibility = View.GONE
                if (exam!=null){
                    ll_self_examine.visibility = View.VISIBLE
                    // has_answer decides whether the test button offers the results or the start
                    // of the test.
                    if (exam!!.has_answer) {
                        tv_self_hint.text = "恭喜你，已完成测试"
                        tv_self_examine.text = "查看成绩"
                    } else {
                        tv_self_hint.text = "检验一下学习效果吧～"
                        tv_self_examine.text = "开始测试"
                    }
                }else
                    ll_self_examine.visibility = View.GONE
            },{}
        )
    }
    
    
    
    private fun loadSubject() {
        DialogHelper.showLoadingDialog(requireActivity())
        httpRequest (
            api.getSubject(courseId, type, classId),
            {bean ->
                if( activity == null || requireActivity().isDestroyed) {
                    return@httpRequest
                }
                subject = bean
                DialogHelper.dismissLoadingDialog()
                if(subject == null && exam == null) {
                    noContent.visibility = View.VISIBLE
                    return@httpRequest
                }

                noContent.visibility = View.GONE

                if (subject==null){
                    rl_practice.visibility = View.GONE
                    ll_practice_head.visibility = View.GONE
                }else{
                    rl_practice.visibility = View.VISIBLE
                    ll_practice_head.visibility = View.VISIBLE
                    // bean is the same object as subject here, so the non-null assertion holds.
                    subjectId = bean!!.id
                    updateSubjectView()
                    // The exercise list runs only when a subject exists; without one, the practice
                    // section stays hidden.
                    page.execute(true)
                }

            },{
                DialogHelper.dismissLoadingDialog()
            }
        )
    }
    private fun initPage(){
                                                                                               
    page = ExerciseListPresenter(this )

    }
    internal fun enablePage(){
        page.execute(true)
    }
    
    private fun bindListeners() {
        scrollview.setOnScrollChangeListener (PracticeScrollListener(this))
        refreshLayoutSR?.setOnRefreshListener (ExerciseRefreshListener(this))
        purchasedRecy.setOnTouchListener(ExerciseTouchListener(this))
        tv_self_examine.setOnClickListener(SelfExamClickListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_course_practice, container, false)
    }
    
    override fun onResume() {
        super.onResume()
        loadExam()
        loadSubject()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must be read before any listener or request uses courseId, type, classId
        // or isBuy.
        readArguments()

        noContentTV.text = "刻意练习即将上线"
        
        bindListeners()
        // onViewCreated comes before onResume, so page is set before loadSubject can use it.
        initPage()
    }

    private fun updateSubjectView() {
        if (null == subject) {
            return
        }
        llChange.visibility = View.VISIBLE
        tvClassName.text = subject?.subject

        // answer_count picks which sentence is shown, and partaker_count supplies the number.
        if (subject!!.answer_count>0){
        tv_people_count.text = "已有${subject?.partaker_count}位同学参与"
        }
        else
            tv_people_count.text = "做第一个发布想法的人"
        // exercise_status 0 hides the see-all row and 1 shows it; any other value leaves the
        // visibility and labels unchanged. In both known states, a nonzero draft_status selects
        // the label that PracticeClickListener checks to resume a draft.
        when(subject!!.exercise_status) {
            0 -> {
                ll_see_all.visibility = View.GONE
                if (subject!!.draft_status==0){
                    beginPractice.text = "开始练习"
                    tv_practice.text = "开始练习"
                }else {
                    beginPractice.text = "继续练习"
                    tv_practice.text = "继续练习"
                }
            }
            1 -> {
                ll_see_all.visibility = View.VISIBLE
                if (subject!!.draft_status==0) {
                    beginPractice.text = "新的想法"
                    tv_practice.text = "新的想法"
                }
                else {
                    beginPractice.text = "继续练习"
                    tv_practice.text = "继续练习"
                }
            }
            else -> {
            }
        }

        // The avatars are cleared first because this runs after every subject load and would
        // otherwise pile up.
        pl_avatar.removeAllViews()
        val list = subject!!.partakerList
        if (list != null) {
            if (list.isNotEmpty()) {
                for (item in list) {
                    // Inflating with attachToRoot false gives the view pl_avatar's layout params,
                    // and it is added by hand below.
                    val imageView= LayoutInflater.from(requireActivity()).inflate(R.layout.ui_avatar_item, pl_avatar, false) as CircleImageView
                    Glide.with(requireActivity()).load(item.avatar).apply(
                        RequestOptions.circleCropTransform()
                            .error(R.drawable.no_more_practice)).into(imageView)
                    pl_avatar.addView(imageView)
                }
            }
        }
        // Fresh listener instances bound to this fragment are attached on every update.
        ll_see_all.setOnClickListener(MyPracticeClickListener2(this))

        beginPractice.setOnClickListener(PracticeClickListener(this))
        tv_practice.setOnClickListener(PracticeClickListener(this))

    }
    
    fun readArguments(){
        arguments?.run {
            // getInt gives 0 for a missing key, so an absent course_ID leaves courseId at 0.
            courseId = getInt("course_ID")
            type = getInt("type")
            classId = getInt("class_id")
            isBuy = getBoolean("isBuy",false)
        }
    }
    
}
