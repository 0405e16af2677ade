/*
 * Shows a graduation certificate for the class id carried in the intent. onCreate reads the
 * extras, starts the request and wires the share text view to GraduateCertificationClickListener.
 * The success callback fills userName, planName, url, date and the public certificate, then sets
 * the three text views. showCertificate reads those same fields, so it only shows real content
 * after the request has succeeded.
 */
package com.app.chuanghehui.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.GraduationCertificateBean
import com.app.chuanghehui.model.ItemData

class GraduateCertificationDetailActivity : BaseActivity() {
    private var classId = 0
    private var type = 0


    private var userName=""
    /**
     * The certificate is readable from outside but set only by the request callback, and it stays
     * null until that callback runs.
     */
    var certificate: GraduationCertificateBean?=null
        private set
    private var planName=""
    private var date=""
    private var url=""

    private fun initData(){
        DialogHelper.showLoadingDialog(this)
        httpRequest(apiStores.getGraduationCertificate(classId,1),{
                // The it!! throws if the callback is handed a null certificate.
                userName = it!!.graduateInfo.userName
                certificate = it
                planName = it.graduateInfo.planName
                url = it.graduateInfo.url
                date = it.graduateInfo.date
                findViewById<TextView>(R.id.tv_name).text = userName
                findViewById<TextView>(R.id.tv_course).text = "by $planName"
                findViewById<TextView>(R.id.tv_date).text = "Given at Shanghai on $date"

                // When is_graduate_new is 0, a confirm dialog opens at once, and its
                // CertificateCallback holds the loaded bean.
                if (it.is_graduate_new == 0) {
                    DialogHelper.showConfirmDialog(this@GraduateCertificationDetailActivity, userName, planName, date, url, CertificateCallback(this@GraduateCertificationDetailActivity,it))
                }
            },
            { DialogHelper.dismissLoadingDialog()})

    }

    override fun initToolBar(toolbar: Toolbar?, defaultTitle: TextView?, rightTitle: TextView?, gotoIV: ImageView?) {
        super.initToolBar(toolbar, defaultTitle, rightTitle, gotoIV)
        defaultTitle?.text = "证书"
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_graduate_certification_detail)
        // A missing extra leaves both classId and type at 0, and that 0 is what the certificate
        // request is sent with.
        classId = intent.getIntExtra("class_id",0)
        type = intent.getIntExtra("type",0)
        initData()
        findViewById<TextView>(R.id.tv_share).setOnClickListener(GraduateCertificationClickListener(this))
    }

    /**
     * Nothing happens for a null certificate. Otherwise a share event is reported with the school
     * and plan ids and names, and the certificate dialog opens with a BitmapShareCallback.
     */
    internal fun showCertificate(certificate: GraduationCertificateBean?) {
        if (certificate != null) {
            EventTracker2.reportProjectCourseShare("毕业证书", ItemData(null, null, certificate.graduateInfo.school_id, certificate.graduateInfo.school_name, certificate.graduateInfo!!.plan_id, certificate.graduateInfo!!.plan_title, null))
            DialogHelper.showGraduationCertDialog(this, userName, planName, date, url, BitmapShareCallback(certificate,this@GraduateCertificationDetailActivity))
        }
    }
}
