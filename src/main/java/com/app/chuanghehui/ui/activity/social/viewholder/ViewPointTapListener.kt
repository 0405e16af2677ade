/*
 * Opens the viewpoint author's profile after the ClickGuard check: PersonalPageActivity when the
 * author is the signed-in user, OtherPersonalPageActivity otherwise.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import org.jetbrains.anko.startActivity

internal class ViewPointTapListener(private val holder: DynamicNewsViewHolder, private val data: NewsBean.Dynamic_data, private val source: String, private val isSelf: Boolean) : View.OnClickListener {
  override fun onClick(v: View?) {
    if (!AppUtils.ClickGuard.isClickAllowed()) {
      return
    }
    // The author id is converted to text before it is compared with the stored user id. A null
    // author never matches, so the other-person page opens with a null user_id.
    if(data.viewpoints?.user_id?.toString() == UserController.getUserInfo().user.id) {
      holder.context.startActivity<PersonalPageActivity>("user_id" to UserController.getUserInfo().user.id)
    } else {
      holder.context.startActivity<OtherPersonalPageActivity>("user_id" to data.viewpoints?.user_id?.toString())
    }
  }
}
