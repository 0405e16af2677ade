/*
 * Handles the Done key on the label input of ChooseTopicActivity. It allows at most three topics,
 * ignores blank text, and otherwise adds the typed text as a new label and enables the confirm
 * button.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.toastCenter

class TopicInputActionListener(private val activity: ChooseTopicActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                // With three topics already added (size 3), the toast shows and the input is not
                // read.
                if(activity.topics.size>=3){
                    activity.toastCenter("最多添加三个标签哦")
                }else{
                    val input = activity.findViewById<AppCompatEditText>(R.id.etInputLabel).text
                    // Null text or whitespace-only text, such as "  ", adds nothing and leaves the
                    // confirm button unchanged.
                    if(input==null || input.isBlank()){

                    }else{
                        activity.addLabel(activity.findViewById<AppCompatEditText>(R.id.etInputLabel).text.toString(),"0")
                        activity.setConfirmButtonState(true)
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the default editor action still runs for
        // Done and for every other action ID.
        return false
    }

}
