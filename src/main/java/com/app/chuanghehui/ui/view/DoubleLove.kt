/*
 * A layout that tells single taps from double taps and reacts to them. onTouchEvent stores the
 * press time on ACTION_DOWN and the tap position on ACTION_UP, then asks isNewTap whether this tap
 * is the second one within outTime milliseconds. A first tap schedules a HandlerTimerTask to run
 * after outTime. A second tap sets doubleClick, plays a floating heart at the tap position and, if
 * the view is not yet liked, calls onLiked. togglePlay adds a centered overlay once and reports
 * each play state change to the listener.
 */
package com.app.chuanghehui.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.app.chuanghehui.R

import java.util.Random
import java.util.Timer

class DoubleLove : RelativeLayout {

    var mContext: Context? = null
    /**
     * Time of the last tap that isNewTap accepted as new; a tap within outTime of it counts as a
     * double tap.
     */
    private var lastTapTime: Long = 0
    var viewX = 0F
    var viewY = 0F
    /**
     * Set by a double tap. While it is set, single taps schedule no timeout. It is cleared by the
     * next press that comes more than outTime after the previous press.
     */
    var doubleClick = false
    var outTime: Long = 300 //双击时间限制(毫秒)
    private var likeLayout:  LinearLayout? = null
    private var isPlaying = false
    private var listener: DoubleLoveListener?=null
    /**
     * Time of the last ACTION_DOWN, used only to decide when doubleClick is cleared.
     */
    private var lastTouchTime: Long = 0
    /**
     * Once true, further double taps still animate the heart but no longer call onLiked.
     */
    private var isLike = false

    /**
     * Rotation angles in degrees; playLikeAnimation tilts each heart by the entry at a random
     * index from 0 to 3.
     */
    var num = floatArrayOf(-35F, -25F, 0F, 25F, 35F)


    constructor( context: Context): super(context) {
        mContext = context
    }

    internal val handler = DoubleLoveHandler(this)

    fun setLike( value: Boolean) {isLike = value}
    fun setPlay(value: Boolean) {isPlaying = value}
    fun setIsLike(value: Boolean) {setLike(value)}
    /**
     * togglePlay runs right after storing the value and flips it. Passing true hides the overlay
     * and reports onPlayVideo(false); passing false shows it and reports true.
     */
    fun setIsPlay(value: Boolean) {
        setPlay(value)
        togglePlay()
    }
    fun setOnDoublieLoveListener(listener: DoubleLove.DoubleLoveListener){
        this.listener = listener
    }


    constructor(context: Context, attrs: android.util.AttributeSet): super(context, attrs) {
        mContext = context
    }


