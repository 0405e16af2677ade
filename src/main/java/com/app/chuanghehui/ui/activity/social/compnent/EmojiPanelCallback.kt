/*
 * Keeps PostBottomComponent's includeEmoji view in step with the soft keyboard, updating the
 * component's emojiPanelVisible and emojiShown flags each time the keyboard shows or hides.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.ui.view.KeyboardHelper

class EmojiPanelCallback(private val component: PostBottomComponent) : KeyboardHelper.CommentPanelCallback{
    override fun onKeyboardHidden(keyboardHeight: Int) {
        component.emojiPanelVisible = false
        // emojiShown acts as a one-shot request: it restores includeEmoji once and is then
        // cleared.
        if(component.emojiShown){
            component.findViewById<View>(R.id.includeEmoji).setVisible(true)
        }
        component.emojiShown = false
    }

    override fun onKeyboardShown(keyboardHeight: Int) {
        component.emojiPanelVisible = true
        component.findViewById<View>(R.id.includeEmoji).setVisible(false)
    }
}
