/*
 * Warns that a course video will play over mobile data, shows the video size, and offers video or
 * audio in a portrait or a landscape variant picked by land. Both variants get the same texts.
 * Each variant has its own video, audio and cancel listeners, and the landscape cancel is
 * CancelClickListener4.instance. Closing by that icon or by the back key goes through
 * DialogHelper.dismissWeightDialog.
 */
package com.app.chuanghehui.ui.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.social.utils.FileUtil

class MobileDataDialog : Dialog {

    private var context:Context
    private var videoSize:Long = 0
    private var audioSize:Long = 0
    private var land:Boolean = false
    /**
     * Internal, with a companion getter, so code that holds this dialog can reach the callback.
     */
    internal var callback:ResultCallback

    companion object {
        fun getCallback(obj: MobileDataDialog): ResultCallback {
            return obj.callback
        }
    }

    constructor(
        mContext: Context,
        themeResId: Int,
        videoSize:Long,
        audioSize:Long,
        land:Boolean,
        callback: ResultCallback
    ) : super(mContext, themeResId) {
        this.context = mContext
        this.videoSize = videoSize
        this.audioSize = audioSize
        this.land = land
        this.callback = callback
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_network)

        // Only one variant is visible; the other is GONE, so it takes no space.
        if (land){
            findViewById<LinearLayout>(R.id.ll_portrait).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_land).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.ll_portrait).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_land).visibility = View.GONE
        }

        val sv = FileUtil.formatFileSize(getContext(), videoSize)

        // The span start 22 is the length of the fixed text before sv, so the colour covers
        // exactly the formatted size; for example, a seven-character sv is coloured from 22 to 29.
        // Changing the leading text means changing 22.
        val builder = SpannableString("您当前正在使用流量播放课程视频，本视频将消耗"+sv+"流量\n是否继续学习？")
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#B98962")),
            22,
            22+sv.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The same SpannableString goes to both orientations, so the highlight shows in whichever
        // one is visible.
        findViewById<TextView>(R.id.tv_content_portrait).text = builder
        findViewById<TextView>(R.id.tv_content_land).text = builder

        findViewById<TextView>(R.id.tv_audio_portrait).text = "听音频(" + FileUtil.formatFileSize(getContext(), audioSize) + ")"
        findViewById<TextView>(R.id.tv_audio_land).text = "听音频(" + FileUtil.formatFileSize(getContext(), audioSize) + ")"

        findViewById<TextView>(R.id.tv_video_portrait).setOnClickListener(VideoClickListener(this))
        findViewById<TextView>(R.id.tv_audio_portrait).setOnClickListener(AudioClickListener(this))
        findViewById<ImageView>(R.id.iv_cancel_portrait).setOnClickListener(PlayClickListener)

        findViewById<TextView>(R.id.tv_video_land).setOnClickListener(VideoClickListener2(this))
        findViewById<TextView>(R.id.tv_audio_land).setOnClickListener(AudioClickListener2(this))
        findViewById<ImageView>(R.id.iv_cancel_land).setOnClickListener(CancelClickListener4.instance)
    }

    /**
     * Only the first back event dismisses; false is returned for every key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0){
            DialogHelper.dismissWeightDialog()
        }
        return false
    }
}
