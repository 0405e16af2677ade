/*
 * Each click requests the group union id; a null response opens share options, any other response
 * triggers the share, and failures do nothing.
 */
package com.app.chuanghehui.ui.activity

import android.view.View

internal class SignUpShareClickListener(private val activity: CourseSignUpDetailsActivity) : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.httpRequest(activity.apiStores.getGroupUnionId(),{
                    if (it == null) {
                        activity.openShareOptions()

                    } else activity.triggerShare()
                },{})
            }
        }
