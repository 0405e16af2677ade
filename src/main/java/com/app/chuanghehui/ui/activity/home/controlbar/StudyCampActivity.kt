/*
 * Shows a training-camp page: a banner above a list of plans, loaded by one presenter request of
 * type 3. initConfig switches the spinner on by hand, because showLoading does nothing. It then
 * creates the presenter, starts the load and attaches a PlanAdapter bound to the shared plans
 * list. showBusinessSchool refills that same list in place and notifies the adapter, so the
 * adapter and the activity must keep sharing one list instance. Pull-to-refresh is handed to
 * StudyCampRefreshListener, and hideLoading and showError stop the spinner.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader

class StudyCampActivity : BaseActivity(),
    HomeView {

    /**
     * This same instance is given to PlanAdapter, and it is only cleared and refilled, never
     * replaced, so the adapter sees new plans after notifyDataSetChanged.
     */
    private var plans: ArrayList<planDetail>? = arrayListOf()

    /**
     * Loads each banner image through Glide from the path string in bannerPaths.
     */
    inner class GlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            Glide
                .with(context)
                .load(path)
                .into(imageView)
        }
    }

    private val bannerPaths = mutableListOf<String>()
    private val pendingPaths = mutableListOf<String>()

    /**
     * Private, but reachable from other classes through getPresenter.
     */
    private var presenter: BusinessSchoolPresenter? = null

    companion object {

    @JvmStatic
    fun getPresenter(activity: StudyCampActivity): BusinessSchoolPresenter? {
        return activity.presenter
    }

}


    /**
     * An empty list hides the banner. Every item needs a non-null path_h5, because the !! below
     * throws otherwise.
     */
    private fun showBanner(Banner: List<BusinessSchoolBanner>) {
        if (Banner.isEmpty()) {
            findViewById<FrameLayout>(R.id.banner).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.banner).visibility = View.VISIBLE
            if (Banner.isEmpty()) return

            if (bannerPaths.isNotEmpty()) {
                bannerPaths.clear()
            }
            for (item in Banner) {
                bannerPaths.add(item.path_h5!!)
                        }
            findViewById<Banner>(R.id.banner).setImageLoader(
                GlideImageLoader()
            )


            findViewById<Banner>(R.id.banner).setImages(bannerPaths)
            findViewById<Banner>(R.id.banner).setIndicatorGravity(6)
            // With more than one image, the banner's position-based listener is used. With exactly
            // one image, a plain click listener on the whole view is used instead, so a
            // single-item list is handled by StudyCampFirstBannerClickListener.
            if (bannerPaths.size > 1)
                findViewById<Banner>(R.id.banner).setOnBannerListener(
                    StudyCampBannerClickListener(this, Banner)
                )
            else
                findViewById<Banner>(R.id.banner).setOnClickListener(
                    StudyCampFirstBannerClickListener(this, Banner)
                )
            findViewById<Banner>(R.id.banner).start()

        }
    }

    private fun iniRecyView() {
        // plans!! holds because the field starts as an empty list and nothing here sets it to
        // null. The two empty lambdas leave those adapter callbacks with no action.
        val adapter = PlanAdapter(0, this, plans!!, {}, {})
        findViewById<RecyclerView>(R.id.collegesRV).initLinear(adapter)
    }


    private fun initConfig() {
        presenter = BusinessSchoolPresenter(this, this)
        // The spinner is set here directly because showLoading is empty.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = true
        presenter?.loadBusinessSchool(3)//训练营typeP
        iniRecyView()
    }

   private fun initRefresh(){
       findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).setOnRefreshListener(
           StudyCampRefreshListener(
           this
       )
       )
   }

    override fun hideLoading() {

        findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing = false
    }

    override fun initToolBar(
        toolbar: Toolbar?,
        ut_title: TextView?,
        right_text_tv: TextView?,
        leftImageView: ImageView?
    ) {
        super.initToolBar(toolbar, ut_title, right_text_tv, leftImageView)
        ut_title?.text = getStringFromId(this, R.string.nav_study_camp)
    }

    /**
     * The status bar colour is applied before the load starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_study_camp)

        setStatusBarColor()
        initConfig()
        initRefresh()

    }

    /**
     * The banner is updated whenever it is present, even without plans. The plan list changes only
     * when both bean and plan are non-null, and only then is ll_bottom revealed.
     */
    override fun showBusinessSchool(businessSchoolBean: BusinessSchoolBean?) {

        businessSchoolBean?.banner?.let { showBanner(it) }
        if (businessSchoolBean!=null&&businessSchoolBean.plan!=null){
        plans?.clear()
        plans?.addAll(businessSchoolBean.plan!!)
        findViewById<RecyclerView>(R.id.collegesRV).adapter?.notifyDataSetChanged()
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
        }
    }

    override fun showError() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing = false
    }




    /**
     * Left empty; the spinner is switched on in initConfig and switched off by hideLoading or
     * showError.
     */
    override fun showLoading() {
    }
}
