/*
 * Shows the activity home screen, with a banner carousel, a category menu, a recommended list and
 * a main list, all filled by the two requests in http(). http() runs on every onResume and on
 * pull-to-refresh. Each run rebuilds the banner, and each list adapter is either created once or
 * given fresh data through setData. Banner auto-play is driven by BannerHandler, which shares
 * bannerPosition and autoPlaying with initBanner and the lifecycle methods: onPause empties its
 * queue and onResume re-arms it. Routing to sign-up, details and guest mode happens inside the
 * adapter click lambdas built here.
 */
package com.app.chuanghehui.ui.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.ActivityBannerAdapter
import com.app.chuanghehui.adapter.ActivityHomeMainAdapter
import com.app.chuanghehui.adapter.ActivityHomeMenuAdapter
import com.app.chuanghehui.adapter.ActivityRecommendAdapter2 as ActivityHomeRecommendAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ActivityCategoryBean
import com.app.chuanghehui.model.ActivityHomeBean
import com.app.chuanghehui.model.request.SignUpActivityBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.githang.statusbar.StatusBarCompat
import kotlinx.android.synthetic.main.activity_home_layout.*
import org.jetbrains.anko.startActivity
import java.lang.ref.WeakReference

class ActivityHomeActvity :BaseActivity() {
    /**
     * initView must run before onResume, because onResume and http() both use mHandler, which is
     * lateinit and is set only in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_layout)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(com.tencent.qcloud.ui.R.color.white))
        initView()
        initListener()
    }

    /**
     * Holds the getCategory reply with id "4" filtered out. It is refilled on every http() run and
     * handed whole to the all-category screen from the menu's 全部 entry.
     */
    private val categories = ArrayList<ActivityCategoryBean>()

    private fun initListener() {
        // Pull-to-refresh reruns both requests; the spinner is turned off by the last callback
        // passed in http().
        refreshLayoutSR.setOnRefreshListener {
            http()
        }

        cancelTv.setOnClickListener{finish()}

        tvShare.setOnClickListener {
            AppUtils.isClickAllowed()
        }
    }

    /**
     * Page index that the auto-play handler advances; initBanner resets it to 0.
     */
    internal var bannerPosition = 0
    /**
     * Set by initBanner: false for a single banner and true for any other count. Both
     * BannerHandler and onResume check it before scheduling the next page.
     */
    internal var autoPlaying = false
    /**
     * Created in initView; all banner timing goes through message what 0 on this handler.
     */
    internal lateinit var mHandler:BannerHandler

    private fun initView() {
        mHandler = BannerHandler(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back finishes the screen directly and returns false, so the key is not reported as
        // handled; other keys get the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops every pending auto-play message so the carousel does not move while the screen is
        // not in front.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        if (autoPlaying){
            // Re-arms auto-play at the 5000 ms interval. If http() then loads banners, initBanner
            // clears this message and schedules its own 2000 ms start.
            mHandler.sendEmptyMessageDelayed(0,5000)
        }
        // This also runs on first launch, since onResume follows onCreate, so data is reloaded
        // each time the screen comes back to the front.
        http()
    }

