/*
 * Shows a full-window publish menu whose background is a screenshot of the given activity, so the
 * menu appears laid over the current screen. After the layout is set, each menu entry and both
 * close areas get a listener built with this dialog.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ScreenCapture
import com.app.chuanghehui.base.callback.ResultCallback2

class PublishMenuDialog(
    private val context: Context, private val activity: Activity, theme: Int, private val callback: ResultCallback2
) : Dialog(context, theme) {

    /**
     * Binds the click listeners of the menu entries and the close areas
     */
    private fun bindClickListeners() {
        // These lookups need the layout, so this method may only run after setContentView in
        // onCreate.
        findViewById<LinearLayout>(R.id.ll_release_point).setOnClickListener(OpinionsClickListener(this))
        findViewById<LinearLayout>(R.id.ll_raise_question).setOnClickListener(AskQuestionClickListener(this))
        findViewById<LinearLayout>(R.id.ll_recommand_artical).setOnClickListener(RecommendArticleClickListener(this))
        findViewById<LinearLayout>(R.id.ll_column).setOnClickListener(PostArticleClickListener(this))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(DismissClickListener(this))
        findViewById<ConstraintLayout>(R.id.clWhole).setOnClickListener(DismissClickListener2(this))
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mLayout = R.layout.dialog_publish_menu
        setContentView(mLayout)


        // The screenshot is taken once, when the dialog is first created, so later changes to the
        // activity do not show behind the menu.
        val capture = ScreenCapture.captureActivity(activity)
        // The window may be null, in which case no background is set and the layout still shows.
        window?.setBackgroundDrawable(BitmapDrawable(context.resources, capture))

        // 绑定点击事件
        bindClickListeners()

    }
}
