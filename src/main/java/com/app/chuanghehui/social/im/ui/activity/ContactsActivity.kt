/*
 * Shows a contacts screen: a friend list sorted with a side letter index, plus a row for the
 * newest friend request that can be accepted or refused in place. onCreate finds the views, wires
 * listeners, reads an optional bitmap extra and sets up the list and index callbacks, in that
 * order, since the later steps dereference with !! the views that initView finds. Each onResume
 * fetches the newest request and the full friend list again. The friend list lives in datas, which
 * the adapter is given and which is refilled in place. newFriendOne holds the last request shown,
 * so the accept and refuse buttons know which one to answer.
 */
package com.app.chuanghehui.social.im.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.ContactSortBean
import com.app.chuanghehui.model.NewFriendOne
import com.app.chuanghehui.social.im.adapter.ContactsSortAdapter
import com.app.chuanghehui.social.utils.ContractsSortUtil
import com.app.chuanghehui.social.widget.SideIndexBar
import com.app.chuanghehui.ui.activity.alumnus.KnowAlumnusActivity
import com.bumptech.glide.Glide

class ContactsActivity : BaseActivity() {
    /**
     * View references below stay null until initView binds them; most later code dereferences them
     * with !!, so it must run after initView.
     */
    var tvApplyNum: TextView? = null
    var tvAddNewFriend: TextView? = null
    var llNoGoodFriend: LinearLayout? = null
    var tvNoFriends: TextView? = null
    var rlGoodFriendList: RelativeLayout? = null
    var includeFriendItem: LinearLayout? = null
    var ivHead: ImageView? = null
    var tvNickname: TextView? = null
    var tvCompanyPosition: TextView? = null
    var ivFefuseFriend: ImageView? = null
    var ivAgreeFriend: ImageView? = null
    var tvTinLetter: TextView? = null
    var lLStateRefuseAgree: LinearLayout? = null
    /**
     * Passed to ContactsSortAdapter in initRecAdapter and refilled in place by requestData before
     * notifyDataSetChanged.
     */
    var datas: MutableList<ContactSortBean> = ArrayList()
    var contactsRcv: RecyclerView? = null
    var itemSetGroup: LinearLayout? = null
    var itemSetNewFriends: LinearLayout? = null

    /**
     * Set only when a response carries a newest request; the accept and refuse handlers do nothing
     * while it is null.
     */
    var newFriendOne: NewFriendOne? = null
    var contactsSortAdapter: ContactsSortAdapter? = null
    var bmp: Bitmap? = null
    /**
     * Index letters returned by sortUtil for the current friend list, passed to indexBar.reset.
     */
    var letters: MutableList<String> = ArrayList()

    var sortUtil: ContractsSortUtil? = null
    var indexBar: SideIndexBar? = null
    var llytTin: LinearLayout? = null