    // 添加居中的播放布局
    fun addLikeLayout()  {
        // The overlay is inflated and added only once and reused after that, so togglePlay can
        // call this on every toggle.
        if (likeLayout == null) {
            val layoutParams = android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT)
            likeLayout = (android.view.LayoutInflater.from(mContext).inflate(R.layout.play_window_layout, null) as LinearLayout)
            likeLayout?.setLayoutParams(layoutParams)
            addView(likeLayout)
        }
    }

    // 单击切换播放状态
    fun togglePlay() {
        addLikeLayout()
        // The play state is shown through the overlay's alpha. Starting play makes it opaque and
        // passes the listener its tvCurrent view; stopping makes it transparent and passes no
        // view.
        if (isPlaying) {
            isPlaying = false
            likeLayout?.setAlpha(0F)
            if (listener != null) (listener?.onPlayVideo(false))
        } else {
            isPlaying = true
            likeLayout?.setAlpha(1F)
            if (listener != null) (listener?.onPlayVideo(true, likeLayout?.findViewById<AppCompatTextView>(R.id.tvCurrent)))

        }
    }

    // 设置定时器， 2次点击时间间隔最大值
    fun scheduleTimeout() {
        // Each single tap creates its own Timer, and the task runs on that timer's thread after
        // outTime milliseconds.
        val  timerTask= HandlerTimerTask(  this@DoubleLove );
        Timer().schedule( timerTask, outTime)
    }

    // 心心飞走的动画
    fun playLikeAnimation() {
                val mIvLike = ImageView(mContext)
                // The heart is a 300 by 300 px image placed with its horizontal center on the tap
                // and its bottom edge at the tap. A tap at (500, 800) gives leftMargin 350 and
                // topMargin 500.
                val mLayoutParams = android.widget.RelativeLayout.LayoutParams(300, 300)
                mLayoutParams.leftMargin = (viewX - 300 / 2f).toInt()
                mLayoutParams.topMargin = (viewY - 300).toInt()
                mIvLike.setImageDrawable(resources.getDrawable(R.drawable.icon_like_double_h))
                mIvLike.setLayoutParams(mLayoutParams)//设置给imageView
                addView(mIvLike)//添加到最前面
                // Timeline: in the first 100 ms the heart fades in and shrinks from 2x to 0.9x,
                // with an instant tilt. At 150 ms it grows back to 1x over 50 ms. From 400 ms it
                // rises 600 px over 800 ms, fades out over 300 ms and scales to 3x over 700 ms.
                val set = AnimatorSet()
                set.play(createPropertyAnimator(mIvLike, "scaleX", 2f, 0.9f, 100, 0L)) //先放大再缩小着做了个效果
                        .with(createPropertyAnimator(mIvLike, "scaleY", 2f, 0.9f, 100, 0L)).with(
                        createRotateAnimator(mIvLike, 0L, 0L, num[Random().nextInt(4)])) //旋转
                        .with(createAlphaAnimator(mIvLike, 0F, 1F, 100, 0L)) //透明度
                        .with(createPropertyAnimator(mIvLike, "scaleX", 0.9f, 1f, 50, 150L)).with(createPropertyAnimator(
                        mIvLike, "scaleY", 0.9f, 1f, 50, 150L)).with(
                        createTranslateAnimator(mIvLike, 0F, -600F, 800, 400L))
                        .with(createAlphaAnimator(mIvLike, 1F, 0F, 300, 400L)) //透明度
                        .with(createPropertyAnimator(mIvLike, "scaleX", 1f, 3f, 700, 400L)).with(createPropertyAnimator(
                        mIvLike, "scaleY", 1f, 3f, 700, 400L))
                set.start()

                //消除效果
                set.addListener(com.app.chuanghehui.ui.view.RemoveViewAnimatorListener( this, mIvLike))
    }

    // 移动动画
    fun createTranslateAnimator(
            target: View, startValue: Float, endValue: Float, duration: Long,
            startDelay: Long): ObjectAnimator {
        val propertyAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                target, "translationY", startValue, endValue)
        propertyAnimator.setInterpolator(android.view.animation.LinearInterpolator()) // 动画时间线性渐变
        propertyAnimator.setStartDelay(startDelay)
        propertyAnimator.setDuration(duration)
        return propertyAnimator
    }

    // 属性动画
    fun createPropertyAnimator(
            target: View, propertyName: String, startValue: Float, endValue: Float,
            duration: Long, startDelay: Long): ObjectAnimator {
        val propertyAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                target, propertyName, startValue, endValue)
        propertyAnimator.setInterpolator(android.view.animation.LinearInterpolator()) // 动画时间线性渐变
        propertyAnimator.setStartDelay(startDelay)
        propertyAnimator.setDuration(duration)
        return propertyAnimator
    }

    // 透明度动画
    fun createAlphaAnimator(
            target: View, startValue: Float, endValue: Float, duration: Long,
            startDelay: Long): ObjectAnimator {
        val alphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                target, "alpha", startValue, endValue)
        alphaAnimator.setInterpolator(android.view.animation.LinearInterpolator()) // 动画时间线性渐变
        alphaAnimator.setStartDelay(startDelay)
        alphaAnimator.setDuration(duration)
        return alphaAnimator
    }

    // rotation 旋转动画
    fun createRotateAnimator(target: View, duration: Long, startDelay: Long, vararg values: Float): ObjectAnimator {
        // With a single value, ObjectAnimator starts from the view's current rotation. With the
        // zero duration that playLikeAnimation passes, the heart jumps straight to the chosen
        // angle.
        val rotateAnimator: ObjectAnimator = ObjectAnimator.ofFloat(target, "rotation", *values)
        rotateAnimator.setDuration(duration)
        rotateAnimator.setStartDelay(startDelay)
        rotateAnimator.setInterpolator(com.app.chuanghehui.ui.view.IdentityInterpolator)
        return rotateAnimator
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) { //当手指按下的时候
            // A press more than outTime after the previous press ends the double-tap sequence, so
            // single taps schedule the timeout again.
            if ((java.lang.System.currentTimeMillis() - lastTouchTime) > outTime) {
                doubleClick = false //无效
            }
            lastTouchTime = java.lang.System.currentTimeMillis()
        } else if (event != null && event.action == MotionEvent.ACTION_UP) { //当手指抬起的时候
            // The release position is stored so that playLikeAnimation places the heart where the
            // finger lifted.
            viewX = event.getX()
            viewY = event.getY()
            // Example with outTime 300: taps released at 1000 ms and 1200 ms. The first is new,
            // sets lastTapTime to 1000 and schedules the timeout. The second comes 200 ms later,
            // so it plays the heart.
            if (isNewTap()) {
                if (!doubleClick) {
                    scheduleTimeout()
                }
            } else {
                /**
                 * 双击
                 */
                //设置需要的双击逻辑
                doubleClick = true //双击事件
                playLikeAnimation() // 双击的观赏， 飞心
                if (!isLike) {
                    isLike = true
                    listener?.onLiked()
                }
            }
        }
        // Every event is consumed, so this view keeps receiving the ACTION_UP that follows each
        // ACTION_DOWN.
        return true
    }



    /**
     * onPlayVideo gets the overlay's tvCurrent view only when play starts.
     */
    interface DoubleLoveListener {
        fun onLiked()
        fun onPlayVideo(play: Boolean, tvCurrent: TextView? = null)
    }


    constructor( context: Context, attrs: android.util.AttributeSet , defStyle: Int) : super( context, attrs, defStyle) {
        mContext = context
    }

    // 两次点击间隔小于 outTime 毫秒视为双击
    fun isNewTap(): Boolean {
        val currentTime: Long = java.lang.System.currentTimeMillis()
        val deltaTime: Long = currentTime - lastTapTime
        // A double tap leaves lastTapTime unchanged, so a third tap within outTime of the first
        // also counts as a double tap. deltaTime must be positive, so a clock that steps backwards
        // produces a new tap.
        return if (deltaTime > 0 && deltaTime < outTime) {
            false
        } else {
            lastTapTime = currentTime
            return true
        }
    }
}
