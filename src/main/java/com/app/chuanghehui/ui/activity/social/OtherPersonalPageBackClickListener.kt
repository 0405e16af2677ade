/*
 * Click listener that closes OtherPersonalPageActivity by calling finish on it.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View

internal class OtherPersonalPageBackClickListener(private val activity: OtherPersonalPageActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }
}
