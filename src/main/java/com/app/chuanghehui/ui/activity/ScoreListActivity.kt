package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.ScoreListAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.CompleteClassCertificateBean
import com.app.chuanghehui.model.GraduationCertificateBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.ScoreListBean
import kotlinx.android.synthetic.main.activity_score_list.*

/**
 * 成绩单：各模块成绩、结课证书与毕业证书
 */
class ScoreListActivity : BaseActivity() {

    private var classId = 0
    private val scoreList = ArrayList<ScoreListBean.Lists>()
    private var adapter: ScoreListAdapter? = null

    companion object {
        fun showGraduateCertificateFor(activity: ScoreListActivity, certificate: GraduationCertificateBean) {
            activity.showGraduateCertificate(certificate)
        }

        fun toShowGraduateCertificationFor(activity: ScoreListActivity) {
            activity.toShowGraduateCertification()
        }
    }

    override fun initToolBar(toolbar: Toolbar?, tvTitle: TextView?, tvLeft: TextView?, tvRight: ImageView?) {
        super.initToolBar(toolbar, tvTitle, tvLeft, tvRight)
        tvTitle?.text = "成绩单"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_score_list)
        classId = intent.getIntExtra("class_id", 0)
        rv_score_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        loadScoreList()
    }

    private fun loadScoreList() {
        DialogHelper.showLoadingDialog(this)
        httpRequest(getApiStores().getScoreList(classId), { bean ->
            DialogHelper.dismissLoadingDialog()
            if (bean != null) {
                tv_student_name.text = bean.classInfo.student_name
                tv_score_desc.text = bean.classInfo.score_desc
                tv_reward_desc.text = bean.classInfo.reward_desc
                tv_graduation_certificate.setOnClickListener(ScoreListRoleClickListener(this, bean))
                scoreList.clear()
                scoreList.addAll(bean.list)
                if (adapter == null) {
                    adapter = ScoreListAdapter(this, scoreList, { _, _ -> }, { item, _ ->
                        showCompleteClassCertificate(item)
                    }, { _, _ ->
                        DialogHelper.showTwoButtonDialog(this, "成绩规则", bean.classInfo.score_desc, null, "知道了", NoOpCallback(), true)
                    })
                    rv_score_list.adapter = adapter
                } else {
                    adapter!!.setData(scoreList)
                }
            }
        }, { DialogHelper.dismissLoadingDialog() })
    }

    private fun showCompleteClassCertificate(item: ScoreListBean.Lists) {
        DialogHelper.showLoadingDialog(this)
        httpRequest(getApiStores().getCompleteClassCertificate(classId, item.id, 1), { bean ->
            DialogHelper.dismissLoadingDialog()
            if (bean != null) {
                showCompleteClassCertificateDialog(bean)
            }
        }, { DialogHelper.dismissLoadingDialog() })
    }

    private fun showCompleteClassCertificateDialog(it: CompleteClassCertificateBean) {
        //转发来源埋点
        EventTracker2.reportProjectCourseShare("结课证书", ItemData(it.info.id.toString(), it.info.name, it.info.share_school_id, it.info.share_school_name, it.info.share_plan_id, it.info.share_plan_title))
        DialogHelper.showCompleteCertDialog(this, it.info.student_name, it.info.name, it.info.has_course_at, it.info.url, it.info.score, it.info.signature, it.info.bottom_title, CompleteClassCertificateCallback(this, it))
    }

    internal fun toShowGraduateCertification() {
        DialogHelper.showLoadingDialog(this)
        httpRequest(getApiStores().getGraduationCertificate(classId, 1), { bean ->
            DialogHelper.dismissLoadingDialog()
            if (bean != null) {
                if (bean.is_graduate_new == 0) {
                    DialogHelper.showConfirmDialog(this, bean.graduateInfo.userName, bean.graduateInfo.planName, bean.graduateInfo.date, bean.graduateInfo.url, {
                        showGraduateCertificate(bean)
                    })
                } else {
                    DialogHelper.showCourseSimpleDialog(this, bean.graduateInfo.userName, bean.graduateInfo.planName, bean.graduateInfo.date, bean.graduateInfo.url, {
                        showGraduateCertificate(bean)
                    })
                }
            }
        }, { DialogHelper.dismissLoadingDialog() })
    }

    internal fun showGraduateCertificate(it: GraduationCertificateBean) {
        //转发来源埋点
        EventTracker2.reportProjectCourseShare("毕业证书", ItemData(null, null, it.graduateInfo.school_id, it.graduateInfo.school_name, it.graduateInfo.plan_id, it.graduateInfo.plan_title))
        DialogHelper.showGraduationCertDialog(this, it.graduateInfo.userName, it.graduateInfo.planName, it.graduateInfo.date, it.graduateInfo.url, GraduationCertificateCallback(this, it))
    }
}
