/*
 * Shows a school screen with a banner carousel and a plan list, filled by BusinessSchoolPresenter
 * through HomeView callbacks. onCreate creates the presenter, requests data with argument 2 and
 * then attaches pull-to-refresh. showBusinessSchool fills the banner and refills the plan list in
 * place, while showError and hideLoading stop the refresh spinner.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.PlanAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.model.BusinessSchoolBanner
import com.app.chuanghehui.model.BusinessSchoolBean
import com.app.chuanghehui.model.planDetail
import com.app.chuanghehui.ui.activity.home.contact.presenter.BusinessSchoolPresenter
import com.app.chuanghehui.ui.activity.home.contract.HomeView
import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.activity_business_school.*

class ZhiJiSchoolActivity : BaseActivity(), HomeView {

    companion object {
        /**
         * Gives code outside the class read access to the private presenter, which stays null
         * until startLoading runs.
         */
        @JvmStatic
        fun getPresenter(activity: ZhiJiSchoolActivity) = activity.presenter
    }

    private var presenter:BusinessSchoolPresenter? = null
    // Paths handed to the banner; each setupBanner call clears and rebuilds them.
    private val bannerImages = arrayListOf<String>()
    private val titles = arrayListOf<String>()

    // Cleared and refilled in place by showBusinessSchool, never reassigned, and the adapter is
    // built from this list.
    private var plans:ArrayList<planDetail> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_business_school)

        setStatusBarColor()
        startLoading()
        initRefresh()
    }

    /**
     * 轮播图
     */
    private fun setupBanner(list:List<BusinessSchoolBanner>?){
        // A null or empty list hides the banner but leaves the old bannerImages in place.
        if(list == null || list.isEmpty()){
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
            if(list.isEmpty())return

            if (bannerImages.isNotEmpty()) {
                bannerImages.clear()
            }

            // Every banner must have a non-null path_h5, because the !! throws otherwise.
            list.forEach { banner ->
                bannerImages.add(banner.path_h5!!)
            }

            banner.setImageLoader(GlideImageLoader())
            banner.setImages(bannerImages)
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6)

            // With two or more images, the per-page listener is used; a single image gets a plain
            // click listener on the whole view instead.
            if (bannerImages.size > 1) {
                banner.setOnBannerListener(SchoolBannerClickListener(this,list))
            } else {
                banner.setOnClickListener(SchoolBannerClickListener2(this,list))
            }
            //banner设置方法全部调用完毕时最后调用
            banner.start()
        }
    }

    /**
     * 指南
     */
    private fun initRecyclerView() {
        val adapter = PlanAdapter(0, this, plans, { }, { })

        collegesRV.initLinear(adapter)
    }


    inner class GlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView)
        }
    }


    private fun startLoading(){
        presenter = BusinessSchoolPresenter(this,this)

        // The spinner is turned on by hand for the first load, and hideLoading or showError turns
        // it off.
        refreshLayoutSR?.isRefreshing = true
        presenter?.loadBusinessSchool(2)
        initRecyclerView()
    }

    /**
     * 刷新
     */
    private fun initRefresh(){
        refreshLayoutSR.setOnRefreshListener(SchoolRefreshListener(this))
    }

    override fun initToolBar(toolbar: Toolbar?, leftTV: TextView?, rightTV: TextView?, rightIV: ImageView?) {
        super.initToolBar(toolbar, leftTV, rightTV, rightIV)
        leftTV?.let {
            it.text = getStringFromId(this,R.string.project_ai_school_title)
        }
    }

    override fun showBusinessSchool(data: BusinessSchoolBean?) {
        // A missing banner list leaves the current banner untouched.
        data?.banner?.let {
            setupBanner(it)
        }

        data?.let {t->
            if(t.plan != null) {
                plans.clear()
                plans.addAll(t.plan)
                collegesRV.adapter?.notifyDataSetChanged()
                ll_bottom.visibility = View.VISIBLE
            }
        }
    }

    // An error only stops the spinner; the banner and plans already shown stay on screen.
    override fun showError() {
        refreshLayoutSR.isRefreshing = false
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
        refreshLayoutSR.isRefreshing = false
    }
}
