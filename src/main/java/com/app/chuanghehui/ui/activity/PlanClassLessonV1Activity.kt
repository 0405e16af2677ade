/*
 * Loads one study plan for a class from the API and shows it in either a list mode or a card mode,
 * chosen by the server's plan_show_type. onCreate reads the ids and an optional "target_value"
 * jump target, wires every listener, then requests the plan and its share poster. The response
 * callback fills two structures from the same course_data: a tab strip and a pager of
 * PlanLessonFragment per catalog for list mode, and a flattened card list with grouped tabs
 * (catalogItems) for card mode. Starting positions come from the jump target when one was passed,
 * otherwise from the server's last-study markers. The listener objects get this activity and read
 * or update its position fields through the getters and setters below.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.StudyClassCardAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.StatusBarUtil
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.PlanClassLessonV1Bean
import com.app.chuanghehui.model.SharePostBean
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import com.app.chuanghehui.ui.contact.SharePostView
import com.app.chuanghehui.ui.contact.SharePresenterImpl
import com.app.chuanghehui.ui.fragment.PlanLessonFragment
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.activity_plan_class_lesson_v1.*
import org.jetbrains.anko.startActivity

class PlanClassLessonV1Activity : BaseActivity(), SharePostView {

    /**
     * Filled from mode_data.jump_course_id once the plan loads, and readable or replaceable
     * through getJumpCourseId and setJumpCourseId.
     */
    private var jumpCourseId = 0

    /**
     * Copied from the response; a value of 1 hides both share buttons, and any other value shows
     * them.
     */
    internal var hiddenColumn: Int = 0
    /*share*/
    internal var sharePost: SharePostBean? = null
    /**
     * Created in onCreate with this activity as its view, so showSharePost receives the poster
     * that sharePlan fetches.
     */
    private var presenter: SharePresenterImpl? = null

    /**
     * True only when the intent carried "target_value". It then decides both pagers' starting
     * pages, even if the value was empty and the indices stayed 0.
     */
    internal var targetValueSet = false
    private var targetValue: String? = null

    /**
     * These three indices are parsed from target_value. They are positions in course_data, modules
     * and tasks, not ids.
     */
    internal var catalogIndex = 0
    internal var moduleIndex = 0
    internal var lessonIndex = 0

    /**
     * Card index of the jump target. It stays 0 when no card matches the resolved ids.
     */
    internal var currentCardPosition = 0
    internal var lastStudyIndex = 0
    /*当前卷*/
    internal var courseId = 0/*course_data -> id*/
    /*当前模块*/
    internal var moduleId = 0/*modules -> id*/
    /*当前课*/
    internal var taskId = 0/*tasks -> id*/
    /*页面类型*/
    private val LIST = 1
    /**
     * Compared against viewMode in updateViewMode, so a plan_show_type of 0 shows the card layout
     * and 1 shows the list layout.
     */
    private var cardMode = 0
    /*current page type*/
    internal var viewMode = LIST

    /*页面上一次定位*/
    private var cardIndex = 0
    /**
     * These positions are stored only here and read or written through the accessors below, so the
     * listeners can share them.
     */
    private var listTabIndex = 0
    internal var cardTabIndex = 0
    private var cardPosition = 0/*current card num*/
    private var tabPosition = 0
    private var listPageIndex = 0/*current page*/
    /*卡片页首次定位后同步一次标签*/
    internal var needSyncTab = true
    /*当前卡片所在目录*/
    internal var tlwindex = 0
    /*当前目录第一张卡片的位置*/
    internal var catalogStartIndex = 0

    /*cardMode*/
    internal val cardTabs = ArrayList<TabEntity>()
    /**
     * Flat list of cards in pager order. Its indices line up with the cumulative endIndex values
     * in catalogItems.
     */
    internal var cardsData = PlanClassLessonV1Bean()
    /**
     * One entry per card-tab group, added in the same order as cardTabs so the tab index and the
     * group index match.
     */
    internal var catalogItems = ArrayList<CatalogItem>()

    /*list*/
    internal var planData: PlanClassLessonV1Bean = PlanClassLessonV1Bean()/*plan detail*/
    /**
     * These defaults are always replaced in onCreate by the intent extras, which fall back to 0
     * when missing.
     */
    internal var classId: Int = 1
    internal var planId: Int = 35

    /**
     * These two lists are kept index-aligned: position i of the list pager shows
     * mTabListFragments[i] under the title mTabList[i].
     */
    internal val mTabList = ArrayList<TabEntity>()
    internal val mTabListFragments = ArrayList<Fragment>()

    /**
     * Describes one card-tab group. count is its number of cards, and endIndex is the running
     * total of cards up to and including this group. For example, groups of 3 and 2 cards get
     * endIndex 3 and 5, so the second group covers cards 3 and 4.
     */
    class CatalogItem {
        fun setTitle(title: String) {
            this.title = title
        }

        fun getTitle(): String {
            return title
        }

        fun getEndIndex(): Int {
            return endIndex
        }

        fun setEndIndex(endIndex: Int) {
            this.endIndex = endIndex
        }

        fun getCount(): Int {
            return count
        }

        fun setCount(count: Int) {
            this.count = count
        }

        private var title = ""
        private var endIndex = 0
        private var count = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_class_lesson_v1)

        // The ids must be read before the request is built, because httpGetPlanClassLesson and
        // sharePlan both use them.
        classId = intent.getIntExtra("class_id", 0)
        planId = intent.getIntExtra("plan_id", 0)
        setStatusBarColor()
        // The expected format is "catalog_index=2&module_index=0&lesson_index=3". It is split on
        // "&", and after the prefixes are removed this gives 2, 0 and 3. The value needs at least
        // three parts in this order, each numeric after its prefix is removed, or the parsing here
        // throws.
        if (intent.hasExtra("target_value")) {
            targetValueSet = true
            targetValue = intent.getStringExtra("target_value")
            if (!targetValue.isNullOrEmpty()) {
                val indexStr = targetValue!!.split("&")
                catalogIndex = indexStr[0].replace("catalog_index=", "").toInt()
                moduleIndex = indexStr[1].replace("module_index=", "").toInt()
                lessonIndex = indexStr[2].replace("lesson_index=", "").toInt()
            }
        }
        presenter = SharePresenterImpl(
            this, this
        )
        noContentTV?.text = "暂无课程"
        // Listeners are attached before any data arrives. The tab strips and pagers receive their
        // data later, inside the request callback.
        initListener()
        httpGetPlanClassLesson()
        presenter?.sharePlan(planId.toString())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes the activity right away and reports the key as not consumed, so the default
        // back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }

    fun getJumpCourseId() = jumpCourseId

    fun initListener() {
        iv_return?.setOnClickListener(FinishOnClickListener3(this))
        toolbarRightIv?.setOnClickListener(PlanShareClickListener3(this))
        tlvHList.setOnTabSelectListener(PlanTabSelectListener(this))
        tlvList.setOnTabSelectListener(PlanTabSelectListenerAlt(this))
        myViewPagerList.addOnPageChangeListener(PlanClassLessonPageChangeListener(this))
        tlvHCard.setOnTabSelectListener(PlanClassLessonTabListener(this))
        tlvCard.setOnTabSelectListener(PlanClassLessonTabListenerAlt(this))
        myViewPagerCard.addOnPageChangeListener(PlanClassLessonPageListener(this))
        rl_details.setOnClickListener(PlanClassLessonClickListener(this))
        iv_close_msg.setOnClickListener(HideMessageClickListener(this))
        rl_NoTouch.setOnClickListener {
            //空事件，防穿透
        }
        tv_time_out.setOnClickListener(TimeOutClickListener(this))
        appbar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        toolBar1.setNavigationOnClickListener(NavigationClickListener(this))
        ivShare.setOnClickListener(PlanShareClickListener3(this))
    }

    /**
     * Runs the whole page setup inside the success callback: header, titles, list tabs and
     * fragments, jump or resume position, card flattening, card adapter, and the expiry banner.
     * Tabs, fragments and cards are appended to the existing lists, not rebuilt.
     */
    fun httpGetPlanClassLesson() {
        DialogHelper.showLoadingDialog(this)
        httpRequest(apiStores.getPlanClassLessonV1(classId, planId), { it: PlanClassLessonV1Bean? ->
            DialogHelper.dismissLoadingDialog()
            planData = it!!
            // Without a header, the app bar is collapsed to height 0, and assigning its
            // layoutParams back applies the new height. The plain toolbar is shown instead.
            if (it.is_header_show != 1) {//1-显示，0-不显示
                appbar.layoutParams.height = 0
                appbar.layoutParams = appbar.layoutParams
                toolBar.visibility = View.VISIBLE
                setStatusBarColor()
            } else {
                // With a header, the layout draws under a transparent status bar. setPaddingSmart
                // pads toolBar1 so it stays below the status bar.
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                StatusBarUtil.setImmersive(this); StatusBarUtil.setPaddingSmart(this, toolBar1)
                setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
                appbar.visibility = View.VISIBLE
                toolBar.visibility = View.GONE
                tv_name.text = it.name
                tv_header_desc.text = it.header_desc
                // The cover is loaded twice: as a bitmap for the header image, and as a
                // cross-faded drawable for the blurred background. The second load skips the
                // memory cache and keeps only the decoded resource on disk.
                Glide.with(this)
                    .asBitmap()
                    .load(it.header_cover)
                    .into(iv_header_cover)

                Glide.with(this).load(it.header_cover)
                    .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(BlurredBackgroundTarget(this))
            }

            toolbarTitleTv?.text = planData.name
            toolbarTitleTv1.text = planData.name
            tv_invite_title.text = "邀请好友一起加入${planData.name}学习"
            // An empty or null course_data only shows the empty view. The mode, tabs, pagers and
            // expiry banner are then never set up.
            if (planData.course_data.isNullOrEmpty()) {
                this.noContentView.visibility = View.VISIBLE
            } else {
                this.noContentView.visibility = View.GONE
                viewMode = planData.plan_show_type

                updateViewMode()

                hiddenColumn = it.hidden_column

                if (hiddenColumn == 1) {
                    toolbarRightIv.setVisible(false)
                    ivShare.setVisible(false)
                } else {
                    toolbarRightIv.setVisible(true)
                    ivShare.setVisible(true)
                }

                // Fewer than 4 catalogs use tlvList. Four or more use tlvHList. Both receive the
                // same tab data, so either one can be shown.
                if (planData.course_data.size < 4) {
                    tlvHList.visibility = View.GONE
                    tlvList.visibility = View.VISIBLE
                } else {
                    tlvHList.visibility = View.VISIBLE
                    tlvList.visibility = View.GONE
                }

                for (course in planData.course_data) {
                    mTabList.add(SimpleTabEntity(course.catalog_name, 0, 0))
                    mTabListFragments.add(PlanLessonFragment.newInstance(course, classId))
                }

                tlvList.setTabData(mTabList)
                tlvHList.setTabData(mTabList)

                // The adapter is created only on the first load. Later loads only notify the
                // existing adapter, which reads the shared fragment list.
                if (myViewPagerList?.adapter == null) {
                    myViewPagerList?.adapter = CourseFragmentAdapter(supportFragmentManager)
                } else {
                    myViewPagerList?.adapter!!.notifyDataSetChanged()
                }

                //目标跳转
                if (targetValueSet) {
                    // The list page is set to catalogIndex as given. Each lookup below is
                    // range-checked level by level, so an index out of range leaves that id and
                    // the deeper ids at 0.
                    myViewPagerList.currentItem = catalogIndex
                    if (planData.course_data.size > catalogIndex) {
                        courseId = planData.course_data[catalogIndex].id
                        if (planData.course_data[catalogIndex].modules.size > moduleIndex) {
                            moduleId = planData.course_data[catalogIndex].modules[moduleIndex].id
                            if (planData.course_data[catalogIndex].modules[moduleIndex].tasks.size > lessonIndex) {
                                taskId =
                                    planData.course_data[catalogIndex].modules[moduleIndex].tasks[lessonIndex].id
                            }
                        }
                    }
                } else {
                    // Without a jump target, list mode opens the catalog named by last_catalog as
                    // a number, or the first catalog when it is null or empty.
                    var lastCatalog = planData.last_catalog
                    if (lastCatalog.isNullOrEmpty()) {
                        listPageIndex = 0
                    } else {
                        listPageIndex = lastCatalog!!.toInt()
                    }
                    myViewPagerList.currentItem = listPageIndex
                }
                cardPosition = 0
                currentCardPosition = 0
                var count = 0
                var cardNum = 0
                // Flattens course_data into cards. Type 1 catalogs make one tab group per module
                // and one card per task. Type 2 catalogs make one tab group per catalog and one
                // card per module. For example, a type 1 catalog with modules of 3 and 2 tasks
                // followed by a type 2 catalog with 4 modules gives endIndex values 3, 5 and 9.
                planData.course_data.forEach { it ->
                    when (it.type) {
                        1 -> {
                            it.modules.forEach { modules ->

                                val catalogItem = CatalogItem()
                                catalogItem.setTitle(modules.module_name)
                                catalogItem.setCount(modules.tasks.size)
                                count += modules.tasks.size
                                catalogItem.setEndIndex(count)
                                catalogItems.add(catalogItem)
                                cardTabs.add(SimpleTabEntity(catalogItem.getTitle(), 0, 0))

                                modules.tasks.forEach { planTasks ->
                                    val cardData = PlanClassLessonV1Bean.CardData()
                                    cardData.beanType = it.type
                                    cardData.beanTasks = planTasks
                                    cardsData.cardData.add(cardData)

                                    // The target card is found by matching ids resolved from the
                                    // jump indices. If several tasks match, or several are marked
                                    // is_last_study, the last one in the loop wins.
                                    if (it.id == courseId && modules.id == moduleId && planTasks.id == taskId) {//target
                                        currentCardPosition = cardNum
                                    }
                                    if (planTasks.is_last_study == 1) {//take over
                                        cardPosition = cardNum
                                    }
                                    cardNum++
                                }
                            }
                        }
                        2 -> {
                            val catalogItem = CatalogItem()
                            catalogItem.setTitle(it.catalog_name)
                            catalogItem.setCount(it.modules.size)
                            count += it.modules.size
                            catalogItem.setEndIndex(count)
                            catalogItems.add(catalogItem)

                            cardTabs.add(SimpleTabEntity(catalogItem.getTitle(), 0, 0))

                            it.modules.forEach { modules ->
                                val cardData = PlanClassLessonV1Bean.CardData()
                                cardData.beanType = it.type
                                cardData.beanModules = modules
                                cardsData.cardData.add(cardData)

                                // A type 2 card stands for a whole module, so a match on any of
                                // its tasks points at that module's card.
                                modules.tasks.forEach { planTasks ->
                                    if (planTasks.is_last_study == 1) {//take over
                                        cardPosition = cardNum
                                    }
                                    if (it.id == courseId && modules.id == moduleId && planTasks.id == taskId) {//target
                                        currentCardPosition = cardNum
                                    }
                                }
                                cardNum++
                            }
                        }
                    }
                }

                tlvHCard.setTabData(cardTabs)
                tlvCard.setTabData(cardTabs)

                // Same rule as the list strips, but the count is card groups (catalogItems), not
                // catalogs.
                if (catalogItems.size < 4) {
                    tlvHCard.visibility = View.GONE
                    tlvCard.visibility = View.VISIBLE
                } else {
                    tlvHCard.visibility = View.VISIBLE
                    tlvCard.visibility = View.GONE
                }
                if (myViewPagerCard.adapter == null) {
                    // The first callback handles a click on the card itself and acts only on type
                    // 1 cards. It reports study progress for the task, then opens a web page for
                    // lesson_type 2 or 5. Other lesson types only report progress.
                    myViewPagerCard?.adapter = StudyClassCardAdapter(
                        this,cardsData.cardData,
                        { it ->
                            if (it.beanType == 1) {
                                httpRequest(
                                    apiStores.updateBusimessRatePlan(it.beanTasks.id.toString()),
                                    PlanClassLessonV1ActivityHttpGetPlanClassLessonClosure1x2x1,
                                    PlanClassLessonV1ActivityHttpGetPlanClassLessonClosure1x2x2
                                )

                                when (it.beanTasks.lesson_type) {
                                    2 -> {
                                        WebViewActivity.navigator.open(this, it.beanTasks.live_url, it.beanTasks.lesson_name)
                                    }
                                    5 -> {
                                        WebViewActivity.navigator.openPageById(this, it.beanTasks.related_source, it.beanTasks.lesson_name)
                                    }
                                }
                            }
                        },
                        { taskPosition, it ->
                            when (it.beanType) {
                                1 -> {

                                    httpRequest(
                                        apiStores.updateBusimessRatePlan(it.beanTasks.id.toString()),
                                        PlanClassLessonV1ActivityHttpGetPlanClassLessonClosure1x3x1,
                                        PlanClassLessonV1ActivityHttpGetPlanClassLessonClosure1x3x2
                                    )
                                    when (it.beanTasks.lesson_type) {
                                        1 -> {
                                            this@PlanClassLessonV1Activity.startActivity<CourseListV3MBAActivity>(
                                                "id" to it.beanTasks.related_source.toString(),
                                                "fromAudio" to false,
                                                "courseLessonId" to taskPosition,
                                                "class_id" to classId)
                                        }
                                    }

                                }
                                2 -> {

                                    httpRequest(
                                        apiStores.updateBusimessRatePlan(it.beanModules.tasks[taskPosition].id.toString()),
                                        PlanClassLessonV1ActivityHttpGetPlanClassLessonClosure1x3x3,
                                        PlanClassLessonV1ActivityHttpGetPlanClassLessonClosure1x3x4
                                    )

                                    when (it.beanModules.tasks[taskPosition].lesson_type) {
                                        3 -> {//离线课程
                                            startActivity<OfflineCoursesListActivity>(
                                                "data" to it.beanModules.tasks[taskPosition]
                                            )
                                        }
                                        4 -> {//资源
                                            WebViewActivity.navigator.openMemberPage(
                                                this,
                                                it.beanModules.tasks[taskPosition].related_source,
                                                it.beanModules.tasks[taskPosition].lesson_name
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
                // Three pages on each side stay attached, so neighbouring cards are laid out and
                // the transformer can scale them before they scroll in.
                myViewPagerCard.offscreenPageLimit = 3
                myViewPagerCard.pageMargin = AppUtils.dp2px(this, 20F)
                myViewPagerCard.setPageTransformer(false, CardPageTransformer())

                if (targetValueSet) {
                    myViewPagerCard.currentItem = currentCardPosition
                    // The counter is filled in by hand only when the start page is 0. Selecting
                    // the page the pager already shows does not report a page change. The total
                    // comes from the group at listTabIndex, which is 0 at this point unless a
                    // listener has already changed it. For example, a first group of 3 cards shows
                    // "1/3".
                    if (currentCardPosition == 0 && catalogItems.isNotEmpty()) {
                        updateCardNum(currentCardPosition + 1, catalogItems[listTabIndex].getCount())
                    }
                } else {
                    myViewPagerCard.currentItem = cardPosition
                    if (cardPosition == 0 && catalogItems.isNotEmpty()) {
                        updateCardNum(cardPosition + 1, catalogItems[listTabIndex].getCount())
                    }
                }


                // The expiry banner applies only to these two plan ids, and only when mode_data is
                // present. The labelled return leaves this callback, not the activity.
                if (planId == 40 || planId == 41) {
                    if (it.mode_data == null) {
                        return@httpRequest
                    }
                    val data = it.mode_data!!
                    jumpCourseId = data.jump_course_id
                    when (data.if_expired) {
                        0 -> {
                            ll_msg.visibility = View.VISIBLE
                            tv_left_days.text = "剩余学习时长 ${data.remaining_days}天"
                        }
                        // When expired, the time-out button is shown and the rl_NoTouch overlay is
                        // made visible, so its empty click listener swallows taps meant for the
                        // content underneath.
                        1 -> {
                            ll_msg.visibility = View.GONE
                            tv_time_out.visibility = View.VISIBLE
                            //禁止页面点击事件
                            rl_NoTouch.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }, PlanClassLessonV1ActivityHttpGetPlanClassLessonClosure2, PlanClassLessonV1ActivityHttpGetPlanClassLessonClosure3)
    }

    private var listEnabled = true
    private var cardEnabled = true

    fun isListEnabled() = listEnabled
    fun isCardEnabled() = cardEnabled

    /**
     * Any viewMode other than 1 or 0 matches neither branch and leaves both layouts as they were.
     */
    fun updateViewMode() {
        when (viewMode) {
            LIST -> {
                llList?.visibility = View.VISIBLE
                llCard?.visibility = View.GONE
            }
            cardMode -> {
                llList?.visibility = View.GONE
                llCard?.visibility = View.VISIBLE
            }
        }
    }

    fun getCardIndex() = cardIndex
    fun getListTabIndex() = listTabIndex
    fun getCardTabIndex() = cardTabIndex
    fun getCardPosition() = cardPosition
    fun getTabPosition() = tabPosition
    fun getListPageIndex() = listPageIndex
    fun setJumpCourseId(index: Int) {
        jumpCourseId = index
    }

    fun setCardIndex(index: Int) {
        cardIndex = index
    }

    fun setListTabIndex(index: Int) {
        listTabIndex = index
    }

    fun setCardTabIndex(index: Int) {
        cardTabIndex = index
    }

    fun setCardPosition(index: Int) {
        cardPosition = index
    }

    fun setTabPosition(index: Int) {
        tabPosition = index
    }

    fun setListPageIndex(index: Int) {
        listPageIndex = index
    }

    fun setListEnabled(enabled: Boolean) {
        listEnabled = enabled
    }

    fun setCardEnabled(enabled: Boolean) {
        cardEnabled = enabled
    }

    /**
     * Backs the list pager straight from mTabListFragments and mTabList. The adapter copies
     * nothing, so both lists must be filled before the pager asks for pages.
     */
    private inner class CourseFragmentAdapter(fm: FragmentManager) :
        androidx.fragment.app.FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mTabListFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mTabListFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTabList[position].tabTitle
        }
    }

    /**
     * Positions from -1 to 1 shrink linearly toward 0.8 as a page moves away from the centre, and
     * anything further out stays at 0.8. Each page is moved up by half of the height it lost, so
     * every card stays top-aligned. For example, at position 0.5 with a height of 400 px, the
     * scale is 0.9 and the page moves up 20 px.
     */
    inner class CardPageTransformer : ViewPager.PageTransformer {
        private val minScale = 0.8f//左右边小的缩放值
        private val maxScale = 1.0f//中间最大缩放值
        private val scaleCenter = 0.5f//中间页的缩放中心点
        override fun transformPage(page: View, position: Float) {
            val h = page.height

            when {
                position < -1 -> {//左边离开屏幕
                    page.scaleY = minScale
                    page.translationY = -h * (1 - minScale) / 2
                }
                // Only an exact 0 lands here. Other positions between -1 and 1, on either side,
                // fall through to the linear branch below.
                position == 0f -> {//中间页
                    page.scaleY = maxScale
                }
                position <= 1 -> {//右边
                    val scaleFactor = minScale + (1 - minScale) * (1 - Math.abs(position))
                    page.scaleY = scaleFactor
                    page.translationY = -h * (1 - scaleFactor) / 2
                }
                else -> {//右边离开屏幕
                    page.scaleY = minScale
                    page.translationY = -h * (1 - minScale) / 2
                }
            }
        }
    }

    /**
     * Only choices 0 and 1 from the poster dialog start a share. Any other value is ignored.
     */
    internal fun showSelectShareType(bean: SharePostBean) {
        DialogHelper.showSharePosterDialog(this, bean) { type ->
            when (type) {
                0 -> {
                    startShare(bean, 0)
                }
                1 -> {
                    startShare(bean, 1)
                }
            }
        }
    }

    /*对应标签第几个内容*/
    fun updateCardNum(num: Int, size: Int) {
        // Only the current number is coloured. For example, num 2 and size 5 give "2/5" with only
        // "2" coloured, since the span ends at the length of "2".
        val sb = SpannableString("$num/$size")
        sb.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, "$num".length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_cardnum.text = sb
    }

    override fun showSharePost(sharePostBean: SharePostBean) {
        // Kept for the share click listeners. It stays null until sharePlan answers, so a share
        // tapped before that has no poster.
        sharePost = sharePostBean
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    internal fun startShare(bean: SharePostBean, type: Int) {
        DialogHelper.showShareDialog(this, ShareCallback(this, bean, type))
    }

}
