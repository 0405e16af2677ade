/*
 * Opens a profile on click: PersonalPageActivity when the question's author is the signed-in user,
 * otherwise OtherPersonalPageActivity for that author.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import org.jetbrains.anko.startActivity

class PersonalPageClickListener2(var holder: NewsViewHolder, var data: NewsBean.Dynamic_data, var text:String, var flag:Boolean) : View.OnClickListener {
    override fun onClick(view: View?) {

        // Returns without navigating when the click guard refuses the click.
        if (!AppUtils.ClickGuard.isClickAllowed()) return


        // The author id is compared as a string, and a null questions object makes the left side
        // null, so the else branch runs unless the current user id is null too.
        if (data.questions?.let { it.user_id.toString() } == UserController.instance().user.id) {
            holder.getContext().startActivity<PersonalPageActivity>(Pair("user_id", UserController.instance().user.id))
        }
        else {
            holder.getContext().startActivity<OtherPersonalPageActivity>(Pair("user_id", data.questions?.let { it.user_id.toString() }))
        }
    }


}
