/*
 * Handles message what 0 by calling togglePlay on the given DoubleLove, unless that DoubleLove's
 * doubleClick flag is true when the message is handled.
 */
package com.app.chuanghehui.ui.view

import android.os.Handler
import android.os.Message

class DoubleLoveHandler : Handler {

    private  var love: DoubleLove?=null

    constructor(love: DoubleLove?){
        this.love=love
    }


    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 0) {//单击事件
            if (!love!!.doubleClick) {
                love!!.togglePlay()
            }
        }
    }
}
