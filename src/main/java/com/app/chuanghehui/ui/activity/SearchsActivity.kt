/*
 * Runs the search screen, which shows history and hot-keyword tags, shows association suggestions
 * while the user types and shows either results or recommendations once a search runs. onCreate
 * sets the layout, builds the views, lists and adapters through initAll, and only then starts
 * watching the input field. The lists are filled in place, because each adapter keeps the list it
 * was given. History lives in a PopupController and is reloaded after every save. The companion
 * object forwards to private members so that listener classes outside this class can call them.
 * The Rx subscription is held in a CompositeDisposable that is cleared in onDestroy.
 */
package com.app.chuanghehui.ui.activity

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.db.PopupController
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.SearchKeyWordResult
import com.app.chuanghehui.search.adapter.HighlightAdapter
import com.app.chuanghehui.ui.view.ClearEditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchsActivity : BaseActivity() {

    /**
     * Created in initHistoryViews before loadHistory first reads it, then created again in
     * initListeners, so every later history call uses the second instance.
     */
    var historyStore: PopupController? = null

    lateinit var associateAdapter: com.app.chuanghehui.search.adapter.HighlightAdapter

    /**
     * The same list object is given to HighlightAdapter, so requestAssociate must clear and refill
     * it rather than replace it.
     */
    val associateList = java.util.ArrayList<String>()
    private val handler = Handler()
    private var enabled = true

    /**
     * Replaced by a new list on every loadHistory, so any reference kept to an earlier list does
     * not see later changes.
     */
    var historyList = java.util.ArrayList<String>()
    private lateinit var inflater: android.view.LayoutInflater

    val hotKeyWords=ArrayList<String>()
    /**
     * Built when the field is initialised and bound to hotKeyWords, so requestHotKeyWord changes
     * that list in place and then calls notifyDataChanged.
     */
    val hotAdapter: TagAdapter<String> = HotTagAdapter2(this, hotKeyWords)

    /**
     * Given to searchResultAdapter in initSearchResultViews and refilled in place by search when
     * results are found; recommendList is used the same way by recommendAdapter.
     */
    val searchResults = ArrayList<SearchKeyWordResult.recommend>()

    val recommendList = ArrayList<SearchKeyWordResult.recommend>()

    lateinit var searchResultAdapter: com.app.chuanghehui.search.adapter.SearchResultAdapter
    lateinit var recommendAdapter: com.app.chuanghehui.search.adapter.SearchResultAdapter


    /**
     * Created on the first addDisposable call and stays null until then, which is why
     * clearDisposables uses a safe call.
     */
    private var compositeDisposable : io.reactivex.disposables.CompositeDisposable? = null


    /**
     * clear() disposes the held subscriptions but keeps the container, so addDisposable can still
     * add to it later.
     */
    fun clearDisposables() {
        compositeDisposable?.clear()
    }

    private fun observeSearchInput() {
        // skip(1) drops the value textChanges emits at subscription. debounce passes a value only
        // after the text has stayed unchanged for 300 ms, so typing "abc" quickly yields just
        // "abc". debounce emits on RxJava's computation scheduler, so observeOn moves the value
        // back to the main thread before the consumer runs.
        val disposable = RxTextView.textChanges(findViewById<ClearEditText>(R.id.et_search)!!)
                .skip(1)
                .debounce(300, java.util.concurrent.TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map (CharSequenceToStringMapper)
                .subscribe(SearchAssociateConsumer(this))
        // Kept in the composite so that onDestroy stops the subscription with the activity.
        addDisposable(disposable)
    }

    fun addDisposable(mDisposable: io.reactivex.disposables.Disposable) {
        if (compositeDisposable == null){
            compositeDisposable = io.reactivex.disposables.CompositeDisposable()
        }
        compositeDisposable!!.add(mDisposable)
    }


    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_searchs)
        setStatusBarColor()
        initAll()
        // Called after initAll, so the views and adapters exist before any debounced text reaches
        // the consumer.
        observeSearchInput()
    }


    override fun onDestroy() {
        super.onDestroy()
        clearDisposables()
    }


    /**
     * On a back key-down with text in the field, the text is cleared and false is returned without
     * calling super, so the screen stays open. A later back press with an empty field reaches
     * super.
     */
    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {
        if(keyCode==android.view.KeyEvent.KEYCODE_BACK&&event!=null){
            if(event.action==android.view.KeyEvent.ACTION_DOWN){
                if(findViewById<ClearEditText>(R.id.et_search).text!!.length>0){
                    findViewById<ClearEditText>(R.id.et_search).text!!.clear()
                    return false
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }




    /**
     * initTagViews runs before initListeners, so on tv_deleteAll the listener set in initListeners
     * replaces the one set in initHistoryViews. The hot-keyword request runs last, after
     * hotAdapter is attached.
     */
    private fun initAll() {
        initTagViews()
        initListeners()
        initAssociateView()
        initSearchResultViews()
        requestHotKeyWord()

    }

    /**
     * Both lists get fixed size and no nested scrolling. Each adapter wraps a list field that
     * search later refills.
     */
    private fun initSearchResultViews() {
        findViewById<RecyclerView>(R.id.mRecyclerView1).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.mRecyclerView1).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.mRecyclerView2).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.mRecyclerView2).isNestedScrollingEnabled = false
        searchResultAdapter = com.app.chuanghehui.search.adapter.SearchResultAdapter(this, searchResults)
        recommendAdapter = com.app.chuanghehui.search.adapter.SearchResultAdapter(this, recommendList)
        findViewById<RecyclerView>(R.id.mRecyclerView1).adapter=searchResultAdapter
        findViewById<RecyclerView>(R.id.mRecyclerView2).adapter=recommendAdapter
    }



    /**
     * Suggestions appear as a vertical list with dividers. Taps go to
     * SearchAssociateClickListener, which receives this activity.
     */
    private fun initAssociateView() {
        associateAdapter =HighlightAdapter(associateList,this)
        findViewById<RecyclerView>(R.id.ass_RecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.ass_RecyclerView).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.ass_RecyclerView).adapter = associateAdapter
        associateAdapter.setRvItemOnclickListener(SearchAssociateClickListener(this))
    }



    private fun loadHistory(){
        // The result is cast to ArrayList, so a store that returns another List type would throw
        // here.
        val tempList= historyStore!!.queryData("")
        this.historyList.clear()
        this.historyList = tempList as java.util.ArrayList<String>
        // at most the five newest entries are shown
        val subList: java.util.ArrayList<String> = if(historyList.size>=5){
           historyList.take(5) as java.util.ArrayList<String>
        }else{
            historyList
        }
        // When the store is empty the whole history block is hidden.
        if(subList.isEmpty()){
            findViewById<LinearLayout>(R.id.ll_history).visibility= android.view.View.GONE
        }else{
            findViewById<LinearLayout>(R.id.ll_history).visibility= android.view.View.VISIBLE
        }
        findViewById<TagFlowLayout>(R.id.his_flowLayout).adapter = HotTagAdapter(this, kotlin.jvm.internal.Ref.ObjectRef<List<String>>().also { it.element = subList }, subList)
    }


    /**
     * A term already in the store is deleted and inserted again instead of being added twice. The
     * tags are then reloaded so the screen matches the store.
     */
    private fun saveHistory(targetStr: String) {
        if (!historyStore!!.hasData(targetStr)) {
            historyStore!!.insertData(targetStr)
        } else {
            historyStore!!.deleteData(targetStr)
            historyStore!!.insertData(targetStr)
        }
        loadHistory()
    }

    private fun requestHotKeyWord(){
        httpRequest(apiStoresSmall.getHotKeyWord(),
                {
                    // A null result hides the hot block. A non-null result always sets the field
                    // hint from search_word.
                    it?.let {
                        findViewById<ClearEditText>(R.id.et_search).hint= it.search_word.keyword.toString()
                        // An empty hot list leaves the current tags unchanged instead of clearing
                        // them. The failure callback does nothing, so the block stays as it was.
                        if(it.hotkey_word.size!=0){
                            hotKeyWords.clear()
                            (0 until it.hotkey_word.size).mapTo(hotKeyWords) { index -> it.hotkey_word[index].keyword.toString() }
                            hotAdapter.notifyDataChanged()
                        }
                    } ?:let {
                        findViewById<LinearLayout>(R.id.ll_hot).visibility=android.view.View.GONE
                    }
                },
                {

                }
        )
    }

    private fun initListeners() {
        historyStore = PopupController(this)
        findViewById<ImageView>(R.id.tv_deleteAll).setOnClickListener(
            SearchClickListener(this)
        )

        findViewById<TextView>(R.id.tv_Cancel_Confirm).setOnClickListener(
            SearchButtonListener(this)
        )

        findViewById<ClearEditText>(R.id.et_search).setOnEditorActionListener(
            SearchEditorActionListener(this)
        )

        findViewById<ClearEditText>(R.id.et_search).addTextChangedListener(
            SearchTextWatcher(this)
        )

    }

    private fun initTagViews() {
        initHistoryViews()
        initHotViews()
    }

    private fun initHistoryViews() {
        inflater = android.view.LayoutInflater.from(this)
        historyStore = PopupController(this)
        loadHistory()
        findViewById<TagFlowLayout>(R.id.his_flowLayout).setOnTagClickListener(
            HistoryTagClickListener(this)
        )
        findViewById<ImageView>(R.id.tv_deleteAll).setOnClickListener(
            SearchClearClickListener(this)
        )
    }

    private fun initHotViews() {
        findViewById<TagFlowLayout>(R.id.hot_flowLayout).adapter = hotAdapter
        findViewById<TagFlowLayout>(R.id.hot_flowLayout).setOnTagClickListener(
            SearchHotTagClickListener(this)
        )
    }

    private fun requestAssociate(term: String) {
        httpRequest(apiStoresSmall.getAssociate(term),
                {
                    // The list is cleared even when the reply is null or empty, so suggestions for
                    // older text never remain on screen. On failure the old suggestions stay.
                    associateList.clear()
                    if (it != null && it.isNotEmpty()) {
                        (0 until it.size).forEach { index ->
                            associateList.add(it[index].toString())
                        }
                    }
                    associateAdapter.notifyDataSetChanged()
                },
                {

                }
        )
    }

    internal fun search(input: String,type:String){
        var input = input
        // Hides the history, hot and suggestion panels and shows the result panel before the
        // request is sent.
        findViewById<LinearLayout>(R.id.ll_his_hot).visibility = android.view.View.GONE
        findViewById<View>(R.id.ic_auto_assocoate).visibility=android.view.View.GONE
        findViewById<View>(R.id.ic_search_result).visibility=android.view.View.VISIBLE

        // the keyword is cut to 1000 characters
        if(input.length<1000){
            findViewById<ClearEditText>(R.id.et_search).setText(input)
            findViewById<ClearEditText>(R.id.et_search).setSelection(input.length)
        }else{
            input=input.substring(0,1000)
            findViewById<ClearEditText>(R.id.et_search).setText(input)
            findViewById<ClearEditText>(R.id.et_search).setSelection(input.length)
        }
        val username = com.app.chuanghehui.commom.utils.UserController.getUserInfo().user.mobile+""
        // Both the success and the failure callback close this dialog.
        com.app.chuanghehui.commom.utils.DialogHelper.showLoadingDialog(this)
        httpRequest(apiStoresSmall.getSearchKeyWord(username,"1", com.app.chuanghehui.commom.utils.UserController.getUserInfo().user.id,input,type),
                {
                    com.app.chuanghehui.commom.utils.DialogHelper.dismissLoadingDialog()
                    // A null result throws here. An empty search_list switches the screen to the
                    // no-data view with recommendations.
                    if(it!!.search_list.isNotEmpty()){
                        findViewById<RelativeLayout>(R.id.rl_no_data).visibility=android.view.View.GONE
                        findViewById<RecyclerView>(R.id.mRecyclerView1).visibility=android.view.View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_recommand).visibility=android.view.View.GONE

                        // History is saved only when the search finds results, so searches that
                        // find nothing are not recorded.
                        saveHistory(input)

                        searchResults.clear()
                        searchResults.addAll(it.search_list)
                        searchResultAdapter.setKeyword(input)
                    }else{
                        findViewById<RelativeLayout>(R.id.rl_no_data).visibility=android.view.View.VISIBLE
                        findViewById<RecyclerView>(R.id.mRecyclerView1).visibility=android.view.View.GONE
                        findViewById<LinearLayout>(R.id.ll_recommand).visibility=android.view.View.VISIBLE

                        recommendList.clear()
                        recommendList.addAll(it.recommend_list)
                        recommendAdapter.setKeyword(input)
                    }
                }, {
                    com.app.chuanghehui.commom.utils.DialogHelper.dismissLoadingDialog()
                }
        )
    }


    /**
     * Each function only forwards to a private member of the given activity, so helper classes
     * outside this class can call them.
     */
    companion object {

        fun getInflater(activity: com.app.chuanghehui.ui.activity.SearchsActivity): android.view.LayoutInflater {
            return activity.inflater
        }

        fun refreshHistory(activity: com.app.chuanghehui.ui.activity.SearchsActivity) {
            activity.loadHistory()
        }

        fun saveHistoryOf(activity: com.app.chuanghehui.ui.activity.SearchsActivity, s: String) {
            activity.saveHistory(s)
        }

        fun requestAssociateOf(activity: SearchsActivity, input: String) {
            activity.requestAssociate(input)
        }
        fun searchFor(activity: SearchsActivity, input: String, type: String) {
            activity.search(input,type)
        }
    }


}
