/*
 * Copies each successful Result into the opinion bottom bar's privacy type; failures are ignored.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import kotlin.Result

class PrivacyTypeObserver<T>(private val activity: PostOpinionsActivity): Observer<T> {
    override fun onChanged(t: T) {
        t as Result<*>
        if (t.isSuccess) {
            // A null value falls back to "公开".
            activity.findViewById<PostBottomComponent>(R.id.pbOpinion).privacyType = (t.getOrNull() as String?) ?: "公开"
        }
    }
}
