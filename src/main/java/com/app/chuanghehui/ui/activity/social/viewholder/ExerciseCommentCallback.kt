/*
 * Two-argument callback that asks the holder to report an exercise item's author, passing the
 * callback's second value and the stored text.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.NewsBean

public class ExerciseCommentCallback(private val handler: NewsViewHolder2,
                                    private val dynamicData: NewsBean.Dynamic_data,
                                    private val text: String
): ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        // A null exercise turns the user id into the string "null".
        handler.reportUser(dynamicData.exercise?.user_id.toString(),obj.toString(),text)

    }

}
