/*
 * Watches the question's image list. On a successful Result it passes the paths to the activity's
 * adapter, sets the bottom bar's image allowance against a cap of nine, and rechecks the post
 * button from the title field. Failed results are ignored.
 */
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
            val dataList = output.getOrNull() as ArrayList<String>
            activity.adapter.setData(dataList)

            // At nine images the add control is disabled; otherwise leftImage shows the remainder,
            // so 4 images leaves 5.
            if (activity.adapter.imgCount() == 9) {
                activity.findViewById<PostBottomComponent>(R.id.pbQuestion).setAtEnabled(false)
            } else {
                activity.findViewById<PostBottomComponent>(R.id.pbQuestion).setAtEnabled(true)
                activity.findViewById<PostBottomComponent>(R.id.pbQuestion).leftImage = 9 - activity.adapter.imgCount()
            }

            activity.updatePostButton(!activity.findViewById<AppCompatEditText>(R.id.etQuesTitle).text.isNullOrBlank())
        }
    }

}
