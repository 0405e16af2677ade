/*
 * A feedback dialog that keeps a draft of its text. When it is created, it fills the input from
 * the shared-preferences key "EditReport". In onStop it writes the current text back under that
 * key, so the draft returns the next time the dialog opens. The text watcher, the submit listener
 * and the dismiss listeners each receive this dialog instance. The callback field is internal,
 * which lets those listener classes in the same module read it.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ActionCallback
import com.app.chuanghehui.commom.utils.getStringFromLocalSharedPreferences
import com.app.chuanghehui.commom.utils.saveString2LocalSharedPreferences

class ReportDialog(mContext: Context, themeResId: Int, callback: ActionCallback) : Dialog(mContext, themeResId) {
    private val context = mContext
    internal val callback=callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_report)
        //初始化界面数据
        initViews()
        //设置整个布局点击
        setupWholeClick()
        //显示键盘
        val editText = findViewById<EditText>(R.id.et_report)
        // This runs after initViews, so the restored draft is already in the field when it takes
        // focus and the keyboard opens.
        showKeyboard(editText)
    }

    /**
     * 当整个界面不可见的时候 （可以是弹框消失，也可以是跳转到别的页面）。先把输入框的内容缓存下来，
     * 下次打开弹框直接回填到输入框
     */
    override fun onStop() {
        super.onStop()
        // onStop also runs when another screen covers the dialog, so the draft is saved even
        // without a dismiss.
        context.saveString2LocalSharedPreferences("EditReport", findViewById<EditText>(R.id.et_report)
                .text.toString())

    }

    /**
     * 设置整个布局点击
     */
    private fun setupWholeClick() {
        val llAll = findViewById<ConstraintLayout>(R.id.clWhole)
        // The whole-layout click is handed to DismissClickListener5, which receives this dialog.
        llAll.setOnClickListener(DismissClickListener5(this@ReportDialog))
    }
    private fun initViews(){
        //默认数据(如果缓存里面有的话)
        val cacheStr = context.getStringFromLocalSharedPreferences("EditReport")
        findViewById<EditText>(R.id.et_report).setText(""+cacheStr)
        // Only a non-null, non-empty cached draft enables the confirm button and gives it the
        // progress_service background; otherwise the button keeps its layout state.
        if(cacheStr!=null&&cacheStr.isNotEmpty()){
            val confirmTv = findViewById<TextView>(R.id.tv_confirm)
            confirmTv.background = context.resources.getDrawable(R.drawable.progress_service)
            findViewById<TextView>(R.id.tv_confirm).isEnabled = true

        }

        //输入框文字变化监听
        findViewById<EditText>(R.id.et_report).addTextChangedListener(ConfirmTextWatcher(this@ReportDialog))

        // 确认按钮点击监听
           findViewById<TextView>(R.id.tv_confirm).setOnClickListener(ReportSubmitListener(this@ReportDialog))
        // 关闭用户反馈界面
           findViewById<ImageView>(R.id.iv_close).setOnClickListener(ClickDismissListener(this@ReportDialog))
    }

    /**
     * 显示键盘
     * et 输入框
     */
    private fun showKeyboard(editText: EditText) {
        //设置可获得焦点
        editText.isFocusable = true
        // Both focus flags are set before requestFocus, so the request can succeed even if the
        // layout left the field unfocusable.
        editText.isFocusableInTouchMode = true
        //请求获得焦点
        editText.requestFocus()

        //调用系统输入法
        val inputManager = editText.context.getSystemService("input_method") as InputMethodManager
        // The flag 0 asks for the keyboard with no extra show flags.
        inputManager.showSoftInput(editText, 0);
    }
}
