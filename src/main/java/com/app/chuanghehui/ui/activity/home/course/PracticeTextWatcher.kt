/*
 * After every text change, marks MyPracticeActivity as edited and reports the new character count
 * to it; the before and during callbacks do nothing.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.text.Editable
import android.text.TextWatcher

class PracticeTextWatcher(internal val activity: MyPracticeActivity) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable) {

        activity.edited = true
        activity.updateCount(editable.toString().length)
    }
}
