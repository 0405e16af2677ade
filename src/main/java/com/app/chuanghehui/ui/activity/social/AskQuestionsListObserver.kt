package com.app.chuanghehui.ui.activity.social

import android.net.Uri
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import kotlin.Result

class AskQuestionsListObserver<T>(private val activity: AskQuestionsActivity): Observer<T> {
    override fun onChanged(data: T) {
        val output = data as Result<*>
        if (output.isSuccess) {
            val dataList = output.getOrNull() as ArrayList<Uri>
            activity.adapter.addAll(dataList)

            if (activity.adapter.getDotSize() == 9) {
                activity.findViewById<PostBottomComponent>(R.id.pbQuestion).enableHasImage(false)
            } else {
                activity.findViewById<PostBottomComponent>(R.id.pbQuestion).enableHasImage(true)
                activity.findViewById<PostBottomComponent>(R.id.pbQuestion).setLeftImage(9 - activity.adapter.getDotSize())
            }

            activity.updatePostButton(!activity.findViewById<AppCompatEditText>(R.id.etQuesTitle).text.isNullOrBlank())
        }
    }

}
