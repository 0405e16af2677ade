/*
 * Shows a business-school home page: a banner, a row of quick-jump anchor icons and a list of
 * modules, all filled from one presenter request of type 1. onCreate runs initConfig, which
 * creates the presenter and starts the load, and then initRefresh, which hands pull-to-refresh to
 * InternationalRefreshListener. The presenter answers through the HomeView callbacks. showLoading,
 * hideLoading and showError only drive the SwipeRefreshLayout spinner. showBusinessSchool rebuilds
 * the banner, the anchors and the module list, and then binds one
 * InternationalKingkongClickListener per anchor. bindAnchorClicks reads the toolbar stored by
 * initToolBar, so that override must have run before any data arrives.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.CollegeAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.ScreenUtils2
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.model.BusinessSchoolBanner
import com.app.chuanghehui.model.BusinessSchoolBean
import com.app.chuanghehui.model.BusinessSchoolKingkong
import com.app.chuanghehui.model.module
import com.app.chuanghehui.ui.activity.home.contact.presenter.BusinessSchoolPresenter
import com.app.chuanghehui.ui.activity.home.contract.HomeView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader
import com.orhanobut.logger.Logger
import kotlin.math.ceil

class InternationalBusinessSchoolActivity : BaseActivity(),
    HomeView {



    /**
     * Lets the Banner library load each image through Glide; path is passed to Glide unchanged,
     * here each string from bannerPaths.
     */
    inner class GlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            Glide
                .with(context)
                .load(path)
                .into(imageView)
        }
    }

    /**
     * Refilled on each banner update with every item's path_h5 in list order, so its positions
     * line up with the banner list handed to the click listener.
     */
    private val bannerPaths = mutableListOf<String>()

    private val pendingPaths = mutableListOf<String>()
    private var collegeAdapter: CollegeAdapter? = null
    internal var presenter: BusinessSchoolPresenter? = null
    private lateinit var requestOptions: RequestOptions
    private lateinit var mLayoutInflater: LayoutInflater
    private var toolbar: Toolbar? = null
    private val anchorLayouts = mutableListOf<LinearLayout>()
    /**
     * Inflated anchor items in kingkong order; an item's index here is the index its click
     * listener receives. Both anchor lists are cleared and refilled on each load.
     */
    private val anchorViews = mutableListOf<View>()
    /**
     * Two-element buffer handed out through getLocation so other classes can share it; nothing in
     * this class writes to it.
     */
    internal val location = IntArray(2)

    /**
     * Static accessors let other classes, including Java callers, reach a given instance's
     * presenter and location buffer.
     */
    companion object {

        @JvmStatic
        fun getPresenter(activity: InternationalBusinessSchoolActivity): BusinessSchoolPresenter? {
            return activity.presenter
        }

        @JvmStatic
        fun getLocation(activity: InternationalBusinessSchoolActivity): IntArray {
            return activity.location
        }
    }

    /**
     * 初始化模型板块
     */
    private fun showColleges(list: List<module>) {
        // The adapter is created once, on the first data; later loads such as a refresh only swap
        // its list through setData, so the RecyclerView keeps a single adapter instance.
        if (findViewById<RecyclerView>(R.id.collegesRV)?.getAdapter() == null) {
            collegeAdapter = CollegeAdapter(this, list)

            findViewById<RecyclerView>(R.id.collegesRV)?.setAdapter(collegeAdapter)

        } else {
            collegeAdapter?.setData(list)
        }
    }

    /**
     * Appends in list order; showBusinessSchool empties the container and the list first, so only
     * the latest set is shown.
     */
    private fun addAnchorViews() {
        for (anchorView in anchorViews) {
            findViewById<FlexboxLayout>(R.id.collegeAnchorFxl).addView(anchorView)
        }
    }

    /**
     * requestOptions is lateinit and is read by addAnchorItem, so it must be assigned before any
     * anchor is built.
     */
    private fun initConfig() {
        mLayoutInflater = LayoutInflater.from(this)
        presenter = BusinessSchoolPresenter(this, this)
        presenter?.loadBusinessSchool(1)//国际商学院typeP

        // Centre-crops the anchor icons; DiskCacheStrategy.DATA keeps the original source data in
        // Glide's disk cache.
        requestOptions = RequestOptions().centerCrop().optionalCenterCrop()
            .diskCacheStrategy(DiskCacheStrategy.DATA)

    }

   private fun initRefresh(){
       findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).setOnRefreshListener(
           InternationalRefreshListener(
           this
       )
       )
   }



    /**
     * Like showError, this only stops the spinner and leaves the content already shown in place.
     */
    override fun hideLoading() {

        findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing = false
    }


    /**
     * Keeps the toolbar so bindAnchorClicks can read its height.
     */
    override fun initToolBar(
        toolbar: Toolbar?,
        ut_title: TextView?,
        right_text_tv: TextView?,
        leftImageView: ImageView?
    ) {
        super.initToolBar(toolbar, ut_title, right_text_tv, leftImageView)
        this.toolbar = toolbar
        ut_title?.text = getStringFromId(this, R.string.nav_digital_life_college)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_international_business_school)
        initConfig()
        initRefresh()

    }

    /**
     * An empty list hides the banner. Each item must have a non-null path_h5, because the !! below
     * throws otherwise.
     */
    private fun showBanner(Banner: List<BusinessSchoolBanner>) {
        Log.e("TAG1", Banner.toString())
        if (Banner.isEmpty()) {
            findViewById<Banner>(R.id.banner).visibility = View.GONE
        } else {
            findViewById<Banner>(R.id.banner).visibility = View.VISIBLE
            bannerPaths.clear()
            for (item in Banner) {
                bannerPaths.add(item.path_h5!!)
            }
            findViewById<Banner>(R.id.banner).setImageLoader(GlideImageLoader())
            findViewById<Banner>(R.id.banner).setImages(bannerPaths)
            findViewById<Banner>(R.id.banner).setIndicatorGravity(6)
            findViewById<Banner>(R.id.banner).setOnBannerListener(
                InternationalBannerClickListener(this, Banner)
            )
            findViewById<Banner>(R.id.banner).start()
        }
    }

    /**
     * A null bean returns at once and leaves the views untouched. A null banner or kingkong keeps
     * the previous banner or anchors.
     */
    override fun showBusinessSchool(businessSchoolBean: BusinessSchoolBean?) {
        Logger.d("TAG11","$businessSchoolBean")

        if (businessSchoolBean == null) return
        businessSchoolBean.banner?.let { showBanner(it) }
        val listLayout = findViewById<LinearLayout>(R.id.llContent)
        listLayout.visibility = View.VISIBLE

        //添加楼层快速定位图标--------------------------------------------//

        businessSchoolBean.kingkong?.apply {
            findViewById<FlexboxLayout>(R.id.collegeAnchorFxl).removeAllViews()
            anchorLayouts.clear()
            anchorViews.clear()
            for (anchor in this) {
                addAnchorItem(anchor)

            }
            addAnchorViews()
        }


        //加载模型板块e
        showColleges(businessSchoolBean.module!!)
        // Runs after the anchors are rebuilt so each new view gets a listener. When kingkong was
        // null, the old anchors are rebound to the new bean.
        bindAnchorClicks(businessSchoolBean)
    }

    override fun showError() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing = false
    }




    /**
     * Only switches the spinner on when it is not already showing.
     */
    override fun showLoading() {
        if (!findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing = true
        }
    }

    private fun bindAnchorClicks(businessSchoolBean: BusinessSchoolBean) {
        // Both values are computed once per load and shared by every anchor listener. toolbar!!
        // throws if initToolBar never stored a toolbar.
        val edgeOffset = dp2px(this, resources.getDimension(R.dimen.x40).times(1f))
        val toolBarHeight = toolbar!!.height

        anchorViews.forEachIndexed { index, it ->
            it.setOnClickListener(
                InternationalKingkongClickListener(
                    this,
                    businessSchoolBean,
                    index,
                    toolBarHeight,
                    edgeOffset
                )
            )
        }
    }

    /**
     * 快速定位数量控制+基础item内容-----
     */
    private fun addAnchorItem(businessSchoolKingkong: BusinessSchoolKingkong) {
        // Inflated with a null root, so the XML root's layout params are dropped; that is why
        // explicit params are set below.
        val llAnchorItemLayout = mLayoutInflater.inflate(R.layout.item_big_anchor, null)
        val layoutParams1 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Width is ceil(screenWidth / 3 − dp2px(2)). For a 1080 px screen where dp2px(2f) gives 6,
        // that is ceil(360 − 6) = 354, so three anchors share a flex row.
        layoutParams1.width =
            ceil(ScreenUtils2.getScreenWidth(this) / 3.toDouble() - dp2px(
                this,
                2f
            )).toInt()
        llAnchorItemLayout.layoutParams = layoutParams1
        val llAnchor = llAnchorItemLayout.findViewById<LinearLayout>(R.id.anchorLl)
        val anchorIv = llAnchorItemLayout.findViewById<ImageView>(R.id.ivModule1)
        Glide.with(this).load(businessSchoolKingkong.path).apply(requestOptions).into(
            anchorIv
        )
        // Both lists grow together in kingkong order, so index i in each refers to the same entry.
        anchorLayouts.add(llAnchor)
        anchorViews.add(llAnchorItemLayout)
    }
}
