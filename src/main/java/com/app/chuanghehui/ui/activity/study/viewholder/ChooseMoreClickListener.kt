/*
 * Click handler for a "choose more" row that opens the business study screen from the holder's
 * context once the shared click throttle allows it.
 */
package com.app.chuanghehui.ui.activity.study.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.StudyRecordItem
import com.app.chuanghehui.ui.activity.home.controlbar.BusinessStudyActivity
import org.jetbrains.anko.startActivity

class ChooseMoreClickListener(private val holder: MyCoursesViewHolder, private val itemData: StudyRecordItem):View.OnClickListener{
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        // No extras are passed, so the target screen opens unfiltered.
        holder.contextOf().startActivity<BusinessStudyActivity>()
    }

}
