/*
 * On click, opens a preview dialog that shows the profile's avatar as a one-item image list,
 * starting at position 0 and loaded through the Glide-based simple loader.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.social.utils.GlideSimpleLoader as PreviewImageLoader
import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.PersonalPageInfoBean

class OtherPersonalAvatarClickListener(private val activity: OtherPersonalPageActivity, private val bean: PersonalPageInfoBean) : View.OnClickListener{
    override fun onClick(v: View?) {
        val data = ArrayList<String>().apply {
            add(bean.avatar)
        }

        if (data.isEmpty()) {
            return
        }

        DialogHelper.showSelectDialog(
            activity,
            data,
            0,
            PreviewImageLoader(),
            true
        )
    }

}
