/*
 * Shows a course cover with a status label and an action button whose texts depend on two inputs:
 * the status string ("0" or "1") and statusCode (1 to 4). onCreate picks the texts, loads the
 * image through Glide, and wires the close icon and the action button. The action listener, and in
 * one case an image listener, read status, callback and the companion codes back from this dialog.
 * A first back press dismisses through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class CourseStatusDialog(mContext: Context, i1: Int,private val statusCode:Int,private val imageUrl: String,internal  val status:String,internal val callback: ResultCallback2) : Dialog(mContext, i1) {
    private var mContext: Context = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_course_status)
        // Any other status leaves both texts as the layout defines them, and only the image and
        // listeners get set.
        when(status){
            "0"->{
                val tvStatus = findViewById<TextView>(R.id.tv_statue)
                tvStatus.text = "限时"
                // Under status "0" the label is always the limited-time text. A code outside 1 to
                // 4 leaves the button text unchanged.
                when(statusCode){
                    1->{
                        val tvLearn = findViewById<TextView>(R.id.tv_learn)
                        tvLearn.text ="免费领取"
                    }
                    2->{
                        val tvLearn = findViewById<TextView>(R.id.tv_learn)
                        tvLearn.text ="限量抢购"
                    }
                    3->{
                        val tvLearn = findViewById<TextView>(R.id.tv_learn)
                        tvLearn.text ="即刻了解"
                    }
                    4->{
                        val tvLearn = findViewById<TextView>(R.id.tv_learn)
                        tvLearn.visibility = View.GONE
                        // Code 4 hides the button and makes the image tappable instead; a tap
                        // reports codeThree together with the status.
                        findViewById<RoundImageView>(R.id.iv_image).setOnClickListener(StatusImageClickListener(this))
                    }
                }
            }
            "1"->{
                // Status "1" has no branch for code 4, so status "1" with code 4 keeps the layout
                // texts and adds no image listener.
                when(statusCode){
                    1->{
                        val tvStatus = findViewById<TextView>(R.id.tv_statue)
                        tvStatus.text = "你已领取成功"
                        val tvLearn = findViewById<TextView>(R.id.tv_learn)
                        tvLearn.text ="免费学习"
                    }
                    2->{
                        val tvStatus = findViewById<TextView>(R.id.tv_statue)
                        tvStatus.text ="你已购买成功"
                        val tvLearn = findViewById<TextView>(R.id.tv_learn)
                        tvLearn.text ="前往学习"
                    }
                    3->{
                        val tvStatus = findViewById<TextView>(R.id.tv_statue)
                        tvStatus.text = "你已入班"
                        val tvLearn = findViewById<TextView>(R.id.tv_learn)
                        tvLearn.text ="即刻观看"
                    }

                }
            }
        }
        // Loads a bitmap into a custom target that sets it on iv_image when it is ready, which may
        // be after onCreate has returned.
        Glide
                .with(mContext)
                .asBitmap().load(imageUrl).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        findViewById<RoundImageView>(R.id.iv_image).setImageBitmap(resource)
                    }
                })
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(DismissClickListener4)
        // Attached in every case, including code 4, where the button is GONE and so cannot be
        // tapped.
        findViewById<TextView>(R.id.tv_learn).setOnClickListener(OptionClickListener(this))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissClassInviteDialog()
        }
        return false
    }

    /**
     * Shared, mutable codes; StatusImageClickListener reports codeThree.
     */
    companion object {
        var codeOne = 1
        var codeTwo = 2
        var codeThree = 3
    }
}
