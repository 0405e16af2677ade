/*
 * Click listener that starts MainActivity from the held SignResultActivity, passing no intent
 * extras.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.internals.AnkoInternals

internal class SignResultClickListener(val signResultActivity: SignResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // A click that AppUtils.isClickAllowed rejects starts nothing.
        if(!AppUtils.isClickAllowed())
            return
        AnkoInternals.internalStartActivity(signResultActivity, MainActivity::class.java, arrayOf())
    }
}
