/*
 * Shows the signed-in user's certificates: a request fills a shared store, and a RecyclerView
 * adapter draws from that store. Each certificate group's item list gets a blank entry inserted
 * after every type 2 item before display. Tapping an item marks it checked locally, then fetches
 * either a course-completion certificate (type 1) or a graduation certificate (type 2) and opens a
 * preview dialog. Confirming the preview logs a share event and opens the full certificate dialog
 * with a share callback. An empty response shows the empty layout instead of the list.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.adapter.CertificateListAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.CertificateListBean
import com.app.chuanghehui.model.CompleteClassCertificateBean
import com.app.chuanghehui.model.GraduationCertificateBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.activity.PlanClassLessonV2Activity
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_my_certificate.*
import org.jetbrains.anko.startActivity

class MyCertificateActivity : BaseActivity() {
    /**
     * Built on the first initView call and reused afterwards; the item-click lambdas dereference
     * it, and they only run after it has been assigned.
     */
    private var adapter: CertificateListAdapter? = null

    /**
     * Process-wide singleton. getCertificates returns the same mutable list each time, so the
     * adapter, which is given this instance, sees the clearing and refilling done in initData.
     */
    object CertificateStore{
        private var certificates = arrayListOf<CertificateListBean>()

        fun getCertificates(): ArrayList<CertificateListBean> {
            return certificates
        }
    }

    override fun initToolBar(toolbar: Toolbar?, tvTitle: TextView?, tvLeft: TextView?, tvRight: ImageView?) {
        super.initToolBar(toolbar, tvTitle, tvLeft, tvRight)
        tvTitle?.text = "我的证书"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initData, because the request callbacks change the ll_empty and
        // rl_content views from this layout.
        setContentViewWithToolBar(R.layout.activity_my_certificate)


        initData()

        tv_to_learn.setOnClickListener(CourseSignUpClickListener(this))

    }

    private fun initData() {
        httpRequest(getApiStores().getMyCertificateList(), {


                  if(it!!.isNotEmpty()){
                      ll_empty.visibility=View.GONE
                      rl_content.visibility=View.VISIBLE
                      // Cleared before refilling so that a repeated load does not duplicate
                      // groups.
                      CertificateStore.getCertificates().clear()
                      it.forEach {
                          // Example: a group list [type 1, type 2, type 1] becomes [type 1, type
                          // 2, blank, type 1].
                          val listTemp= arrayListOf<CertificateListBean.ListData>()
                        it.list.forEach {
                            listTemp.add(it)
                            // an empty entry follows each type 2 certificate
                            if (it.type==2){
                                Logger.d("LCCCC",it.toString())
                                listTemp.add(CertificateListBean.ListData())
                            }
                           }
                        // Contents are swapped in place, so the group keeps the same list object.
                        it.list.clear()
                          it.list.addAll(listTemp)
                      CertificateStore.getCertificates().add(it)
                      }
                      Logger.d("LCCCC",CertificateStore.getCertificates().toString())
                      initView()
                  }else{
                      ll_empty.visibility=View.VISIBLE
                      rl_content.visibility=View.GONE
                  }

                })
    }

    private fun initView() {
        // The first call creates the adapter. Later calls hand the refreshed store to setData
        // instead of replacing the adapter.
        if (mRecyclerView.adapter==null){
            // Three callbacks are passed: a group click that only logs, an item click, and a group
            // action that opens PlanClassLessonV2Activity for the group's class_id.
            adapter=CertificateListAdapter(this,CertificateStore.getCertificates(),{
                data:CertificateListBean,position ->
                Logger.d("TAG",data.toString()+position)
            },{
                // position indexes the group in the store and inner indexes the item inside that
                // group's padded list. Any type other than 1 or 2 does nothing.
                data:CertificateListBean.ListData,position:Int,inner ->
                when(data.type){
                    1 ->{
                        Logger.d("TAG1",data.toString()+position+"inner:"+inner)
                        // has_check is set and the list redrawn before the certificate request
                        // starts, so the item shows as checked even if the request fails.
                        CertificateStore.getCertificates()[position].list[inner].has_check = 1
                        adapter!!.notifyDataSetChanged()
                        showCompleteClassCertificate(data)
                    }
                    2 ->{
                        Logger.d("TAG2",data.toString()+inner)
                        CertificateStore.getCertificates()[position].list[inner].has_check = 1
                        adapter!!.notifyDataSetChanged()
                        ToShowGraduateCertification(data)
                    }
                }
            },{
                data:CertificateListBean,position ->
                Logger.d("TAGEmpty",data.toString()+position)
                startActivity<PlanClassLessonV2Activity>("class_id" to data.class_id)
            })
            mRecyclerView.adapter=adapter
        }else{
            adapter!!.setData(CertificateStore.getCertificates())
        }

    }

    private fun showCompleteClassCertificate(data: CertificateListBean.ListData) {
        DialogHelper.showLoadingDialog(this)
        // The loading dialog is dismissed in both the success callback and the failure callback.
        // Confirming the preview opens the full certificate dialog.
        httpRequest(getApiStores().getCompleteClassCertificate(data.class_id,data.id,data.type), { bean ->
                    DialogHelper.dismissLoadingDialog()
                    DialogHelper.showCompleteDialog(this,bean!!.info.student_name,bean.info.name,bean.info.has_course_at,bean.info.url, bean.info.score,  bean.info.signature,{
                        showCompleteClassCertificateDialog(bean)
                    })
                }, { DialogHelper.dismissLoadingDialog() })
    }

    private fun ToShowGraduateCertification(data: CertificateListBean.ListData) {
        DialogHelper.showLoadingDialog(this)
        // The second argument is always 1 here.
        httpRequest(getApiStores().getGraduationCertificate(data.class_id,1), { bean ->
                    DialogHelper.dismissLoadingDialog()
                    // An is_graduate_new of 0 selects the confirm-style preview, and any other
                    // value selects the simple one. Both lead to showGraduateCertificate.
                    if (bean!!.is_graduate_new==0){
                        DialogHelper.showConfirmDialog(this,bean.graduateInfo.userName,bean.graduateInfo.planName,bean.graduateInfo.date,bean.graduateInfo.url,{
                            showGraduateCertificate(bean)
                        })
                    }else{
                        Logger.d("TAG","isshow1")
                        DialogHelper.showCourseSimpleDialog(this,bean.graduateInfo.userName,bean.graduateInfo.planName,bean.graduateInfo.date,bean.graduateInfo.url,{
                            showGraduateCertificate(bean)
                        })
                    }
                }, { DialogHelper.dismissLoadingDialog() })
    }

    /**
     * Reached from the completion preview's callback. It reports a share-tracking event built from
     * the certificate's school and plan fields, then shows the full dialog with a share callback
     * bound to this bean.
     */
    internal fun showCompleteClassCertificateDialog(it: CompleteClassCertificateBean) {
        //转发来源埋点
        EventTracker2.reportProjectCourseShare("结课证书",ItemData(it.info.id.toString(),it.info.name,it.info.share_school_id,it.info.share_school_name,it.info!!.share_plan_id,it.info!!.share_plan_title))
        DialogHelper.showCompleteCertDialog(this,it!!.info.student_name,it.info.name,it.info.has_course_at,it.info.url, it.info.score,it.info.signature, it.info.bottom_title,CertificateShareCallback(this,it))
    }
    /**
     * Mirrors the completion path for graduation certificates. The tracking item has no id or
     * name, only the school and plan fields.
     */
    private fun showGraduateCertificate(it: GraduationCertificateBean) {
        //转发来源埋点
        EventTracker2.reportProjectCourseShare("毕业证书",ItemData(null,null,it.graduateInfo.school_id,it.graduateInfo.school_name,it.graduateInfo!!.plan_id,it.graduateInfo!!.plan_title))
        DialogHelper.showGraduationCertDialog(this,it!!.graduateInfo.userName,it.graduateInfo.planName,it.graduateInfo.date,it.graduateInfo.url, GraduationCertificateShareCallback(this,it))
    }
}
