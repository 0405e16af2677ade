/*
 * Switches the linked-course screen between search mode and selection mode as the search field
 * gains or loses focus.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.ui.view.RoundTextView

class ChooseLinkedCourseFocusListener : View.OnFocusChangeListener {
    private val activity: ChooseLinkedCourseActivity

    constructor(activity: ChooseLinkedCourseActivity) {
        this.activity = activity
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Only gaining focus hides the no-result hint and shows the cancel button; losing focus
        // leaves both as they were.
        if (hasFocus) {
            activity.findViewById<AppCompatTextView>(R.id.tvNoResult).setVisible(false)
            activity.findViewById<AppCompatTextView>(R.id.tvCancelSearch).setVisible(hasFocus)
        }

        // The search overlay and the confirm button are always opposite: focus shows viewSearch
        // and hides rtvSureChoose, and losing focus does the reverse.
        activity.findViewById<View>(R.id.viewSearch).setVisible(hasFocus)
        activity.findViewById<RoundTextView>(R.id.rtvSureChoose).setVisible(!hasFocus)
    }

}
