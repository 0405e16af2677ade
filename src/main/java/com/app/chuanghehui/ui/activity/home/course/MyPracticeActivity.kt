/*
 * Lets a user write a practice answer for a class and save it as a draft or submit it. onCreate
 * reads the ids and earlier text from the intent and fills the edit box; listener classes call
 * back into updateCount, sendData and confirmExit. The edited flag is cleared after each
 * successful save and decides whether a draft may be saved and whether leaving asks first.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.ui.view.ExitRemarkDialog
import kotlinx.android.synthetic.main.activity_my_practice.*

class MyPracticeActivity : BaseActivity() {

    // Cleared after each successful request; while it is false, draft saves are refused and
    // leaving skips the confirmation dialog.
    var edited: Boolean = false
        set(value) {
            field = value

        }

    // Empty means nothing has been saved yet, so sendData creates a new exercise instead of
    // updating this id.
    var exerciseId: String = ""
        private set
    private var content: String = ""
    var subjectId: String = ""
        private set
    var classId: String = ""
        private set
    private var className: String = ""


    // Set by updateCount: true whenever the text has at least one character.
    internal var canSubmit = false
    // Used only by the counter; sendData compares against the literal 800, so both must agree.
    private val maxLength = 800 //最大字符个数
    private var dialog: ExitRemarkDialog? = null
    // Title bar height, passed as the offset to AppUtils.showToastWithOffset for validation
    // messages.
    internal var titleHeight = 0

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back event, not auto-repeats, calls confirmExit; super.onKeyDown is not
        // called for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            confirmExit()
        }
        return false
    }

    /**
     * 退出二次确认
     */
    internal fun confirmExit() {
        val content = myEdit.text.toString()
        // Empty text exits at once, even if edited is true.
        if (edited && content.isNotEmpty())
            showConfirmDialog("确定退出练习？", "有部分编辑的内容尚未保存", ReleaseExerciseCallback(this, content))
        else {
            // Result code 10002 is set only on this direct exit path.
            setResult(10002)
            finish()
        }
    }

    private fun showConfirmDialog(title: String, msg: String, callback: ResultCallback) {
        // Any dialog still showing is dismissed and replaced, so only one confirmation is open at
        // a time.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
        dialog = ExitRemarkDialog(this, com.app.chuanghehui.model.ExitRemarkBean(title, msg), callback)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_practice)
        setStatusBarColor()
        exerciseId = intent.getStringExtra("exercise_id")
        content = intent.getStringExtra("content")
        subjectId = intent.getStringExtra("subject_id")
        classId = intent.getStringExtra("class_id")
        className = intent.getStringExtra("class_content")
        // The counter starts from the length of the passed-in text, before initView places that
        // text in the box.
        updateCount(content.length)

        initView()
        initListener()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        //获取标题栏的高度
        titleCl.apply {
            // Read here because views have no height before layout; it is read again on every
            // focus change.
            titleHeight = height
        }
    }

    private fun initListener() {
        cancelTv?.setOnClickListener(MyPracticeClickListener(this))
        //编辑框
        myEdit.setOnTouchListener(EditTouchListener)
        myEdit?.addTextChangedListener(PracticeTextWatcher(this))
        submitTV?.setOnClickListener(PracticeCheckedClickListener(this))
        saveDraft?.setOnClickListener(PracticeUncheckedClickListener(this))
    }

    private fun initView() {
        myEdit?.setText(content)
        myEdit.requestFocus()
        myEdit.setSelection(content.length)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager //本地输入法utils
        imm.showSoftInput(myEdit, 1)
        tvClassName.text = className
    }

    /***
     * 更新展示的字数
     */
    internal fun updateCount(size: Int) {
        // Any nonempty text colors the submit button and shows the draft button, even below the
        // 20-character minimum that sendData enforces.
        if (size > 0) {
            canSubmit = true
            submitTV.setTextColor(Color.parseColor("#B39761"))
            saveDraft.visibility = View.VISIBLE
        } else {
            canSubmit = false
            submitTV.setTextColor(Color.parseColor("#B2B2B2"))
            saveDraft.visibility = View.GONE
        }
        if (size > maxLength) {
            // Only the count before the slash turns red: for 812 the span covers indexes 0 to 3 of
            // "812/800字".
            val value = SpannableString("$size/" + maxLength + "字")
            value.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")), 0, size.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            textNum?.text = value
        } else {
            textNum?.text = "$size" + "/" + maxLength + "字"
        }
    }

    /**
     * 0保存草稿，1正式提交
     */
    internal fun sendData(type: Int) {
        Log.e("TAG", "class_id" + classId.toString())
        val contentStr = myEdit?.text!!.toString()
        // Empty text blocks only a submit, as does text under 20 characters; a draft still goes on
        // to the edited check.
        if (contentStr.isEmpty()) {
            when (type) {
                0 -> AppUtils.showToastWithOffset(applicationContext, "保存内容不能为空", titleHeight, null)
                1 -> {
                    AppUtils.showToastWithOffset(applicationContext, "需要超过20字才能提交哦", titleHeight, null)
                    return
                }
            }
        } else if (contentStr.length < 20) {
            when (type) {
                1 -> {
                    AppUtils.showToastWithOffset(applicationContext, "需要超过20字才能提交哦", titleHeight, null)
                    return
                }
            }
        } else if (contentStr.length > 800) {
            when (type) {
                0 -> AppUtils.showToastWithOffset(applicationContext, "语言简练更锻炼逻辑，精简一下字数吧", titleHeight, null)
                1 -> AppUtils.showToastWithOffset(applicationContext, "语言简练更锻炼逻辑，精简一下字数吧", titleHeight, null)
            }
            return
        }
        // A draft is sent only if the text changed since the last successful save.
        if (!edited && type == 0) {
            showToast("内容没有修改，不能保存")
            return
        }
        DialogHelper.showLoadingDialog(this)

        // Both branches send the same fields: a map posted to create the exercise, or the existing
        // id plus the fields to update it.
        if (exerciseId.isEmpty()) {
            val requestData = mutableMapOf<String, String>()
            requestData["class_id"] = classId
            requestData["subject_id"] = subjectId
            requestData["content"] = contentStr
            requestData["type"] = type.toString()
            httpRequest(apiStores.getReleaseExercises(requestData), success = {    //接收处理成功结果
                DialogHelper.dismissLoadingDialog()
                when (type) {
                    0 -> {
                        showToast("保存草稿成功")
                    }
                    1 -> {
                        showToast("提交成功")
                        // Only a successful submit closes the screen; a saved draft keeps the
                        // editor open.
                        finish()
                    }
                }
                edited = false
            }, error = {                                        //接收处理失败结果
                DialogHelper.dismissLoadingDialog()
            })
        } else {
            // On error only the loading dialog is closed; edited stays as it was, so leaving still
            // asks first.
            httpRequest(apiStores.updateReleaseExercises(exerciseId, classId, subjectId, contentStr, type.toString()), success = {    //接收处理成功结果
                DialogHelper.dismissLoadingDialog()
                when (type) {
                    0 -> {
                        showToast("保存草稿成功")
                    }
                    1 -> {
                        showToast("提交成功")
                        finish()
                    }
                }
                edited = false
            }, error = {                                        //接收处理失败结果
                DialogHelper.dismissLoadingDialog()
            })
        }
    }

    private fun showToast(msg: String) {
        // A centered custom toast built from toast_custom, separate from the offset validation
        // toasts sent through AppUtils.
        val layout = layoutInflater.inflate(R.layout.toast_custom, null)
        val msgTv: TextView = layout.findViewById(R.id.tvMsg)
        msgTv.text = msg
        val toast = Toast(this)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()
    }

}
