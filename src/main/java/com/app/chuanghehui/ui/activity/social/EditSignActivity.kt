/*
 * Screen for editing the personal profile text. The stored draft is loaded from local preferences
 * into the input, and separate listener classes track typing, submit and cancel. Submitting posts
 * the text to the server. The current text lives in signText, which the text watcher keeps in sync
 * and which is written back to preferences whenever the activity is destroyed, so text that was
 * never sent is kept as a draft.
 */
package com.app.chuanghehui.ui.activity.social

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.getStringFromLocalSharedPreferences
import com.app.chuanghehui.commom.utils.saveString2LocalSharedPreferences
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.StudyRecord
import kotlinx.android.synthetic.main.activity_edit_sign.*
import org.greenrobot.eventbus.EventBus

class EditSignActivity : BaseActivity() {
    /**
     * Current profile text: it starts as the stored draft and is replaced by the text watcher on
     * every change.
     */
    var signText = ""
    /**
     * Set to true by the text watcher on every change.
     */
    var isEdited = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_sign)
        initListener()
    }


    private fun initListener() {
        signText = this.getStringFromLocalSharedPreferences("EditSigh")
        myEdit.setText(signText)
        // The watcher is added after setText, so loading the stored draft neither counts as an
        // edit nor rewrites signText.
        myEdit.addTextChangedListener(EditSignTextWatcher(this))
        tv_confirm.setOnClickListener(EditSignSubmitListener(this))
        tv_cancle.setOnClickListener(EditSignCancelListener(this))
        myEdit.requestFocus()
        // 弹出软键盘
        val inputMethodManager = myEdit.context.getSystemService("input_method") as InputMethodManager
        // Toggles the soft keyboard so it opens over the focused input.
        inputMethodManager.toggleSoftInput(0, 2)
    }


    /**
     * 保存个人简介
     */
    fun postData() {
        // On success it toasts, posts a StudyRecord event for subscribers and closes the screen;
        // the failure callback does nothing.
        httpRequest(getApiStores().postAlumniSign("", signText), {
            toastCenter(resources.getString(R.string.save_success))
            EventBus.getDefault().post(StudyRecord())
            finish()
        }, {
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves under the same "EditSigh" key read in initListener, including after a successful
        // post, since finish also leads here.
        saveString2LocalSharedPreferences("EditSigh", signText)
    }
}
