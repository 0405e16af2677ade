/*
 * One-argument callback that asks the holder to report an exercise item's author, with an empty
 * middle argument.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.NewsBean

public class ExerciseResultCallback(private val handler: NewsViewHolder2,
                                   private val dynamicData: NewsBean.Dynamic_data,
                                   private val text: String
):ResultCallback {
    override fun onCallback(ob: Any) {
        // Only a value whose string form is "1" triggers the report; anything else, such as 0,
        // does nothing.
        if(ob.toString() == "1"){
            handler.reportUser(dynamicData.exercise?.user_id.toString(),"",text)

        }
    }
}
