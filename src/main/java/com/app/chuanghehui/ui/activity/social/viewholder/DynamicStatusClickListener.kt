/*
 * Shares a dynamic when its status control is tapped, but only in two states; any other state ends
 * the tap without doing anything.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.model.NewsBean

/**
 * 动态状态点击监听器
 */
internal class DynamicStatusClickListener(private val holder: NewsItemViewHolder,
                                          private val dynamicData: NewsBean.Dynamic_data,
                                          private val source: String,
                                          private val fromPersonalPage: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            // The two empty branches fall through to shareDynamic when privacy is not 4 and status
            // is 6 or 7. Privacy 4 with status 6, for example, reaches else and returns.
            dynamicData.privacy != 4 && dynamicData.status == 6 ->{

            }
            dynamicData.privacy != 4 && dynamicData.status == 7 ->{

            }
            else ->{
                return
            }
        }

        holder.shareDynamic(dynamicData)
    }

}