    /**
     * Fires two independent requests whose replies can arrive in either order. categories may
     * therefore still be empty or stale when the menu is drawn, though it is read only when 全部 is
     * tapped.
     */
    internal fun http() {
        httpRequest(apiStoresSmallActivity.getCategory(),{
            // Cleared before the null check, so a null reply leaves the list empty rather than
            // stale.
            categories.clear()
            it?.let {
                for (i in 0 until it.size){
                    if (it[i].id != "4")
                        categories.add(it[i])
                }
            }
        })

        // Home data is requested with the user's id and mobile number from UserController plus the
        // fixed argument "1". The final callback turns off the pull-to-refresh spinner.
        httpRequest(apiStoresSmallActivity.getActivityHome(UserController.getUserData().user.id.toString(),
            UserController.getUserData().user.mobile,"1"),{
            // Banners are rebuilt on every successful reply, which also restarts the auto-play
            // timer.
            initBanner(it?.activity_banner!!)
            val menuList = ArrayList<ActivityHomeBean.ActivityCategory>()
            val categoryList =  it.activity_category_list
            if (categoryList != null && !categoryList.isEmpty()) {
                // at most four categories besides the "4" one go into the menu
                var count = 0
                for (i in 0 until it.activity_category_list.size){
                    if (it.activity_category_list[i].id != "4"){
                        // count is checked before it is incremented, so entries pass at count 0,
                        // 1, 2 and 3 and the fifth qualifying entry breaks the loop. For ids 1, 4,
                        // 2, 3, 5, 6 the menu gets 1, 2, 3, 5.
                        if (count > 3) break
                        count++
                        it.activity_category_list[i].type = "0"

                        // Type "0" marks server categories; the appended 全部 entry uses "1".
                        menuList.add(it.activity_category_list[i])
                    }
                }
            }
            // Always appended last, so the menu holds between one and five entries.
            menuList.add(ActivityHomeBean.ActivityCategory().apply {
                type = "1"
                iconInt = R.drawable.ic_activity_category_all
                name = "全部"
            })
            // The adapter and its click lambda are built on the first reply only; later replies
            // just swap the data through setData.
            if (menuRecy.adapter == null){
                menuRecy.adapter = ActivityHomeMenuAdapter(this@ActivityHomeActvity,menuList,{
                    // Routing is by display name, so any entry named 直播 or 全部 takes those branches
                    // whatever its id.
                    when(it.name){
                        "直播" -> {
                            startActivity<LiveActivity>()
                        }
                        "全部" -> {
                            // Passes the filtered categories list along with an empty categoryId.
                            startActivity<ActivityAllCategoryActvity>("data" to categories,"categoryId" to "")
                        }
                        else ->{
                            startActivity<ActivityCategoryActvity>("name" to it.name,"id" to it.id)
                        }
                    }

                })
            }else{
                (menuRecy.adapter as ActivityHomeMenuAdapter).setData(menuList)
            }

            // Of the four lambdas, the first opens details, the second signs up, and the third
            // routes by guest mode and category.
            if (listRecyRecommend.adapter == null) {
                listRecyRecommend.adapter = ActivityHomeRecommendAdapter(this,
                    it.activity_recommend,it.time_now,{
                    startActivity<ActivityDetailsActivity>("activityId" to it.id)
                },{ item ->
                        if(UserController.isGuestMode()) {
                            startActivity<GuestModeActivity>()
                        }else {
                            // Sign-up payload: user id and activity id converted with toInt (a
                            // non-numeric id throws NumberFormatException), five empty strings,
                            // the mobile number, and the fixed values 1 and 2.
                            SignUpActivityBean(
                                UserController.getUserData().user.id.toInt(),
                                item.id.toInt(),
                                "", "", "", "", "",
                                UserController.getUserData().user.mobile,
                                1,
                                2
                            ).run {
                                // The loading dialog is shown before the request is sent.
                                DialogHelper.showLoadingDialog(this@ActivityHomeActvity)
                                httpRequest(
                                    apiStoresSmallActivity.postActivitySignUp(this)
                                    , {
                                        // Reply "1" marks the item as signed up locally and
                                        // redraws the whole list. "2" and "0" only show a toast,
                                        // and any other value is ignored.
                                        when (it) {
                                            "1" -> {
                                                item.pc_user_activity_online_status = "1"
                                                listRecyRecommend.adapter?.notifyDataSetChanged()
                                                toastCenter(
                                                    this@ActivityHomeActvity,
                                                    getStringFromId(this@ActivityHomeActvity, R.string.activity_category_switched)
                                                )
                                            }
                                            "2" -> {
                                                toastCenter(
                                                    this@ActivityHomeActvity,
                                                    getStringFromId(this@ActivityHomeActvity, R.string.activity_category_offline)
                                                )
                                            }
                                            "0" -> {
                                                toastCenter(
                                                    this@ActivityHomeActvity,
                                                    getStringFromId(this@ActivityHomeActvity, R.string.activity_category_empty)
                                                )
                                            }
                                        }
                                    }, ActivityHomeActvityHttpClosure2x3x2, ActivityHomeActvityHttpClosure2x3x3
                                )
                            }
                        }
                },{
                    // Guest users are sent to GuestModeActivity first. Category "4" items open an
                    // option dialog with MiniProgramLaunchCallback2 instead of the detail page.
                    if(UserController.isGuestMode()) {
                        startActivity<GuestModeActivity>()
                    }else if (it.category_id == "4"){
                            DialogHelper.showOptionDialog(this@ActivityHomeActvity,1, callback =  MiniProgramLaunchCallback2(this@ActivityHomeActvity,it))
                    }else {
                        startActivity<ActivityDetailsActivity>("activityId" to it.id)
                    }
                })

            } else {
                (listRecyRecommend.adapter as ActivityHomeRecommendAdapter).setData(
                    it.activity_recommend, it.time_now
                )
            }

            // The main list is skipped entirely when list is null, which leaves any earlier
            // adapter data in place.
            it.list?.let { list ->
                if (listRecyContent.adapter == null) {
                    listRecyContent.adapter = ActivityHomeMainAdapter(this, list,it.time_now,
                        {
                            startActivity<ActivityDetailsActivity>("activityId" to it.id)
                        },
                        {
                            // Uses the item's category_id, whereas the menu passes the category's
                            // own id.
                            startActivity<ActivityCategoryActvity>("name" to it.name,"id" to it.category_id)
                        },{ item ->
                            if (UserController.isGuestMode()) {
                                startActivity<GuestModeActivity>()
                            } else {
                                // Same sign-up flow as in the recommended list, except that a "1"
                                // reply redraws listRecyContent.
                                SignUpActivityBean(
                                    UserController.getUserData().user.id.toInt(),
                                    item.id.toInt(),
                                    "", "", "", "", "",
                                    UserController.getUserData().user.mobile,
                                    1,
                                    2
                                ).run {
                                    DialogHelper.showLoadingDialog(this@ActivityHomeActvity)
                                    httpRequest(
                                        apiStoresSmallActivity.postActivitySignUp(this)
                                        , {
                                            when (it) {
                                                "1" -> {
                                                    item.pc_user_activity_online_status = "1"
                                                    listRecyContent.adapter?.notifyDataSetChanged()
                                                    toastCenter(
                                                        this@ActivityHomeActvity,
                                                        getStringFromId(this@ActivityHomeActvity, R.string.activity_category_switched)
                                                    )
                                                }
                                                "2" -> {
                                                    toastCenter(
                                                        this@ActivityHomeActvity,
                                                        getStringFromId(this@ActivityHomeActvity, R.string.activity_category_offline)
                                                    )
                                                }
                                                "0" -> {
                                                    toastCenter(
                                                        this@ActivityHomeActvity,
                                                        getStringFromId(this@ActivityHomeActvity, R.string.activity_category_empty)
                                                    )
                                                }
                                            }
                                        }, ActivityHomeActvityHttpClosure2x7x2, ActivityHomeActvityHttpClosure2x7x3
                                    )
                                }
                            }
                        },{
                        if(UserController.isGuestMode()) {
                            startActivity<GuestModeActivity>()
                        }else if (it.category_id == "4"){
                            // Category "4" here uses MiniProgramShareCallback, where the
                            // recommended list uses MiniProgramLaunchCallback2.
                            DialogHelper.showOptionDialog(this@ActivityHomeActvity,1,callback =  MiniProgramShareCallback(this@ActivityHomeActvity,it))

                        }else{
                            startActivity<ActivityDetailsActivity>("activityId" to it.id)
                        }
                    })
                } else {
                    (listRecyContent.adapter as ActivityHomeMainAdapter).setData(list,it.time_now)
                }
            }


        },ActivityHomeActvityHttpClosure3,{refreshLayoutSR.isRefreshing = false})
    }

