/*
 * Shows the student manual for the class_id passed in the intent, filling the join text, a WeChat
 * id and HTML content from one request. A loading dialog covers each request and is dismissed on
 * success or failure. Helper listeners handle back, share and copy, and loadAdmissionLetter is
 * left open to them to show the admission letter dialog.
 */
package com.app.chuanghehui.ui.activity

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.AdmissionLetterBean
import com.app.chuanghehui.model.StudentManualBean
import com.githang.statusbar.StatusBarCompat

class StudentManualActivity : BaseActivity() {
    /**
     * Empty until the manual loads; other classes in the module read it after binding.
     */
    internal var wechatId = ""
    /**
     * Defaults to 0 when the intent carries no class_id, and 0 is then sent to both requests.
     */
    private var classId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clears all system UI flags; -0x1 is the ARGB value 0xFFFFFFFF, an opaque white
            // status bar.
            window.decorView.systemUiVisibility = 0
            window.statusBarColor = -0x1
        }
        setContentView(R.layout.student_manual_view)
        StatusBarCompat.setStatusBarColor(this, this.resources.getColor(com.tencent.qcloud.ui.R.color.white))
        classId = intent.getIntExtra("class_id", 0)
        findViewById<Toolbar>(R.id.toolBar)?.setNavigationOnClickListener(StudentManualFinishClickListener(this))
        findViewById<TextView>(R.id.tvShare)?.setOnClickListener(StudentManualClickListener(this))
        findViewById<TextView>(R.id.toolbarTitleTv)?.text = "学员手册"
        findViewById<TextView>(R.id.tv_copy).setOnClickListener(CopyQrCodeClickListener(this))
        loadStudentManual()
    }

    internal fun loadAdmissionLetter() {
        DialogHelper.showLoadingDialog(this)
        httpRequest(apiStores.getAdmissionLetter(classId),
                { admissionData: AdmissionLetterBean? ->
                    DialogHelper.dismissLoadingDialog()
                    // The loading dialog is closed before the letter dialog opens, so the two
                    // never overlap.
                    DialogHelper.showAdmissionLetterDialog(this, admissionData!!.userName, admissionData.planName, admissionData.date, admissionData.url, admissionData.schoolName, AdmissionLetterCallback2(this, admissionData))
                }, {
            DialogHelper.dismissLoadingDialog()
        })
    }

    private fun loadStudentManual() {
        DialogHelper.showLoadingDialog(this)
        httpRequest(apiStores.getStudentManual(classId),
                { operaHead: StudentManualBean? ->
                    DialogHelper.dismissLoadingDialog()
                    bindStudentManual(operaHead)
                }, {
            DialogHelper.dismissLoadingDialog()
        })
    }

    private fun bindStudentManual(manualBean: StudentManualBean?) {
        findViewById<TextView>(R.id.tv_join_desc).text = manualBean!!.join_desc
        wechatId = manualBean.wechat
        // Null content leaves the text view as laid out; otherwise the HTML is rendered as styled
        // text.
        if (manualBean.content != null) findViewById<TextView>(R.id.tv_Text).text = Html.fromHtml(manualBean.content)
    }
}
