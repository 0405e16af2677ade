/*
 * Shows a message's title and body, passed in as Intent extras, under a toolbar titled "详情".
 */
package com.app.chuanghehui.ui.activity.msg

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity

class CommonMessageDetailsActivity : BaseActivity() {

    override fun initToolBar(toolbar: Toolbar?, tvTitle: TextView?, tvRight: TextView?, ivRight: ImageView?) {
        super.initToolBar(toolbar, tvTitle, tvRight, ivRight)
        tvTitle?.text = "详情"

    }

    /**
     * Copies the "title" and "content" string extras into the two text views; a missing extra
     * gives null, which leaves that view empty.
     */
    private fun fillMessageViews(){
        val tvTitle: TextView = findViewById<AppCompatTextView>(R.id.tvMsgTitle)
        tvTitle.text = intent.getStringExtra("title")
        val tvDetail: TextView = findViewById<AppCompatTextView>(R.id.tvMsgDetail)
        tvDetail.text = intent.getStringExtra("content")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before fillMessageViews, because findViewById only finds the message views once
        // this layout is set.
        setContentViewWithToolBar(R.layout.activity_common_message_details)
        fillMessageViews()
    }

}