    /**
     * Rebuilds the indicator row and the pager for a new banner list. A single banner turns
     * auto-play off and gets no indicators and no touch or page listeners. Any other count, zero
     * included, gets one indicator per banner, auto-play on, and a first advance after 2000 ms.
     */
    private fun initBanner(banners: List<ActivityHomeBean.ActivityBanner>) {
        indicatorContainerLL.removeAllViews()
        // Empties the queue so that repeated calls from each http() reply do not leave two timers
        // running.
        mHandler.removeCallbacksAndMessages(null)

        if (banners.size == 1){
            autoPlaying = false
            mHandler.removeCallbacksAndMessages(null)
        }else{
            for (i in 0 until banners.size){
                // Each indicator gets weight 1 and zero width, so n indicators split the row
                // equally; each is 2 dp tall with 3 dp side margins.
                val wp = LinearLayout.LayoutParams(0, AppUtils.dp2px(this, 2f))
                wp.weight = 1f
                wp.height = AppUtils.dp2px(this, 2f)
                wp.leftMargin = AppUtils.dp2px(this,3f)
                wp.rightMargin = AppUtils.dp2px(this,3f)
                val overSee = LayoutInflater.from(this).inflate(R.layout.layout_activity_over_see, null)
                overSee.layoutParams = wp
                indicatorContainerLL.addView(overSee,i)
            }
            autoPlaying = true
            if (!mHandler.hasMessages(0)) {
                mHandler.sendEmptyMessageDelayed(0, 2000)
            }
           // Resets the auto-play position, then highlights the first indicator by disabling every
           // indicator and re-enabling only child 0.
           bannerPosition = 0
            for (i in 0..(indicatorContainerLL.childCount - 1)){
                indicatorContainerLL.getChildAt(i).findViewById<ImageView>(R.id.indicatorIV).isEnabled = false
            }
            if (indicatorContainerLL.getChildAt(bannerPosition) != null) {
                indicatorContainerLL.getChildAt(bannerPosition)?.findViewById<ImageView>(R.id.indicatorIV)!!.isEnabled = true
            }
            bannerVP.setOnTouchListener(BannerTouchListener(this, banners))
            bannerVP.addOnPageChangeListener(ActivityHomeIndicatorListener(this,banners))
        }
        // The adapter is set for every list size; a tap opens the banner's activity only when
        // AppUtils.isClickAllowed() returns true.
        bannerVP.adapter =  ActivityBannerAdapter(this,banners,{
            if (AppUtils.isClickAllowed()) {
                startActivity<ActivityDetailsActivity>("activityId" to it.activity_id)
            }
        })
        bannerVP.offscreenPageLimit = 3
        // Starts far from index 0: with 3 banners the pager opens on item 300, a multiple of the
        // list size.
        bannerVP.setCurrentItem(banners.size * 100)

    }

     /**
     * 轮播定时器
     */
    inner class BannerHandler(activity:Activity) : Handler(){
        /**
         * Holds the activity weakly, and handleMessage does nothing once the activity has been
         * collected.
         */
        private val activityRef:WeakReference<Activity> = WeakReference<Activity>(activity)
        override fun handleMessage(msg: Message) {
            if (activityRef.get() == null){
                return
            }
            // Each tick moves forward one page and schedules the next in 5000 ms. After the first
            // 2000 ms advance, the carousel turns every 5 seconds until onPause or a single-banner
            // initBanner stops it.
            if (autoPlaying){
                bannerPosition++
                bannerVP?.currentItem = bannerPosition
                mHandler.sendEmptyMessageDelayed(0,5000)
            }
        }
    }
}
