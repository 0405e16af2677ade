package com.app.chuanghehui.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 倒计时文字 "HH:mm:ss"，到 0 停止
 */
class MyCountDownTimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null

    /** 剩余秒数 */
    fun setTime(seconds: Int) {
        timer?.cancel()
        timer = null
        if (seconds <= 0) {
            text = format(0)
            return
        }
        text = format(seconds.toLong())
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                text = format((millisUntilFinished + 999) / 1000)
            }

            override fun onFinish() {
                text = format(0)
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }

    private fun format(seconds: Long): String =
            String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
