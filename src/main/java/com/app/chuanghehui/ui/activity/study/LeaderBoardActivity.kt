package com.app.chuanghehui.ui.activity.study

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.TabPagerAdapter
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.ShareData
import kotlinx.android.synthetic.main.activity_leader_board.*

/**
 * 排行榜页面
 */
class LeaderBoardActivity : BaseActivity(), (ShareData) -> Unit {

    private val fragments = mutableListOf<Fragment>()//fragment集合
    private val titles = mutableListOf<String>()//标题集合

    private var classId: Int = 0    //班级ID
    private var primaryShareData: ShareData? = null   //type为1的分享参数
    private var secondaryShareData: ShareData? = null //其他type的分享参数

    /**
     * 传递过来的参数
     */
    private fun initIntent() {
        classId = intent.getIntExtra("classId", 0)
    }

    /**
     * toolbar、状态栏初始化
     */
    private fun setupToolbar() {
        val statusBarHeight = AppUtils.getStatusBarHeight(this)
        // Pushes the toolbar below the status bar, since onCreate lets content draw behind it; the
        // cast throws if the toolbar's parent layout is not a FrameLayout, and assigning
        // layoutParams back applies the new margin.
        id_tool_bar.layoutParams = (id_tool_bar.layoutParams as FrameLayout.LayoutParams).apply {
            topMargin = statusBarHeight
        }
        // Toolbar and tab backgrounds start fully transparent; updateTitleAlpha switches them
        // between 0 and 255.
        id_tool_bar.background.alpha = 0
        tlTitle.background.alpha = 0
        id_tool_bar.setNavigationIcon(R.drawable.icon_title_back_white)
        tv_toolbar_title.text = getStringFromId(R.string.library)
        iv_toolbarright_img.setImageResource(R.drawable.icon_share_white)
        iv_toolbarright_img.setOnClickListener(ShareClickListener(this))
        // Hidden but still laid out until invoke receives share data and shows it.
        iv_toolbarright_img.visibility = View.INVISIBLE
        id_tool_bar.setNavigationOnClickListener(BackClickListener(this))
    }

    /**
     * viewPager初始化
     */
    private fun setupViewPager() {
        // Titles and fragments are added in matching order, so the adapter pairs tab 0 with type 1
        // and tab 1 with type 2.
        titles.add(getStringFromId(R.string.study_time_rank))
        titles.add(getStringFromId(R.string.total_study_time_rank))
        // Relies on classId already being read, which is why onCreate calls initIntent before
        // setupViewPager.
        fragments.add(LeaderBoardFragment.newInstance(1, classId))
        fragments.add(LeaderBoardFragment.newInstance(2, classId))
        val adapter = TabPagerAdapter(
            supportFragmentManager,
            fragments,
            titles
        )
        vpBoard.adapter = adapter
        // With only two pages, a limit of 2 keeps both fragments alive instead of recreating them
        // on swipe.
        vpBoard.offscreenPageLimit = 2
        tlTitle.setupWithViewPager(vpBoard)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leader_board)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
        setupToolbar()
        initIntent()
        setupViewPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        fragments.clear()
        titles.clear()
    }

    /**
     * 改变toolbar状态
     */
    fun updateTitleAlpha(hide: Boolean = false) {
        ivBgTitle.setVisible(hide.not())
        // hide = true makes the bar opaque (255) and hides ivBgTitle; the default false gives 0
        // and shows it.
        id_tool_bar.background.alpha = if (hide) 255 else 0
        tlTitle.background.alpha = if (hide) 255 else 0
    }

    /**
     * 分享信息获取成功回调
     */
    override fun invoke(shareData: ShareData) {
        com.orhanobut.logger.Logger.d("获取", "拿到分享的数据")
        // Shows the share button on the first call.
        iv_toolbarright_img.setVisible(true)
        // Type 1 goes to primaryShareData and every other type to secondaryShareData; a later call
        // with the same kind overwrites the earlier value.
        if (shareData.type == 1)
            primaryShareData = shareData
        else
            secondaryShareData = shareData
    }

    companion object {
        /**
         * Both getters return null until invoke has stored data of that kind.
         */
        fun getPrimaryShareData(activity: LeaderBoardActivity) = activity.primaryShareData
        fun getSecondaryShareData(activity: LeaderBoardActivity) = activity.secondaryShareData
    }
}
