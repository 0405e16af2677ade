/*
 * Applies a successful Result<String> to the form: the link goes into etLink and submission is
 * enabled, while a failure changes nothing.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.appcompat.widget.AppCompatEditText
import com.app.chuanghehui.R

class LinkObserver<T>(private val activity: RecommendArticleActivity) :
    androidx.lifecycle.Observer<T> {
    override fun onChanged(any: T) {
        val result = any as Result<String>
        if (result.isSuccess) {
            val link = result.getOrThrow()
            activity.findViewById<AppCompatEditText>(R.id.etLink).setText(link)
            activity.setSubmitEnabled(true)
        }

    }

}
