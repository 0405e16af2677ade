/*
 * Click handler bound to one PersonalPageInfoBean that passes it, together with the page, to
 * PersonalPageActivity.shareInfo.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.model.PersonalPageInfoBean

class PersonalPageInfoListener(private val activity: PersonalPageActivity, private val info: PersonalPageInfoBean) : View.OnClickListener {

    override fun onClick(v: View?) {
        PersonalPageActivity.shareInfo(activity, info)
    }
}
