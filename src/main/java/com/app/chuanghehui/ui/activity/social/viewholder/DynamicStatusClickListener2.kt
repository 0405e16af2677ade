/*
 * Click handler that passes a feed item to its holder's share routine, but only for certain status
 * values.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.model.NewsBean

internal class DynamicStatusClickListener2(private val holder: DynamicNewsViewHolder, private val dynamicData:NewsBean.Dynamic_data, private val tabName:String, private val showFlag:Boolean) :View.OnClickListener{
    override fun onClick(v: View?) {

        // A privacy value of 4 ends the click before the status is checked.
        if(dynamicData.privacy == 4){
            return
        }
        if(dynamicData.status == 6 || dynamicData.status == 7){
            holder.shareNews(dynamicData)
        }
    }
}
