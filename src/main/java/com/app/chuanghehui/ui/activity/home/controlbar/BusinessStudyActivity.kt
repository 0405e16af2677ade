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
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.model.BusinessSchoolBanner
import com.app.chuanghehui.model.BusinessSchoolBean
import com.app.chuanghehui.model.planDetail
import com.app.chuanghehui.ui.activity.home.contact.presenter.BusinessSchoolPresenter
import com.app.chuanghehui.ui.activity.home.contract.HomeView
import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.activity_business_school.*

/**
 * 商学院
 */
class BusinessStudyActivity : BaseActivity(), HomeView {

    companion object {
        @JvmStatic
        fun getPresenter(activity: BusinessStudyActivity) = activity.presenter
    }

    private var presenter: BusinessSchoolPresenter? = null
    private val bannerImages = arrayListOf<String>()

    private var plans: ArrayList<planDetail> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_business_school)

        setStatusBarColor()
        startLoading()
        refreshLayoutSR.setOnRefreshListener(StudyRefreshListener(this))
    }

    /**
     * 轮播图
     */
    private fun setupBanner(list: List<BusinessSchoolBanner>?) {
        if (list == null || list.isEmpty()) {
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
            bannerImages.clear()
            list.forEach { item ->
                bannerImages.add(item.path_h5!!)
            }
            banner.setImageLoader(GlideImageLoader())
            banner.setImages(bannerImages)
            banner.setIndicatorGravity(6)
            if (bannerImages.size > 1) {
                banner.setOnBannerListener(StudyBannerClickListener(this, list))
            } else {
                banner.setOnClickListener(StudyBannerButtonClickListener(this, list))
            }
            banner.start()
        }
    }

    inner class GlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView)
        }
    }

    private fun startLoading() {
        presenter = BusinessSchoolPresenter(this, this)
        refreshLayoutSR?.isRefreshing = true
        presenter?.loadBusinessSchool(0)
        collegesRV.initLinear(PlanAdapter(0, this, plans, { }, { }))
    }

    override fun initToolBar(toolbar: Toolbar?, leftTV: TextView?, rightTV: TextView?, rightIV: ImageView?) {
        super.initToolBar(toolbar, leftTV, rightTV, rightIV)
        leftTV?.text = intent.getStringExtra("title") ?: "商学院"
    }

    override fun showBusinessSchool(data: BusinessSchoolBean?) {
        setupBanner(data?.banner)
        data?.plan?.let {
            plans.clear()
            plans.addAll(it)
            collegesRV.adapter?.notifyDataSetChanged()
            ll_bottom.visibility = View.VISIBLE
        }
    }

    override fun showError() {
        refreshLayoutSR.isRefreshing = false
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        refreshLayoutSR.isRefreshing = false
    }
}
