/*
 * Forwards each of the three text-change callbacks to an optional inner watcher and does nothing
 * when none is set. Subclasses override a callback and call super to keep the forwarding.
 */
package com.app.chuanghehui.social.utils

import android.text.Editable
import android.text.TextWatcher

//TextWatcher增加对应处理逻辑
open class BaseTextWatcher : TextWatcher {
    /**
     * Can be replaced at any time; later callbacks go to the new watcher.
     */
    var innerTextWatcher: TextWatcher? = null
    private fun hasInnerTextWatcher(): Boolean {
        return this.innerTextWatcher != null
    }
    override fun afterTextChanged(s: Editable) {
        if (this.hasInnerTextWatcher())
            this.innerTextWatcher!!.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (this.hasInnerTextWatcher())
            this.innerTextWatcher!!.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (this.hasInnerTextWatcher())
            this.innerTextWatcher!!.onTextChanged(s, start, before, count)

    }

}
