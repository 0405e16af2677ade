/*
 * Text watcher for RecommendArticleActivity. After each edit it shows the clear icon and enables
 * submit only if the text holds a non-whitespace character. Empty or whitespace-only text hides
 * the icon and disables submit.
 */
package com.app.chuanghehui.ui.activity.social

import android.text.Editable
import androidx.appcompat.widget.AppCompatImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.social.utils.BaseTextWatcher

class RecommendClearIconWatcher internal constructor(private val activity: RecommendArticleActivity) : BaseTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        activity.findViewById<AppCompatImageView>(R.id.ivClear).setVisible(!s.isBlank())
        activity.setSubmitEnabled(!s.isBlank())
    }

}
