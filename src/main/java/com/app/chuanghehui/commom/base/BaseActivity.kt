/*
 * Base for screens that make Rx-wrapped API calls. httpRequest subscribes the stream on the io
 * scheduler, delivers results on the main thread through ApiSubscriber, and keeps the subscription
 * in a CompositeDisposable that onDestroy clears. The class also registers each activity with
 * ActivityStack, reports page timing to Umeng analytics in onResume and onPause, and can wrap a
 * layout in a container whose custom toolbar's navigation button finishes the activity.
 */
package com.app.chuanghehui.commom.base

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.BaseRespondBean
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.widget.ContentContainer
import com.githang.statusbar.StatusBarCompat
import com.tencent.qcloud.ui.R
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Created on the first request only and stays null until then, which onUnsubscribe tolerates.
     */
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * One service per ServiceFactory variant, created each time an activity instance is
     * constructed.
     */
    var apiStores: ApiStores = ServiceFactory.createRetrofitService(ApiStores::class.java)
    var apiStoresSmall: ApiStores = ServiceFactory.createRetrofitServiceSmall(ApiStores::class.java)
    var apiStoresSmallActivity: ApiStores = ServiceFactory.createRetrofitServiceSmallActivity(ApiStores::class.java)
    var apiStoresBusiness: ApiStores = ServiceFactory.createRetrofitServiceBusiness(ApiStores::class.java)

    /**
     * The JVM name differs so it does not clash with the getter generated for the apiStores
     * property.
     */
    @JvmName("apiStoresOf")
    fun getApiStores(): ApiStores = apiStores

    var mActivity : Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        // Registration runs on every creation, including recreation after a configuration change;
        // onDestroy does the matching removal.
        ActivityStack.setTopActivity(this)
        ActivityStack.addActivity(this)
        PushAgent.getInstance(this).onAppStart()
    }

    @SuppressWarnings("unchecked")
    @JvmOverloads
    fun <T> httpRequest(flowable: Observable<BaseRespondBean<T>>,
                                  success: (result: T) -> Unit,
                                  error: (err: Throwable?) -> Unit = {},
                                  complete: () -> Unit = {},
                                  showErrorToast: Boolean = false) {
        // When offline the request is dropped with no subscription, so none of the success, error
        // or complete lambdas run.
        if (!NetworkUtils.isNetworkConnected(this)) {
            return
        }
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(runRxLambda(flowable, success, error, complete, showErrorToast))
    }

    private fun <T> runRxLambda(flowable: Observable<BaseRespondBean<T>>, next: (result: T) -> Unit, error: (err: Throwable?) -> Unit, completed: () -> Unit, showErrorToast: Boolean = false): Disposable {

        // BUFFER keeps every item if the subscriber lags; network work runs on io and the lambdas
        // run on the main thread.
        return flowable.toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiSubscriber(this, completed, next, error, showErrorToast))
    }

    /**
     * clear disposes pending requests but leaves the container usable for later adds, unlike
     * dispose.
     */
    private fun onUnsubscribe() {
        compositeDisposable?.let {
            if (compositeDisposable!!.size() >= 1) {
                compositeDisposable!!.clear()
            }
        }
    }

    private fun onCreateCustomToolBar(toolbar: Toolbar?) {
        toolbar?.setContentInsetsRelative(0, 0)
        val txtTitle = toolbar?.findViewById<TextView>(R.id.toolbarTitle)
        val txtAction = toolbar?.findViewById<TextView>(R.id.toolbarAction)
        val btnNext = toolbar?.findViewById<ImageView>(R.id.btnNext)
        // The watcher is attached before initToolBar runs, so action text that subclasses set
        // there already passes through it.
        txtAction?.addTextChangedListener(ToolbarTextWatcher(btnNext))

        initToolBar(toolbar, txtTitle, txtAction, btnNext)
    }

    open fun initToolBar(toolbar: Toolbar?, txtTitle: TextView?, txtAction: TextView?, btnNext: ImageView?) {
        toolbar?.setNavigationOnClickListener(FinishClickListener(this))
    }


    /**
     * Pending requests are disposed before the base destroy, so their lambdas stop receiving
     * results from this point.
     */
    override fun onDestroy() {
        onUnsubscribe()
        ActivityStack.removeActivity(this)
        super.onDestroy()
    }

    fun setStatusBarColor(color:Int) {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,color))
    }

    fun setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.white))
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        // The page name is the runtime subclass name, the same value passed to onPageStart in
        // onResume.
        MobclickAgent.onPageEnd(this::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this) //统计时长
        MobclickAgent.onPageStart(this::class.java.simpleName)
    }

    fun setContentViewWithToolBar(layoutResID: Int) {
        val container = ContentContainer(this, layoutResID)
        val toolbar = container.toolbar
        setContentView(container.container)
        // The toolbar must be set as the action bar first, or the getSupportActionBar call below
        // would not refer to it.
        setSupportActionBar(toolbar)

        getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        onCreateCustomToolBar(toolbar)
    }

}
