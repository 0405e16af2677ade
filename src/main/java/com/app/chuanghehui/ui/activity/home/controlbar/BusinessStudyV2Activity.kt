/*
 * Builds a business-study screen from one network response: a banner carousel, a grid of school
 * tiles laid out in three columns, an optional horizontal row of public courses and a list of
 * plans. loadData fetches the data, then addSchoolView inflates each tile into three parallel
 * lists and equalizeColumnWidths sizes and attaches them. bindAnchorClicks then wires each tile
 * either to a route or to a smooth scroll within colSv. The scroll listener fades the title bar in
 * once the banner has scrolled under it, and onAttachedToWindow pads that bar below the
 * transparent status bar.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.CollegesAdapter
import com.app.chuanghehui.adapter.CourseListAdapter2
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.ScreenUtils2
import com.app.chuanghehui.model.BusinessStudyBean
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.mzule.activityrouter.router.Routers
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.activity_business_study_v2.*
import org.jetbrains.anko.startActivity

class BusinessStudyV2Activity : BaseActivity() {

    private var schoolCount = 0
    private lateinit var mLayoutInflater: LayoutInflater
    /**
     * Widest measured tile per column (index % 3). Filled by the first pass of
     * equalizeColumnWidths and applied by its second pass.
     */
    private var maxWidthLeft = 0
    private var maxWidthMiddle = 0
    private var maxWidthRight = 0
    private lateinit var requestOptions: RequestOptions
    private var showPublicCourse = true
    private var isFirstLoad = true

    /** 顶部标题栏是否处于展开状态，下拉刷新时收起 */
    internal var isToolbarExpand = true

    /**
     * titleViews, layoutViews and anchorViews are parallel: index i in each belongs to the i-th
     * school added. bindAnchorClicks relies on that alignment.
     */
    private val titleViews: MutableList<TextView> = ArrayList()

    private val layoutViews: MutableList<LinearLayout> = ArrayList()

    private val anchorViews: MutableList<View> = ArrayList()

    /**
     * Reused buffer for getLocationOnScreen, written on each tile click before scrolling.
     */
    internal val location = IntArray(2)

    private val bannerImages: MutableList<String> = ArrayList()
    private val bannerTitles: MutableList<String> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView so the layout is drawn edge to edge under the status bar.
        setStatusBarTransparent()
        setContentView(R.layout.activity_business_study_v2)
        initView()
        initListener()
        loadData(false)
    }


    @SuppressLint("SetTextI18n")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The window is laid out fullscreen, so the title bar and the cancel row are pushed down
        // by the status bar height. The cancel row gets an extra 12dp on top of that.
        val statusBarHeight: Int = (ScreenUtils2.getStatusBarHeight(this))
        val top = ScreenUtils2.dp2px(this, 12F)
        val llTitleAbs = findViewById<LinearLayout>(R.id.business_title)
        llTitleAbs.setPadding(0, statusBarHeight, 0, 0)

        findViewById<LinearLayout>(R.id.ll_cancel).setPadding(0, statusBarHeight + top, 0, 0)

    }

    private fun setStatusBarTransparent() {
        // On Lollipop and later, the content is laid out behind a fully transparent status bar. On
        // KitKat, only the translucent-status flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val window = window
            val layoutParams = window.attributes
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or layoutParams.flags)
        }
    }

    /**
     * Also called again on every pull-to-refresh. It recreates the inflater and the Glide options
     * and turns the spinner on.
     */
    private fun initView() {
        mLayoutInflater = LayoutInflater.from(this)
        refreshLayoutSR.isRefreshing = true
        requestOptions = RequestOptions().centerCrop().optionalCenterCrop().diskCacheStrategy(DiskCacheStrategy.DATA)

    }

    private fun initListener() {
        tv_cancel.setOnClickListener {

            this.finish()
        }
        cancelTv.setOnClickListener { this.finish() }
        refreshLayoutSR.setOnRefreshListener {
            initView()
            loadData(true)
        }
        val bannerHeight = resources.getDimension(R.dimen.x160)
        val businessTitleHeight = ScreenUtils2.getViewHeight(business_title) + ScreenUtils2.getStatusBarHeight(this)

        // Scroll distance over which the title fades in: the banner height minus the title bar
        // plus status bar. For example, 480 - 120 gives 360, so at scrollY 180 alpha is 0.5. The
        // title stays GONE until scrollY passes 360.
        val total = bannerHeight - businessTitleHeight
        Log.e("TAG", "bannerHeight:businessTitleHeight:theHeight = $bannerHeight:$businessTitleHeight:$total")

        colSv.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                val alpha = (scrollY.toFloat() / total.toFloat())
                business_title.alpha = alpha
                if (scrollY > total) {
                    business_title.visibility = View.VISIBLE
                } else {
                    business_title.visibility = View.GONE
                }
            }

        })
        tvMorePublic?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Routers.open(this@BusinessStudyV2Activity, "exampleapp://app.example/colleges")
            }

        })
    }

    @SuppressLint("SetTextI18n")
    internal fun loadData(isSwipe: Boolean) {
        refreshLayoutSR?.isRefreshing = true

        // The success block never stops the spinner. Only the second and third callbacks passed to
        // httpRequest clear isRefreshing.
        httpRequest(apiStores.getBusinessStudy(), {
            // On refresh, the old tiles and the parallel lists are cleared so addSchoolView does
            // not append a second copy. On the first load they are still empty.
            if (isSwipe) {
                collegeAnchorFxl.removeAllViews()
                titleViews.clear()
                layoutViews.clear()
                anchorViews.clear()
            }
            llContent.visibility = View.VISIBLE

            showBanners(it?.banners!!)
            // Schools are sorted before tiles are created, so list indices, column positions and
            // the click-to-row mapping all follow the sorted order.
            it.schools = it.schools.sortedWith(SchoolSortComparator())

            it.schools.forEach { school ->
                addSchoolView(school)
                isFirstLoad = school.name == "公开课"
            }
            // Must run after every addSchoolView call, because it measures the collected tiles and
            // is the step that attaches them to collegeAnchorFxl.
            equalizeColumnWidths()
            if (isFirstLoad) {
                publicCTitle?.visibility = View.VISIBLE
                publicCollegeRV?.visibility = View.VISIBLE

                showPublicCourses(it.course.data)
            } else {
                publicCTitle?.visibility = View.GONE
                publicCollegeRV?.visibility = View.GONE
            }
            it.planBeans = it.planBeans.sortedWith(PlanSortComparator())
            showPlans(it.planBeans)

            // Runs last, because it needs the tiles and the plan adapter set up above.
            bindAnchorClicks()

            llLogo.visibility = View.VISIBLE
        }, {
            refreshLayoutSR.isRefreshing = false
        }, {
            refreshLayoutSR.isRefreshing = false
        })
    }

    private fun showPlans(plans: List<BusinessStudyBean.Plan>) {

        collegesRV?.adapter = CollegesAdapter(this, plans)
    }

    /**
     * A horizontal row. Tapping a course opens CourseListV3Activity with its course_id, fromAudio
     * false and class_id 0.
     */
    private fun showPublicCourses(data: List<BusinessStudyBean.Course.Data>) {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        publicCollegeRV?.layoutManager = layoutManager
        publicCollegeRV?.adapter = CourseListAdapter2(this, data) {
            startActivity<CourseListV3Activity>("id" to it.course_id.toString(), "fromAudio" to false, "class_id" to 0)
        }
    }


    private fun showBanners(list: List<BusinessStudyBean.Banner>) {

        // An empty list returns early, leaving the banner and the stored images and titles from
        // the previous load untouched.
        if (list.isEmpty()) return

        schoolCount = list.size
        bannerImages.clear()
        bannerTitles.clear()

        for (i in list) {
            bannerImages.add(i.path)
            bannerTitles.add(i.title)
        }

        banner?.setImageLoader(GlideImageLoader())
        banner?.setImages(bannerImages)
        banner?.setBannerTitles(bannerTitles)
        banner?.setIndicatorGravity(6)
        banner?.start()
        // The listener captures this call's list, so the clicked position indexes the same banners
        // that were shown. jump_type "1" opens item.router and "2" opens item.ext in
        // WebViewActivity. Any other value, or an empty target, does nothing.
        banner?.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                val item = list[position]
                val type = item.jump_type
                if (type == "1") {
                    if (!item.router.isNullOrEmpty()) {
                        Routers.open(this@BusinessStudyV2Activity, item.router)
                    }
                } else if (type == "2") {
                    if (!item.ext.isNullOrEmpty()) WebViewActivity.start(this@BusinessStudyV2Activity, item.ext, "")

                }
            }
        })

    }


    @SuppressLint("InflateParams")
    private fun addSchoolView(school: BusinessStudyBean.School) {
        // Inflated without a parent, so layout params are set by hand just below.
        val llAnchorItemLayout = mLayoutInflater.inflate(R.layout.item_bl_col, null)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Roughly a third of the screen minus 2dp, rounded up. For example, a 1080px screen with
        // 2dp = 6px gives ceil(360 - 6) = 354px.
        lp.width = Math.ceil((ScreenUtils2.getScreenWidth(this).toDouble() / 3) - ScreenUtils2.dp2px(this, 2F)).toInt()
        llAnchorItemLayout.layoutParams = lp
        val llAnchor = llAnchorItemLayout.findViewById<LinearLayout>(R.id.childRootLl)
        val colAnchorName = llAnchorItemLayout.findViewById<TextView>(R.id.tvCollegeName)
        colAnchorName.text = school.name
        val ivCover = llAnchorItemLayout.findViewById<ImageView>(R.id.ivCollegeCover)
        // The icon is loaded with the shared options: center crop and a disk cache of the fetched
        // data.
        Glide.with(this).load(school.icon).apply(requestOptions).into(ivCover)
        titleViews.add(colAnchorName)
        layoutViews.add(llAnchor)
        anchorViews.add(llAnchorItemLayout)
    }

    private fun equalizeColumnWidths() {
        for (i in 0 until layoutViews.size) {
            val ll = layoutViews[i]
            val rawViewWidth = ScreenUtils2.getViewWidth(ll)
            // Tile i sits in column i % 3. With 7 tiles, indices 0, 3 and 6 form the left column,
            // so all three share maxWidthLeft.
            when (i % 3) {
                0 -> {
                    if (rawViewWidth >= maxWidthLeft) maxWidthLeft = rawViewWidth
                }
                1 -> {
                    if (rawViewWidth >= maxWidthMiddle) maxWidthMiddle = rawViewWidth
                }
                2 -> {
                    if (rawViewWidth >= maxWidthRight) maxWidthRight = rawViewWidth
                }
            }
        }

        // Second pass: each tile's inner layout gets a fresh width equal to its column's maximum,
        // so tiles in the same column line up.
        for (i in 0 until layoutViews.size) {
            val ll = layoutViews[i]
            val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            when (i % 3) {
                0 -> {
                    lp.width = maxWidthLeft
                    ll.layoutParams = lp
                }
                1 -> {
                    lp.width = maxWidthMiddle
                    ll.layoutParams = lp
                }
                2 -> {
                    lp.width = maxWidthRight
                    ll.layoutParams = lp
                }
            }
        }

        // Tiles are added to the container in list order, which fixes their on-screen order and
        // column position.
        anchorViews.forEach { view ->
            collegeAnchorFxl.addView(view)
        }
    }

    private fun bindAnchorClicks() {
        // The vertical gap left between the title bar and the target row after scrolling.
        val offset = ScreenUtils2.dp2px(this, resources.getDimension(R.dimen.dp4).toFloat() * 1)
        val titleHeight = ScreenUtils2.getViewHeight(business_title)
        for (index in 0 until anchorViews.size) {
            val tv = titleViews[index]
            val anchor = anchorViews[index]
            // The tile titled 公开课 opens the colleges route. Every other tile scrolls to the plan
            // row at the same index as the tile.
            if (tv.text == "公开课") {
                anchor.setOnClickListener { Routers.open(this, "exampleapp://app.example/colleges") }
            } else {
                anchor.setOnClickListener {
                    // If the row at that index is not currently laid out, findViewByPosition
                    // returns null and location keeps the coordinates from the previous lookup.
                    collegesRV.layoutManager?.findViewByPosition(index)?.getLocationOnScreen(location)
                    try {
                        // The title bar height and the offset are subtracted so the row lands just
                        // below the overlaid title. If this throws, the scroll falls back to the
                        // raw screen coordinates.
                        colSv.smoothScrollTo(location[0], location[1] - titleHeight - offset)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        colSv.smoothScrollTo(location[0], location[1])

                    }
                }
            }
        }
    }

    /**
     * The banner calls displayImage once per image path. Glide loads each path without the
     * center-crop options used for school icons.
     */
    inner class GlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            Glide.with(context).load(path).into(imageView)
        }
    }

}
