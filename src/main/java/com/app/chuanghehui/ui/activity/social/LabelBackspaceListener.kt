/*
 * Handles backspace in the topic input of ChooseTopicActivity: it removes the last label view from
 * the flexbox and the last entry of the activity's topic list together, so both stay in step.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.app.chuanghehui.R
import com.google.android.flexbox.FlexboxLayout

// Removes the last chosen topic label when backspace is released on an empty input
internal class LabelBackspaceListener(private val activity: ChooseTopicActivity) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release counts, so one press removes at most one label; false is returned
        // every time, so the EditText still gets the event.
        if(keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
            val editText = activity.findViewById<EditText>(R.id.etInputLabel)
            // If text remains, backspace is only deleting characters.
            if(!editText.getText().isNullOrBlank()) {
                return false
            }

            val container = activity.findViewById<FlexboxLayout>(R.id.fblLabels)
            val size = container.childCount
            // A lone child is just the input, so there is no label to remove.
            if(size <= 1 || activity.getTopics().size <= 0) {
                return false
            }

            // The input field is the last child, so the last label sits just before it
            activity.findViewById<FlexboxLayout>(R.id.fblLabels).removeViewAt(
                activity.findViewById<FlexboxLayout>(
                    R.id.fblLabels
                ).childCount - 2
            )

            activity.getTopics().removeAt(activity.getTopics().size - 1)

            // When no topic is left, the input is stretched to fill the container.
            if(activity.getTopics().size == 0) {
                val layoutParams2 = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                editText.layoutParams = layoutParams2
            }

            // Confirm is enabled only while at least one topic is chosen.
            activity.setConfirmButtonState(activity.getTopics().size > 0)

        }
        return false
    }
}
