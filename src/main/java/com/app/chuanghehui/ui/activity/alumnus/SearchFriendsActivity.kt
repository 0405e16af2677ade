/*
 * Drives a screen that searches alumni by keyword, lists the results and opens a personal page
 * when one is tapped. onCreate binds views, then attaches listeners, then subscribes to text
 * changes; this order matters because the listeners and the subscription dereference views that
 * initView binds. Searches come from two paths: the keyboard search action calls
 * searchAlumnusWithLoading, which shows a loading dialog, while typing feeds a debounced stream
 * that calls searchAlumnus without one. Both request the first page of ten results and switch
 * between the empty view and the list.
 */
package com.app.chuanghehui.ui.activity.alumnus

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.KnownAlumnusList
import com.app.chuanghehui.ui.activity.alumnus.adapter.KnownAlumnusListAdapter
import com.app.chuanghehui.ui.activity.alumnus.qrcode.KeyboardUtils
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.startActivity
import java.util.concurrent.TimeUnit

class SearchFriendsActivity : BaseActivity(), KnownAlumnusListAdapter.OnItemClickListener {

    private var searchEditText: EditText? = null

    private var clearButton: ImageView? = null

    private var backButton: TextView? = null

    private var recyclerView: RecyclerView? = null

    private var emptyView: TextView? = null

    private var adapter: KnownAlumnusListAdapter? = null

    /**
     * Created lazily by addDisposable and cleared in onDestroy, so the debounced search stream
     * stops with the screen.
     */
    private var disposables: CompositeDisposable? = null

    private fun initListener() {
        searchEditText!!.setOnEditorActionListener(SearchEditorActionListener(this))
        searchEditText!!.addTextChangedListener(SearchTextWatcher(this))
        clearButton!!.setOnClickListener(ClearTextClickListener(this))
        backButton!!.setOnClickListener(FinishClickListener(this))
    }

    private fun initView() {
        searchEditText = findViewById<View>(R.id.et_search) as EditText
        clearButton = findViewById<View>(R.id.iv_clear) as ImageView
        backButton = findViewById<View>(R.id.tv_back) as TextView
        recyclerView = findViewById<View>(R.id.rcv_search_result) as RecyclerView
        emptyView = findViewById<View>(R.id.tv_empty) as TextView
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        adapter = KnownAlumnusListAdapter(this)
        adapter!!.setListener(this)
        recyclerView!!.adapter = adapter

        // Shows the keyboard and focuses the field so the user can start typing at once.
        KeyboardUtils.showKeyboard(this, searchEditText)
        searchEditText!!.requestFocus()
        searchEditText!!.requestFocusFromTouch()
    }

    private fun subscribeSearchInput() {
        // skip(1) drops the value RxTextView emits on subscribe, so no search runs for the
        // starting text. Debounce waits for 300 ms without changes, so typing "abc" quickly yields
        // one query for "abc". Debounce delivers on a background scheduler, so observeOn moves the
        // result to the main thread before any views are touched.
        val disposable = RxTextView.textChanges(searchEditText!!)
                .skip(1)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(TextToStringMapper)
                .subscribe(SearchQueryConsumer(this))
        addDisposable(disposable)
    }

    fun clearDisposables() {
        // clear disposes every held subscription but keeps the container usable, so addDisposable
        // can still add to it later.
        disposables?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_friends)
        setStatusBarColor()

        initView()
        initListener()
        subscribeSearchInput()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearDisposables()
    }

    private fun searchAlumnusWithLoading(keyword: String) {
        DialogHelper.showLoadingDialog(this@SearchFriendsActivity)
        // Requests page "1" with size "10" for the keyword; the success, error and complete
        // callbacks each dismiss the loading dialog.
        httpRequest<KnownAlumnusList>(apiStoresBusiness.searchAlumnusData("1", "10", keyword), { data ->
            DialogHelper.dismissLoadingDialog()
            // A null response, a null list or an empty list shows the empty view and hides the
            // list; otherwise the adapter receives the results together with the keyword.
            if (data == null || data.data== null|| data.data.size == 0) {
                emptyView!!.visibility = View.VISIBLE
                recyclerView!!.visibility = View.GONE
            } else {
                data?.data?.let {
                    if (it.isNotEmpty()) {
                        emptyView!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                        adapter!!.setData(it, keyword)
                    }
                }
            }
        }, {
            //error
            DialogHelper.dismissLoadingDialog()
        }, {
            //complete
            DialogHelper.dismissLoadingDialog()
        }, false)
    }

    private fun searchAlumnus(keyword: String) {
        // Same request and view switching as searchAlumnusWithLoading but without a dialog; on
        // error the views stay as they were.
        httpRequest<KnownAlumnusList>(apiStoresBusiness.searchAlumnusData("1", "10", keyword), { data ->
            if (data == null || data.data == null || data.data.size == 0) {
                emptyView!!.visibility = View.VISIBLE
                recyclerView!!.visibility = View.GONE
            } else {
                data?.data?.let {
                    if (it.isNotEmpty()) {
                        emptyView!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                        adapter!!.setData(it, keyword)
                    }
                }
            }
        }, {
            //error
        }, {
            //complete
        }, false)
    }


    fun addDisposable(mDisposable: Disposable) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(mDisposable)
    }


    override fun onItemClick(bean: KnownAlumnusList.DataBean?) {
        // Taps rejected by the throttle are ignored, and a null bean opens nothing.
        if(!AppUtils.isClickAllowed()){
            return
        }
        bean?.let {
            mActivity?.startActivity<PersonalPageActivity>("user_id" to bean.id.toString())
        }
    }



    companion object {
        /**
         * Accessors that let the separate listener and watcher classes reach this activity's
         * private fields and methods.
         */
        fun getAdapter(activity: SearchFriendsActivity): KnownAlumnusListAdapter? {
            return activity.adapter
        }

        fun getSearchEditText(activity: SearchFriendsActivity): EditText? {
            return activity.searchEditText
        }

        fun searchAlumnusWithLoading(activity: SearchFriendsActivity, keyword: String) {
            activity.searchAlumnusWithLoading(keyword)
        }

        fun getClearButton(activity: SearchFriendsActivity): ImageView? {
            return activity.clearButton
        }

        fun getRecyclerView(activity: SearchFriendsActivity): RecyclerView? {
            return activity.recyclerView
        }

        fun getEmptyView(activity: SearchFriendsActivity): TextView? {
            return activity.emptyView
        }

        fun searchAlumnus(activity: SearchFriendsActivity, keyword: String) {
            activity.searchAlumnus(keyword)
        }
    }
}
