/*
 * Shows a pager of share posters fetched from the server and wires the share, save and invite
 * buttons to listener classes that are each given this activity. requestData loads the list, sets
 * each poster's share_type by whether button1 is set and stores it in posters. bindPosters then
 * sets up the bottom buttons from the first poster, builds the pager adapter and attaches the page
 * listeners. recordPost logs a share for posters[currentIndex], so that index has to point into
 * the loaded list.
 */
package com.app.chuanghehui.ui.activity.my

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.SharePosterPagerAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromLocalSharedPreferences
import com.app.chuanghehui.commom.utils.saveString2LocalSharedPreferences
import com.app.chuanghehui.model.SharePosterBean
import com.app.chuanghehui.ui.view.viewpager.DotPageChangeListener
import kotlinx.android.synthetic.main.activity_recommend.*

// 推荐有礼（分享海报）页面：
//  1. onCreate 中绑定点击事件并请求海报数据。
//  2. requestData 拉取海报列表，交给 bindPosters 渲染按钮文案和卡片。
//  3. 保存当前卡片索引、分享地址、邀请类型、分享位图等运行时状态。
//  4. onDestroy 时关闭弹窗。
class RecommendActivity : BaseActivity() {

    // Holds the posters from the successful load; the adapter and recordPost both read this list
    // rather than the response object.
    internal val posters = arrayListOf<SharePosterBean>()
    // Index into posters of the poster a share is recorded for; it starts at the first poster.
    internal var currentIndex = 0
    lateinit var cardAdapter: SharePosterPagerAdapter
    internal var shareUrl: String? = null
    internal var inviteType = "Invite_Register"  // 邀请的类型
    internal var shareBitmap: Bitmap? = null
    internal val cardHelper = RecommendHandler(this)
    val shareRunnable: Runnable = SharePosterRunnable(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_recommend)
        setStatusBarColor()
        bindClicks()
        requestData()
    }

    // Each listener receives this activity, so it can reach the internal state fields and methods
    // above.
    private fun bindClicks() {
        cancelTv.setOnClickListener(RecommendBackClickListener(this))
        iv_wx_share.setOnClickListener(ShareSessionClickListener(this))
        ll_Share_wxCircle.setOnClickListener(ShareTimelineClickListener(this))
        ll_SaveLocal.setOnClickListener(SaveLocalClickListener(this))
        iv_close_msg.setOnClickListener(CloseMsgClickListener(this))
        ll_explain.setOnClickListener(ExplainClickListener(this))
        ll_invite_register.setOnClickListener(InviteRegisterClickListener(this))
        ll_invite_pay.setOnClickListener(InvitePayClickListener(this))
        ll_invite_pay1.setOnClickListener(JoinPosterClickListener(this))
    }

    // The dialog reports the chosen share action back through a ShareActionCallback bound to this
    // activity.
    internal fun generatePoster() {
        // 初始化我要分享弹窗
        DialogHelper.showRecommendShareDialog(this, ShareActionCallback(this))
    }

    // The RecommandGuideshow key acts as a flag and is written before the dialog is shown. The
    // guide therefore appears only while the key is missing or empty, even if the dialog is closed
    // at once.
    private fun showGuideOnce() {
        // 引导弹窗只显示一次
        val RecommandGuideshow = this.getStringFromLocalSharedPreferences("RecommandGuideshow")
        if (RecommandGuideshow == null || RecommandGuideshow.isEmpty()) {
            this.saveString2LocalSharedPreferences("RecommandGuideshow", "isshow")
            DialogHelper.showEditReportDialog(this, EmptyShareCallback())
        }
    }

    // Both callbacks dismiss the loading dialog shown here, and a null or empty list leaves the
    // poster area unbound.
    private fun requestData() {
        DialogHelper.showLoadingDialog(this)
        httpRequest(apiStores.getSharePosterV1(),
                success = { it ->
                    DialogHelper.dismissLoadingDialog()
                    if (it?.isNotEmpty() == true) {
                        val allSize = it.size
                        // Posters with a non-empty button1 get share_type 1 and the rest get 0.
                        // bindPosters chooses between the two-button and single-line layouts from
                        // this value on the first poster.
                        for (i in 0 until allSize) {
                            if (it[i].button1.isNotEmpty()) {
                                it[i].share_type = 1
                            } else {
                                it[i].share_type = 0
                            }
                        }
                        // Stored before binding because bindPosters hands this.posters, not its
                        // argument, to the adapter and the dot indicator.
                        posters.addAll(it)
                        bindPosters(it)
                    }
                }, error = {
            DialogHelper.dismissLoadingDialog()
        })
    }

    // onDestroy 时关掉弹窗。
    override fun onDestroy() {
        super.onDestroy()
        DialogHelper.dismissMemberJoinDialog()
        DialogHelper.dismissRecommendShareDialog()
    }

    // Looks up posters[currentIndex], so it must run only after posters has loaded, since an empty
    // list makes the lookup throw. The loading dialog is dismissed whether the log request
    // succeeds or fails.
    internal fun recordPost(channel: String) {
        // 记录当前海报的分享日志
        DialogHelper.showLoadingDialog(this)

        httpRequest(apiStores.RecordShareLog(posters[currentIndex].id.toString(), channel),
                success = { DialogHelper.dismissLoadingDialog() },
                error = { DialogHelper.dismissLoadingDialog() })
    }

    // Only the first poster decides the button area. A share_type other than 1 shows one line made
    // of the trimmed button and button_subtitle. A share_type of 1 shows both buttons and hides
    // each subtitle that is null or empty.
    private fun bindPosters(posters: ArrayList<SharePosterBean>) {
        if (posters.size > 0) {
            Log.e("TAGG", posters[0].share_type.toString())
            if (posters[0].share_type != 1) {
                ll_share_mormal.visibility = View.GONE
                ll_share_nimi.visibility = View.VISIBLE
                tv_button1_subtitle1.text = "${posters[0].button.trim()}   ${posters[0].button_subtitle.trim()}"
            } else {
                ll_share_mormal.visibility = View.VISIBLE
                ll_share_nimi.visibility = View.GONE
                tv_button.text = posters[0].button
                if (posters[0].button_subtitle == null || posters[0].button_subtitle.isEmpty()) {
                    tv_button_subtitle.visibility = View.GONE
                } else {
                    tv_button_subtitle.visibility = View.VISIBLE
                }
                tv_button_subtitle.text = posters[0].button_subtitle
                tv_button1.text = posters[0].button1
                if (posters[0].button1_subtitle == null || posters[0].button1_subtitle.isEmpty()) {
                    tv_button1_subtitle.visibility = View.GONE
                } else {
                    tv_button1_subtitle.visibility = View.VISIBLE
                }
                tv_button1_subtitle.text = posters[0].button1_subtitle
            }
            cardAdapter = SharePosterPagerAdapter(applicationContext)
            cardAdapter.addPosters(this.posters)
            view_page.setPageTransformer(false, ScalePageTransformer())
            view_page.adapter = cardAdapter

            // Pages sit 15 dp apart, and the dot indicator is created with one dot per stored
            // poster.
            view_page.pageMargin = AppUtils.dp2px(this, 15.0f)
            view_page.addOnPageChangeListener(DotPageChangeListener(this, ll_dot, this.posters.size))

            view_page.addOnPageChangeListener(SharePosterPageChangeListener(this, posters))


            showGuideOnce()

            this.posters[0].url

            // Makes the pager container 1.15 times as tall as it is currently wide; for example,
            // 600 px wide gives 690 px high.
            val layout_rl_viewpager = ll_rl_viewpager.width
            ll_rl_viewpager.layoutParams = (ll_rl_viewpager.layoutParams as LinearLayout.LayoutParams).apply {
                this.width = layout_rl_viewpager
                this.height = (layout_rl_viewpager * 1.15).toInt()
            }
        }
    }

    //设置viewPager卡片动画
    inner class ScalePageTransformer : ViewPager.PageTransformer {
        private val minScale = 0.8f
        private val maxScale = 1.0f
        private val minAlpha = 0.5f

        /**
         * Only scaleY changes. The centred page at position 0 is full height, and pages within one
         * width shrink linearly toward minScale; for example, position 0.5 gives 0.8 + 0.2 × 0.5 =
         * 0.9. Pages further than one width away stay at minScale.
         */
        override fun transformPage(view: View, position: Float) {
            val pageHeight = view.height

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.

                view.scaleY = minScale
            } else if (position == 0f) { // 0

                view.scaleY = maxScale
            } else if (position <= 1) { // [-1,1]
                // Scale the page down (between minScale and 1)
                view.scaleY = (minScale + (maxScale - minScale) * (1f - Math.abs(position)))
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.scaleY = minScale
            }
        }

    }
}
