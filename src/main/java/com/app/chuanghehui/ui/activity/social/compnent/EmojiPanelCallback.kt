package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.ui.view.KeyboardHelper

class EmojiPanelCallback(private val component: PostBottomComponent) : KeyboardHelper.CommentPanelCallback{
    override fun onKeyboardHidden(keyboardHeight: Int) {
        component.isEmojiPanelVisible = false
        if(component.isEmojiShown){
            component.findViewCached<View>(R.id.includeEmoji).setVisible(true)
        }
        component.isEmojiShown = false
    }

    override fun onKeyboardShown(keyboardHeight: Int) {
        component.isEmojiPanelVisible = true
        component.findViewCached<View>(R.id.includeEmoji).setVisible(false)
    }
}
