/*
 * Decides whether a button should be highlighted by checking the watched EditText fields on each
 * text change. It first forwards the change to any inner watcher, then reports the result through
 * buttonHigh; it never changes the TextView itself.
 */
package com.app.chuanghehui.social.utils

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

//TextWatcher增加对应处理逻辑
open class ButtonTextWatcher : BaseTextWatcher {
    private val mList = ArrayList<EditText>()
    private var mButton: TextView
    var buttonHigh: ((Boolean) -> Unit)? = null

    constructor(list: List<EditText>, mButton: TextView) {
        mList.addAll(list)
        this.mButton = mButton
    }

    /**
     * A null field is skipped, which leaves the list empty, so the check then always reports true.
     */
    constructor(text: EditText?, mButton: TextView) {
        text?.let {
            mList.add(text)}
        this.mButton = mButton
    }
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        // The button is enabled only when every field holds non-blank text
        var click = true
        var i = 0
        val j = mList.size
        while (i < j) {
            val text = mList[i].text.toString()
            var s = 0
            // Trims characters at or below a space from both ends; " ab " ends with s=1 and e=2,
            // giving "ab".
            var e = text.length - 1
            var startFound = false
            while (s <= e) {
                val c = if (!startFound) text[s] else text[e]
                val match = c <= ' '

                if (!startFound) {
                    if (!match)
                        startFound = true
                    else
                        s++
                } else {
                    if (!match)
                        break
                    else
                        e--
                }
            }
            // For blank or empty text, s ends past e, so the substring is empty and false is
            // reported.
            val str = text.subSequence(s, e + 1).toString()
            if (TextUtils.isEmpty(str)) {
                click = false
                break
            }
            i++
        }
        buttonHigh?.invoke(click)
    }
}
