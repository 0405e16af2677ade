/*
 * Full-window share dialog anchored to the bottom that turns the text passed to setContent into a
 * bitmap when it is created, shows it in ivResult, and wires the share, save, close and dismiss
 * listeners. The listeners read the public activity, bitmap, itemData and shareCallback fields.
 * setContent must therefore run before show for the image to appear.
 */
package com.app.chuanghehui.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.ImageUtils2
import com.app.chuanghehui.model.ItemData

class ShareHeraldDialog(mDlgActivity: Activity) : Dialog(mDlgActivity) {

    /**
     * Exposed so the listeners can share, save and show toasts against the owning activity.
     */
    val activity: Activity = mDlgActivity
    /**
     * Within this class only loadBitmap sets this; it stays null if the text was blank.
     */
    var bitmap: Bitmap? = null
    var shareCallback: (()-> Unit)? = null

    private var shareText: String? = null

    var itemData: ItemData? = null

    /**
     * Chainable; the text is read once in onCreate, so calling this after the first show does not
     * change the image.
     */
    fun setContent(text: String, itemData: ItemData?, callback: (() -> Unit)?) : ShareHeraldDialog {
        this.shareText = text
        this.itemData = itemData
        this.shareCallback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_share_herald)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        loadBitmap()
        initButtons()
    }

    private fun loadBitmap() {
        // Blank or null text leaves bitmap null and ivResult untouched.
        if (!shareText.isNullOrBlank()) {
            bitmap = ImageUtils2.decodeBase64Bitmap(shareText!!)
            findViewById<AppCompatImageView>(R.id.ivResult).setImageBitmap(bitmap)
        }
    }

    private fun initButtons() {
        findViewById<LinearLayout>(R.id.share_herald_wxin).setOnClickListener(ShareWxFriendClickListener(this))
        findViewById<LinearLayout>(R.id.share_herald_wxinf).setOnClickListener(ShareMomentsClickListener(this))
        findViewById<LinearLayout>(R.id.share_herald_save).setOnClickListener(SavePosterClickListener(this))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(CloseClickListener(this))
        findViewById<RelativeLayout>(R.id.rlWhole).setOnClickListener(DismissClickListener(this))
    }
}
