/*
 * Reacts to each finished edit of the search text: non-blank text goes to searchKeyAdapter and, as
 * a DebounceUtils.Receiver, to receiverSubject; null or blank text clears the adapter.
 */
package com.app.chuanghehui.ui.activity.social

import android.text.Editable
import android.text.TextWatcher
import com.app.chuanghehui.commom.utils.DebounceUtils

class ChooseLinkedCourseSearchWatcher : TextWatcher{
    private val activity: ChooseLinkedCourseActivity
    constructor(activity: ChooseLinkedCourseActivity) {
        this.activity = activity
    }
    override fun afterTextChanged(s: Editable?) {
        // Whitespace-only text such as "  " counts as blank, so it clears the adapter and emits
        // nothing.
        if(s != null && s.isNotBlank()){
            activity.searchKeyAdapter?.setSearchKey(s.toString())
            activity.receiverSubject?.onNext(DebounceUtils.Receiver(s.toString()))
        }else{
            activity.searchKeyAdapter?.clear()
        }
    }

    /**
     * The before and during hooks are left empty; only the text after the edit is used.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
