/*
 * On click, has the holder toggle following the question's author, passing the tv_fellowed view
 * found inside view.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.NewsBean

class FollowClickListener3(var view:View,var holder: NewsViewHolder,var data: NewsBean.Dynamic_data?,var text:String, var flag:Boolean) : View.OnClickListener {
    //关注
    override fun onClick(p0: View?) {
       // A null data or questions turns the user id into the string "null".
       holder.toggleFollow(view.findViewById<AppCompatTextView>(R.id.tv_fellowed),data?.questions?.user_id.toString(),"1")
    }
}
