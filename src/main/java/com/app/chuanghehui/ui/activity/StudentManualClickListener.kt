/*
 * Click listener that loads the admission letter on the student manual activity, ignoring clicks
 * that AppUtils.isClickAllowed rejects.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class StudentManualClickListener(private val activity: StudentManualActivity) : View.OnClickListener {
            override fun onClick(v: View?) {
                if (AppUtils.isClickAllowed()) {
                    activity.loadAdmissionLetter()
                }
            }
        }
