/*
 * Receives search text from an RxJava stream. It requests associated suggestions only for
 * non-empty text and only while the auto-associate view is visible; any other value is dropped.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.R
import io.reactivex.functions.Consumer

internal class SearchAssociateConsumer(private val activity: SearchsActivity) : Consumer<String> {

    override fun accept(s: String) {
        if (s.length > 0)
        {
            if (activity.findViewById<View>(R.id.ic_auto_assocoate).visibility == View.VISIBLE)
            {
                SearchsActivity.requestAssociateOf(activity, s)
            }
        }
    }
}
