/*
 * A TextView that counts down from a number of seconds and redraws once a second as hours, minutes
 * and seconds, with a drawable behind each two-digit group. setTime stores the remaining time and
 * starts the inner TickTimer. Each tick formats the time left and reapplies the spans. Detaching
 * from the window cancels the timer.
 */
package com.app.chuanghehui.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.TextView
import com.app.chuanghehui.R

class MyCountDownTimer2 : TextView {
    private var timer: TickTimer? = null
    /**
     * Set by setTime in milliseconds and read only when startTimer builds a new timer.
     */
    private var millisRemaining: Long=0
    private var context = getContext()
    /**
     * Seconds per hour and per minute, used as divisors in formatTime.
     */
    var hour=60*60
    var minute=60


    constructor(context: Context):this(context,null)
    constructor(context: Context, attrs: AttributeSet?):this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int):super(context, attrs, defStyle) {
        this.context = context
    }

    private fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
    }

    fun setTime(time:Int){
        // A zero or negative time shows a zeroed display, and this branch does not touch a running
        // timer.
        if (time <= 0) {
            text = "00:00:00"
            applyImageSpans()
        } else {
            // Seconds become milliseconds, so 90 becomes 90000.
            millisRemaining = time * 1000L
            // Cancelling first keeps just one timer writing to this view.
            if (timer != null) {
                cancelTimer()
            }
            startTimer()
        }
    }

    private fun applyImageSpans() {
        // Colons become full-width colons before the spans are placed, and the string length stays
        // the same.
        val str = text.toString().replace(":", "：")
        val spannableString = SpannableString(str)
        val bg = context.resources.getDrawable(R.drawable.bg_count_down_digit)
        val backgroundImageSpan = BackgroundImageSpan(R.drawable.bg_count_down_span,bg)
        val bg1 = context.resources.getDrawable(R.drawable.bg_count_down_digit)
        val backgroundImageSpan1 = BackgroundImageSpan(R.drawable.bg_count_down_span,bg1)
        val bg2 = context.resources.getDrawable(R.drawable.bg_count_down_digit)
        val backgroundImageSpan2 = BackgroundImageSpan(R.drawable.bg_count_down_span,bg2)

        // The ranges depend on length. "00:00:00" has 8 chars and gets spans 0-2, 3-5 and 6-8. A
        // formatTime result such as " 01 ： 02 ： 05 " has 14 chars and gets spans 0-4, 5-9 and
        // 10-14, each covering a space, two digits and a space.
        if(str.length<=9){
            spannableString.setSpan(backgroundImageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(backgroundImageSpan1, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(backgroundImageSpan2, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }else{
            spannableString.setSpan(backgroundImageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(backgroundImageSpan1, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(backgroundImageSpan2, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }
        super.setText(spannableString)
    }

    private fun startTimer() {
        // Ticks every 1000 ms, starting from the stored remaining time.
        timer = TickTimer(millisRemaining, 1000)
        timer!!.start()
    }

    private inner class TickTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Milliseconds are truncated to whole seconds before formatting.
            text =formatTime(millisUntilFinished / 1000)
            applyImageSpans()
        }

        override fun onFinish() {
            text = "00:00:00"
            applyImageSpans()
            // Drops the finished timer so a later setTime starts fresh.
            cancelTimer()
        }
    }
    fun formatTime(diff:Long):String{
        var text=""

        if(diff>0){
            // For 3725 seconds: 3725/3600 = 1 hour, 125/60 = 2 minutes, 3725%60 = 5 seconds.
            var hours = diff / hour
            var minutes=(diff % hour) / minute
            var seconds =diff % minute

            // The padding spaces are part of the 14-character layout that applyImageSpans expects.
            text=" %02d : %02d : %02d ".format(hours,minutes,seconds)
        }else{
            text = "00:00:00"

        }
        return text
    }
}
