/*
 * Shows a course's case analysis. It fetches the case on every resume, using the course, type and
 * class ids that onViewCreated reads from the arguments, then fills the score views, a WebView and
 * the description texts. onViewCreated must run before onResume so the ids are set; otherwise they
 * stay at 0, 1 and 0. The WebView client and both click listeners are given this fragment, so they
 * can reach its members such as copyToClipboard.
 */
package com.app.chuanghehui.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.loadWithCss
import com.app.chuanghehui.model.CaseAnalsisBean
import kotlinx.android.synthetic.main.fragment_case_analysis.*

class CaseAnalysisFragment : BaseFragment() {

    private var courseId: Int = 0
    private var type: Int = 1
    private var classId: Int = 0
    internal var caseAnalysis: CaseAnalsisBean? = null
    var loadEnabled = true

    internal fun findCachedView(id: Int): View? = view?.findViewById(id)
    private var isMember = false

    private fun loadCase() {
        DialogHelper.showLoadingDialog(requireActivity())
        // The dialog is dismissed on both paths. On success the response is asserted non-null and
        // replaces any earlier caseAnalysis before the views are rebound.
        httpRequest(api.getCaseAnalsis(courseId, type, classId), {
            DialogHelper.dismissLoadingDialog()
            caseAnalysis = it!!
            bindCaseViews()
        }, {
            DialogHelper.dismissLoadingDialog()
        })
    }

    /**
     * 绑定案例数据到视图
     */
    private fun bindCaseViews() {
        caseAnalysis?.let {
            // Only an is_score of exactly 1 shows the score block and hides the icon. Any other
            // value hides the score block and shows the icon.
            if (it.is_score == 1) {
                tv_group_score.visibility = View.VISIBLE
                rl_score_case.visibility = View.VISIBLE
                tv_title_case.visibility = View.VISIBLE
                tv_score.text = it.score.toString()
                // The thresholds are checked from the top down. A score of 75 fails 90, passes 60
                // and gets the middle hint, while 59 falls through to the last hint.
                when {
                    it.score >= 90 -> tv_score_hint.text = "学霸，请收下我的膝盖！"
                    it.score >= 60 -> tv_score_hint.text = "知识掌握的不错，继续加油！"
                    else -> tv_score_hint.text = "还需要继续努力呀！"
                }
                iv_icon_case.visibility = View.GONE
            } else {
                tv_group_score.visibility = View.GONE
                rl_score_case.visibility = View.GONE
                tv_title_case.visibility = View.GONE
                iv_icon_case.visibility = View.VISIBLE
            }

            setupWebView()
            // A colour of 0 is fully transparent, so the layout behind the WebView shows through.
            wv_case.setBackgroundColor(0)
            wv_case.loadWithCss(it.content)
            tv_method.text = it.classInfo.submit_desc
            tv_class.text = it.classInfo.join_desc
        }
    }

    /**
     * 设置WebView配置
     */
    private fun setupWebView() {
        wv_case?.webViewClient = WebCaseViewClient(this)
    }

    /**
     * 绑定点击监听器
     */
    private fun bindClickListeners() {
        tv_copy.setOnClickListener(WechatCopyClickListener(this))
        ll_open.setOnClickListener(CaseOpenClickListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_case_analysis, container, false)

    override fun onResume() {
        super.onResume()
        // Any is_member value other than "0" counts as membership. It is read again before each
        // load.
        isMember = !UserController.getUserInfo().user.is_member.equals("0")
        loadCase()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        noContentTV.text = "案例分析即将上线"
        noContent.visibility = View.GONE
        bindClickListeners()
    }

    fun readArguments() {
        arguments?.let {
            // When arguments exist but a key is missing, getInt returns 0, which overrides type's
            // initial value of 1.
            courseId = it.getInt("course_ID")
            type = it.getInt("type")
            classId = it.getInt("class_id")
        }
    }

    /**
     * 复制内容到剪贴板
     */
    internal fun copyToClipboard(text: String) {
        activity?.let {
            val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "Label" is only the clip's description. The copied content is the text argument.
            val clip = ClipData.newPlainText("Label", text)
            clipboard.setPrimaryClip(clip)
            AppUtils.showActivityIconToast(it, "复制成功", null)
        }
    }
}