    /**
     * Fetches the newest friend request summary and picks one of three layouts: the full request
     * card when newest_req exists, just the entry row with a count when only req_count is
     * positive, or neither. A failed request hides both rows.
     */
    private fun getNewFriendOneData() {
        httpRequest(apiStores.getNewFriendOne(), { result ->
            if (result != null) {
                if (null != result.newest_req) {
                    showOrHide(true)
                    val newestReq = result.newest_req!!
                    // The avatar falls back to default_avatar both while loading and on error.
                    Glide.with(this).load(newestReq.applicator.avatar).placeholder(R.drawable.default_avatar).circleCrop().error(R.drawable.default_avatar).into(ivHead!!)
                    // 0 shows the accept/refuse buttons, the other states show a status text instead
                    when (newestReq.status) {
                        0 -> {
                            lLStateRefuseAgree?.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_state).visibility = View.GONE
                        }

                        1 -> {
                            lLStateRefuseAgree?.visibility = View.GONE
                            findViewById<TextView>(R.id.tv_state).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_state).text = applicationContext!!.getString(R.string.done)
                        }
                        // Status codes 1 and 2 match the type strings sent by the agree and refuse
                        // buttons. A status outside 0 to 2 leaves both views as they were.
                        2 -> {
                            lLStateRefuseAgree?.visibility = View.GONE
                            findViewById<TextView>(R.id.tv_state).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_state).text = applicationContext!!.getString(R.string.already_refused)
                        }
                    }
                    tvNickname!!.text = "好友请求：" + newestReq.applicator.nickname
                    val company = newestReq.applicator.company
                    val job = newestReq.applicator.job
                    // isNullOrEmpty treats null and an empty string alike. For company A and job B
                    // the line reads "A | B"; with only one set it shows that one alone; with
                    // neither it is cleared, so an earlier request's text does not linger.
                    val isHasCompany = !company.isNullOrEmpty()
                    val isHasJob = !job.isNullOrEmpty()
                    if (isHasCompany && isHasJob) {
                        tvCompanyPosition!!.text = "$company | ${newestReq.applicator.job}"
                    } else if (isHasCompany) {
                        tvCompanyPosition!!.text = newestReq.applicator.company
                    } else if (isHasJob) {
                        tvCompanyPosition!!.text = newestReq.applicator.job
                    } else {
                        tvCompanyPosition!!.text = ""
                    }
                    // For a count of 3 this reads 全部3个请求.
                    findViewById<TextView>(R.id.tv_apply_num).text = "全部${result.count}个请求"
                    // Stored only here, after the card is filled, so the buttons answer the
                    // request the user sees.
                    newFriendOne = result
                } else if (result.req_count > 0) {
                    itemSetNewFriends!!.visibility = View.VISIBLE
                    includeFriendItem!!.visibility = View.GONE
                    if (result.count > 0) {
                        findViewById<TextView>(R.id.tv_apply_num).text = "全部${result.count}个请求"
                    } else {
                        findViewById<TextView>(R.id.tv_apply_num).text = "全部"
                    }
                } else {
                    showOrHide(false)
                }
            }
        }, { showOrHide(false) })
    }

    /**
     * Needs initView to have run, because contactsRcv and indexBar are dereferenced with !!. The
     * adapter is built only while contactsSortAdapter is still null.
     */
    private fun initData() {
        sortUtil = ContractsSortUtil()

        if (contactsSortAdapter == null) {
            initRecAdapter()
        }
        contactsRcv!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Every scroll step hands the list and the header views llytTin and tvTinLetter to
            // sortUtil.onScrolled.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                sortUtil!!.onScrolled(recyclerView, llytTin, tvTinLetter)
            }
        })

        indexBar!!.setOnLetterChangedListener(object : SideIndexBar.OnLetterChangedListener {
            // Touching a letter on the index bar passes its position and letter, together with the
            // list, to sortUtil.onChange.
            override fun onChange(position: Int, letter: String) {
                sortUtil!!.onChange(position, letter, contactsRcv)
            }
        })
    }

    /**
     * Reads an optional byte array extra named bitmap and decodes it into bmp; without the extra
     * bmp stays null, and BitmapFactory returns null for bytes it cannot decode.
     */
    private fun initIntent() {
        if (intent != null) {
            if (intent.extras != null) {
                val bundle = intent.extras!!
                val imageByte = bundle.getByteArray("bitmap")
                if (imageByte != null) {
                    bmp = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.size)
                }
            }
        }
    }

    /**
     * Both reply buttons log the tap to two trackers with the request id, then send the reply;
     * taps before any request has loaded are ignored.
     */
    private fun initListener() {
        itemSetGroup!!.setOnClickListener { v ->
            this@ContactsActivity.showGroups("Public")
        }

        itemSetNewFriends!!.setOnClickListener { this@ContactsActivity.showNewFriends() }
        ivFefuseFriend!!.setOnClickListener {
            if (newFriendOne != null) {
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "friendApplicationState", mapOf("event_id" to newFriendOne?.newest_req?.id.toString(),"event_result" to "取消"))
                EventTracker.trackEventDetailed("click","friendApplicationState",null,null,null,null,newFriendOne?.newest_req?.id.toString(),"取消")
                // Type 2 refuses, matching status 2 in getNewFriendOneData.
                this@ContactsActivity.replyFriendRequest(newFriendOne!!, "2")
            }
        }
        ivAgreeFriend!!.setOnClickListener {
            if (newFriendOne != null) {
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "friendApplicationState", mapOf("event_id" to newFriendOne?.newest_req?.id.toString(),"event_result" to "完成"))
                EventTracker.trackEventDetailed("click","friendApplicationState",null,null,null,null,newFriendOne?.newest_req?.id.toString(),"完成")
                // Type 1 accepts, matching status 1 in getNewFriendOneData.
                this@ContactsActivity.replyFriendRequest(newFriendOne!!, "1")
            }
        }
        tvAddNewFriend!!.setOnClickListener {
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "addFriendsClick", mapOf("event_source" to "通讯录好友模块"))
            EventTracker.trackEventDetailed("click","addFriendsClick",null,"通讯录好友模块",null,null,null,null)
            startActivity(Intent(this@ContactsActivity, KnowAlumnusActivity::class.java))
        }
    }

    private fun initRecAdapter() {
        contactsRcv!!.layoutManager = LinearLayoutManager(this)
        contactsSortAdapter = ContactsSortAdapter(this, datas)
        contactsRcv!!.adapter = contactsSortAdapter
    }

    private fun initView() {
        tvApplyNum = findViewById(R.id.tv_apply_num)
        tvAddNewFriend = this.findViewById(R.id.tv_add_new_friend)
        llNoGoodFriend = this.findViewById(R.id.ll_no_good_friend)
        tvNoFriends = this.findViewById(R.id.tv_no_friends)
        rlGoodFriendList = this.findViewById(R.id.rl_good_friend_list)
        includeFriendItem = this.findViewById(R.id.include_friend_item)
        ivHead = this.findViewById<View>(R.id.iv_head) as ImageView
        tvNickname = this.findViewById<View>(R.id.tv_nickname) as TextView
        tvCompanyPosition = this.findViewById<View>(R.id.tv_company_position) as TextView
        ivFefuseFriend = this.findViewById<View>(R.id.iv_fefuse_friend) as ImageView
        ivAgreeFriend = this.findViewById<View>(R.id.iv_agree_friend) as ImageView
        lLStateRefuseAgree = this.findViewById<View>(R.id.ll_state_refuse_agree) as LinearLayout
        llytTin = this.findViewById(R.id.llyt_tin)
        tvTinLetter = this.findViewById(R.id.tv_tin_letter)
        contactsRcv = findViewById(R.id.contacts_rcv)
        itemSetGroup = this.findViewById(R.id.item_set_group)
        itemSetNewFriends = this.findViewById(R.id.item_set_new_friends)
        indexBar = this.findViewById(R.id.indexBar)
        // Hides the request rows until getNewFriendOneData decides what to show.
        showOrHide(false)
    }

    /**
     * Fetches the full friend list. A null or empty result switches to the empty state and leaves
     * datas as it was.
     */
    fun requestData() {
        httpRequest(apiStores.getFriendList(), { results ->
            if (results == null || results.isEmpty()) {
                rlGoodFriendList!!.visibility = View.GONE
                llNoGoodFriend!!.visibility = View.VISIBLE
                tvNoFriends!!.visibility = View.VISIBLE
            } else {
                // Refills datas in place; sortDatas2 then returns the index letters, the adapter
                // is notified and the index bar is rebuilt from those letters.
                datas.clear()
                datas.addAll(results)
                if (datas.isNotEmpty()) {
                    if (datas.size > 0) {
                        letters = sortUtil!!.sortDatas2(datas)
                        contactsSortAdapter!!.whichViewDivGone(datas)
                        contactsSortAdapter!!.notifyDataSetChanged()
                        indexBar!!.reset(letters)
                        rlGoodFriendList!!.visibility = View.VISIBLE
                        llNoGoodFriend!!.visibility = View.GONE
                        tvNoFriends!!.visibility = View.GONE
                        // Returns to the top so the list does not keep an offset from the previous
                        // data.
                        contactsRcv?.scrollToPosition(0)
                    }
                }
            }
        },ContactsActivityRequestDataClosure2)
    }

    /**
     * Sends the request id with type 1 or 2. Three closure objects handle the outcomes, and only
     * the first receives this activity, the request and the type.
     */
    private fun replyFriendRequest(dateBean: NewFriendOne, type: String) {
        httpRequest(apiStores.postFriendReply(dateBean.newest_req?.id.toString(), type),ContactsActivityReplyFriendRequestClosure(this,dateBean,type),ContactsActivityReplyFriendRequestClosure2,ContactsActivityReplyFriendRequestClosure3,false)
    }

    /**
     * type is passed to GroupListActivity as the extra named type; the only caller here passes
     * Public.
     */
    private fun showGroups(type: String) {
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "mailList_groupClick", mapOf("event_source" to "通讯录"))
        EventTracker.trackEventDetailed("click","mailList_groupClick",null,"通讯录",null,null,null,null)
        val intent = Intent(this,
                GroupListActivity::class.java)
        intent.putExtra("type", type)
        this.startActivity(intent)
    }

    private fun showNewFriends() {
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "mailList_newFriendClick", mapOf("event_source" to "通讯录"))
        EventTracker.trackEventDetailed("click","mailList_newFriendClick",null,"通讯录",null,null,null,null)
        val intent = Intent(this, NewFriendsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Toggles the entry row and the request card together; getNewFriendOneData shows the row alone
     * when it needs to.
     */
    private fun showOrHide(isShow: Boolean) {
        if (isShow) {
            itemSetNewFriends!!.visibility = View.VISIBLE
            includeFriendItem!!.visibility = View.VISIBLE
        } else {
            itemSetNewFriends!!.visibility = View.GONE
            includeFriendItem!!.visibility = View.GONE
        }
    }

    /**
     * Sets the title text on leftIcon and turns rightIcon into an add-friend button. It opens the
     * same screen as tvAddNewFriend but logs a different event_source, so the two entry points can
     * be told apart.
     */
    override fun initToolBar(bar: Toolbar?, leftIcon: TextView?, leftText: TextView?, rightIcon: ImageView?) {
        super.initToolBar(bar, leftIcon, leftText, rightIcon)
        leftIcon!!.text = "通讯录"
        rightIcon!!.setBackgroundResource(R.drawable.ic_social_add_white_icon)
        rightIcon.setOnClickListener {
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "addFriendsClick", mapOf("event_source" to "通讯录页右上角"))
            EventTracker.trackEventDetailed("click","addFriendsClick",null,"通讯录页右上角",null,null,null,null)
            startActivity(Intent(this@ContactsActivity,
                    KnowAlumnusActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        // The layout must be set before initView looks up views. initView must come before
        // initListener and initData, which dereference those views with !!.
        setContentViewWithToolBar(R.layout.activity_contacts)

        initView()
        initListener()
        initIntent()
        initData()
    }

    /**
     * Both requests run each time the activity resumes, so replies or new friends made on other
     * screens show up on return.
     */
    override fun onResume() {
        super.onResume()
        getNewFriendOneData()
        requestData()
    }
}
