/*
 * A full-screen bottom dialog that shows poster pages from a SharePostBean in a ViewPager,
 * together with share, save, copy-link and close controls. setPostData must run before the dialog
 * is first shown. onCreate then sets view visibility from the URLs that are present, builds the
 * pager and the points text, and attaches listener objects that hold this dialog. Those listeners
 * read shareType and shareData and may change them, and some call setupPosts again to rebuild the
 * pager.
 */
package com.app.chuanghehui.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.ClickAdapter
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.SharePostBean
import com.orhanobut.logger.Logger

class SharePostDialog(mDlgActivity: Activity) : Dialog(mDlgActivity) {
    /**
     * CopyLinkListener copies detail_url when this is 0 and pay_url when it is 1, and setupPosts
     * hands the current value to ClickAdapter.
     */
    internal var shareType = 0
    internal var currentPage: Int = 0
    internal val activity: Activity = mDlgActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_post_status)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        bindViewState()
        bindClickListeners()
    }

    private fun bindViewState() {
        UserController.getUserData()
        // The join button appears only when a detail URL exists.
        if (shareData.detail_url.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_btn_join).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_btn_join).visibility = View.VISIBLE
        }

        // Without a pay URL the type selector and pay button are hidden and llInclude is shown;
        // with one, the selector and pay button are shown and llInclude is hidden.
        if (shareData.pay_url.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.ll_select_share).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llInclude).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_btn_pay).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_select_share).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llInclude).visibility = View.GONE
            findViewById<TextView>(R.id.tv_btn_pay).visibility = View.VISIBLE
        }
        setupPosts(shareData)
        // The prefix has exactly 10 characters, so the highlight starts at index 10 and spans the
        // id's text; for id 500 it colours indices 10 to 12, the digits "500".
        val build = SpannableString("邀请好友入学最高可得" + shareData.id + "积分")
        val span = ForegroundColorSpan(Color.parseColor("#B39761"))
        build.setSpan(span, 10, 10 + shareData.id.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_point_desc).text = build
    }

    /**
     * Must be set through setPostData before show(), because onCreate reads it and an unset
     * lateinit throws.
     */
    internal lateinit var shareData: SharePostBean

    fun setPostData(data: SharePostBean): SharePostDialog {
        shareData = data
        return this
    }

    private fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.share_herald_wxin).setOnClickListener(WxFriendShareListener(this))

        findViewById<LinearLayout>(R.id.share_herald_wxinf).setOnClickListener(MomentsShareListener(this))

        findViewById<LinearLayout>(R.id.share_herald_save).setOnClickListener(SaveAlbumListener(this))

        findViewById<LinearLayout>(R.id.ll_Copy).setOnClickListener(CopyLinkListener(this))

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(CloseButtonListener(this))

        findViewById<ConstraintLayout>(R.id.clWhole).setOnClickListener(WholeDismissListener(this))

        findViewById<TextView>(R.id.tv_btn_join).setOnClickListener(ShareTypeSwitchListener(this))

        findViewById<TextView>(R.id.tv_btn_pay).setOnClickListener(ShareToggleClickListener(this))
    }

    /**
     * Shrinks neighbouring poster pages vertically. The page at position 0 has full height, the
     * scale falls linearly to 0.8 at positions -1 and 1, and it stays at 0.8 beyond them; for
     * example, position 0.5 gives 0.8 + 0.2 × 0.5 = 0.9.
     */
    inner class PosterPageTransformer : ViewPager.PageTransformer {
        private val minScale = 0.8f
        private val maxScale = 1.0f
        private val edgeAlpha = 0.5f
        override fun transformPage(p0: View, p1: Float) {
            val height = p0.height
            when {
                p1 < -1 -> {
                    p0.scaleY = minScale
                }
                p1 == 0.0f -> {
                    p0.scaleY = maxScale
                }
                p1 <= 1 -> {
                    p0.scaleY = minScale + (maxScale - minScale) * (1 - Math.abs(p1))

                }
                else -> {
                    p0.scaleY = minScale
                }
            }
        }
    }

    /**
     * The adapter and transformer are set only when posts is non-null, and the adapter takes the
     * current shareType, so callers change shareType before calling this. Every call also adds one
     * more ShareDialogPageListener.
     */
    internal fun setupPosts(bean: SharePostBean) {
        bean.posts?.run {
            findViewById<ViewPager>(R.id.mViewPager).setPageTransformer(false, PosterPageTransformer())
            findViewById<ViewPager>(R.id.mViewPager).adapter = ClickAdapter(activity, bean, shareType, { num -> Logger.d(num.toString()) })
        }
        findViewById<ViewPager>(R.id.mViewPager).pageMargin = AppUtils.dp2px(activity, 15f)
        findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(ShareDialogPageListener(this))
    }
}
