package com.app.chuanghehui.ui.activity.home.course

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.app.chuanghehui.R

/**
 * TextWatcher that keeps the activity's reason-count TextView in sync while the
 * user types. only afterTextChanged is meaningful (updates the counter label).
 */
class SurveyReasonWatcher internal constructor(
    private val activity: BeforeCourseSurveyActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
    override fun afterTextChanged(s: Editable) {
        activity.findViewById<TextView>(R.id.reasonCountTv)?.let {
            it.text = String.format("%d/200", s.toString().length)
        }
    }
}
