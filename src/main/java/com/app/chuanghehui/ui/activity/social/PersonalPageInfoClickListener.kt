/*
 * Click listener that passes the PersonalPageInfoBean captured at construction to
 * PersonalPageActivity.shareInfo, without looking the data up again.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.model.PersonalPageInfoBean

internal class PersonalPageInfoClickListener(private val activity: PersonalPageActivity, private val info: PersonalPageInfoBean) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.shareInfo(info)
    }
}
