package com.app.chuanghehui.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.ScreenUtils2
import com.app.chuanghehui.commom.utils.getQBadgeView
import com.app.chuanghehui.event.LevelHolder
import com.app.chuanghehui.social.im.login_reg.TLSService
import com.app.chuanghehui.social.im.login_reg.Util
import com.app.chuanghehui.social.im.model.ImUserInfo
import com.app.chuanghehui.social.im.service.TlsBusiness
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.fragment.schoolmate.SchoolmateFragment
import com.app.chuanghehui.ui.fragment.schoolmate.SchoolmateFragment2
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity
import com.tencent.imsdk.TIMLogLevel
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMUserConfig
import com.tencent.qcloud.presentation.business.InitBusiness
import com.tencent.qcloud.presentation.event.FriendshipEvent
import com.tencent.qcloud.presentation.event.GroupEvent
import com.tencent.qcloud.presentation.event.MessageEvent
import com.tencent.qcloud.presentation.event.RefreshEvent
import kotlinx.android.synthetic.main.home_msg_tab_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import q.rorbin.badgeview.QBadgeView

class MessageTabFragment : BaseFragment() {

    private val fragments = ArrayList<Fragment>()
    private var tabTitles = ArrayList<TabEntity>()

    internal var messageBadge: QBadgeView? = null

    internal var contactsBadge: QBadgeView? = null

    internal var loggingIn = false
    internal var initialized = false


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        if (menuVisible) {
            if(activity is MainActivity){
                (activity as MainActivity).setStatusBarColor(com.tencent.qcloud.ui.R.color.white)
            }
        }
    }


    override fun initData2(bundle: Bundle?) {
        super.initData2(bundle)
        inflateLayout(R.layout.home_msg_tab_layout)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = requireView().findViewById<LinearLayout>(R.id.ll_toolbar).layoutParams as LinearLayout.LayoutParams
        params.topMargin = ScreenUtils2.getStatusBarHeight(requireContext())
        requireView().findViewById<LinearLayout>(R.id.ll_toolbar).layoutParams = params
        EventBus.getDefault().register(this)
        initTabs()
        initListener()

        observeMessageCount()
    }

    private fun observeMessageCount() {
        httpRequest(api.getMessagesCount(), {
            it?.let {
                if(it.unreadCount>0){
                    MyApp.unreadCount=it.unreadCount
                }else{
                    MyApp.unreadCount=0
                }

                if(it.apply_count>0){
                    MyApp.applyCount=it.apply_count
                }else{
                    MyApp.applyCount=0
                }

                contactsBadge = QBadgeView(activity)
                val apply_count = MyApp.applyCount
                contactsBadge?.let {
                    if (apply_count > 0) {
                        it.getQBadgeView(ll_contact)
                        it.setBadgeNumber(apply_count)
                    } else {
                        it.hide(false)
                    }
                }

                messageBadge = QBadgeView(activity)
                val unread_count = MyApp.unreadCount
                messageBadge?.let {
                    if (unread_count > 0 && !MyApp.messageTip) {
                        it.getQBadgeView(ll_message)
                        it.setBadgeNumber(unread_count)
                    } else {
                        it.hide(false)
                    }
                }
            }
        }, {
        })
    }

    private fun initListener() {
        contactsTv?.setOnClickListener(AlumniClickListener(this))
        iv_Message?.setOnClickListener(MessageClickListener(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountUpdate(onMessageCountUpdate: LevelHolder) {
        messageBadge?.hide(false)

    }

    override fun onResume() {
        super.onResume()
        initIfNeeded()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private inner class TabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments.get(position)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position].tabTitle
        }
    }


    /**
     * TIM IM初始化前的一些必要配置
     */
    private fun initIfNeeded() {
        if (!initialized && !loggingIn) {
            //初始化IM SDK
            initBusinesses()
            // 初始化TIMSDK
            initTimConfig()
            loginTim()
        }
    }


    /**
     * 初始化TIM SDK，主要是自己账号所在的监听
     */
    private fun initTimConfig() {
        var config = TIMUserConfig()
        // 设置监听，并设置连接状态监听器
        config.setUserStatusListener(ImUserStatusListener(this))
            .setConnectionListener(ImConnListener())

        //资料关系链事件设置
        RefreshEvent.getInstance().init(config)
        config = FriendshipEvent.getInstance().init(config)
        config = GroupEvent.getInstance().init(config)
        config = MessageEvent.getInstance().init(config)
        //设置配置
        TIMManager.getInstance().userConfig = config
    }

    /**
     * 启动TIM登录操作
     */
    private fun loginTim() {
        loggingIn = true
        val sig = UserController.loginInfo().user.sig
        val id = UserController.loginInfo().user.id
        TIMManager.getInstance().login(id, sig, ImCallback(this, id, sig))
    }

    /**
     * 初始化IM模块
     */
    private fun initBusinesses() {
        activity?.let {
            (it.application)?.let { app ->
                InitBusiness.start(app, TIMLogLevel.DEBUG)
                //初始化TLS模块
                TlsBusiness.init(app)
            }
        }

    }


    private fun onLoginSuccess() {
    }

    /**
     * tls登陆成功后的业务
     *
     * @param userName 用户名
     * @param userSig  用户签名
     */
    internal fun setupImUser(userName: String, userSig: String) {
        TLSService.getInstance().lastErrno = 0
        ImUserInfo.getInstance().id = userName
        ImUserInfo.getInstance().userSig = userSig
        onLoginSuccess()
    }


    /**
     * IM 登录错误处理
     */
    internal fun showImError(code: Int, desc: String) {
        if (activity == null || activity?.isDestroyed == true){
            return
        }

        // 按 IM 登录错误码处理
        when (code) {
            6200 -> if (context != null) {
                Util.showToast(context, getString(R.string.login_failed))
            }
            6206, 70001 -> AlertDialog.Builder(requireActivity())
                .setMessage(R.string.imsdk_sig_expired)
                .setPositiveButton(
                    getString(R.string.confirm),
                    FragmentLogoutListener(this)
                )
                .show()
            6208 -> AlertDialog.Builder(requireActivity())
                .setMessage(R.string.tls_auth_fail_relogin)
                .setPositiveButton(getString(R.string.confirm), FragmentLogoutListener2(this

                )
                ).show()
        }
    }

    private fun initTabs() {
        tabTitles = ArrayList()
        tabTitles.add(SimpleTabEntity("推荐", 0, 0))
        tabTitles.add(SimpleTabEntity("关注", 0, 0))
        tabHomePublic.setTabData(tabTitles)

        fragments.add(SchoolmateFragment2())
        fragments.add(SchoolmateFragment())


        vpHomePublic.adapter = activity?.supportFragmentManager?.let { TabPagerAdapter(it) }
        this.vpHomePublic.addOnPageChangeListener(PageChangeListener(this))
        vpHomePublic.currentItem = 0
        tabHomePublic.setOnTabSelectListener(TabSelectListener(this))


    }
}
