/*
 * Click handler for a viewpoint item's menu icon that chooses which popup the holder shows, each
 * one anchored at the iv_point view found inside the stored view.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewsBean

internal class PointIconClickListener2(private val view: View, private val holder: DynamicNewsViewHolder, private val dynamicData:NewsBean.Dynamic_data, private val tabName:String, private val showFlag:Boolean) : View.OnClickListener{
    override fun onClick(v: View?) {
        // The ownership check applies only to these two square tabs; any other tab always gets the
        // home-page popup.
        if(tabName == "校友广场关注" || tabName == "校友广场推荐"){
            // Ids are compared as strings, so the author sees the delete popup and any other user
            // sees the report popup.
            if(UserController.getUserInfo().user.id == dynamicData.viewpoints?.user_id.toString()){
                holder.showDeletePopup(view.findViewById(R.id.iv_point), dynamicData)

            }else{
                holder.showReportPopup(view.findViewById(R.id.iv_point),dynamicData)

            }
        }else{
            holder.showHomePagePopup(view.findViewById(R.id.iv_point), dynamicData)
        }


    }
}
