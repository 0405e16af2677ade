package com.app.chuanghehui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.MappingAdapter2
import com.app.chuanghehui.adapter.RightAdapter
import com.app.chuanghehui.adapter.VipOthersAdapter
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ConfigManager
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.FeedbackInfo
import com.app.chuanghehui.event.Placeholder
import com.app.chuanghehui.event.ShareLink
import com.app.chuanghehui.event.WechatAuth
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.model.VipHomeBean
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sobot.chat.utils.ToastUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.fragment_wxgroup.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * Group-buy membership screen: onViewCreated starts a home-data load whose success triggers the
 * group-detail load, and EventBus handlers below either repeat that chain or continue the sharing
 * flow.
 */
class WxGroupBuyFragment : BaseFragment() {
    /**
     * Sent as a string to getVipHome and as an Int to getGroupDetailById; nothing in this class
     * changes it, so both requests always ask for the same type.
     */
    private var typeId = 2
    /**
     * Replaced on every successful home load and read later by the equity click handler and by
     * bindGroupDetail's is_member branch, so those see the latest response only after loadVipHome
     * succeeds.
     */
    internal var vipHome = VipHomeBean()//会员权益数据
    /**
     * Stays a default-constructed group until loadGroupDetail receives a non-null body;
     * shareGroup, showPayDialog and onGroupPublicPayEvent all read it, so before that they work
     * with default values.
     */
    internal var group = PublicCourseVipXCXBean.Group()
    /**
     * Assigned in initWxApi during onViewCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var wxApi: IWXAPI//微信组件
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_wxgroup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so the @Subscribe handlers, which touch
        // synthetic views, are only delivered while the view hierarchy exists.
        EventBus.getDefault().register(this)
        initWxApi()
        loadVipHome()
        showScoreHint()
        tv_buy.setOnClickListener(VipPayClickListener3(this))
        iv_explain.setOnClickListener(VipIntroClickListener(this))
        // An empty avatar string falls back to the bundled default drawable; either source is
        // cropped to a circle.
        Glide.with(this).load(if (UserController.getUserInfo().user.avatar.isEmpty()) R.drawable.ic_avator_default else UserController.getUserInfo().user.avatar).apply(RequestOptions.circleCropTransform()).into(iv_avatar)
        tv_name.text = UserController.getUserInfo().user.nickname
        tv_Renewals.setOnClickListener(PayVipPayTypeOneListener(this))
        ll_open.setOnClickListener(PayVipPayTypeZeroListener(this))
        publicCourseTvMore.setOnClickListener { activity?.startActivity<PublicCourseV2Activity>() }
        // Pull-to-refresh reruns the whole home-then-group chain; each request's trailing lambda
        // clears the spinner.
        refreshLayoutSR.setOnRefreshListener { loadVipHome() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /*** 刷新基础信息数据 */
    fun loadVipHome() {
        // The success lambda stores and binds the response; the trailing lambda stops the refresh
        // spinner.
        httpRequest(
                api.getVipHome(typeId.toString()),
                {
                    vipHome = it!!
                    bindVipCard(it)
                    bindCourseList(it)
                    // Group detail is requested only after vipHome is assigned, so bindGroupDetail
                    // reads the fresh is_member value.
                    loadGroupDetail()
                },
                WxGroupBuyFragmentLoadVipHomeClosure,
                {
                    refreshLayoutSR.isRefreshing = false
                }
        )//刷新列表数据
        // These listeners are set again on every load; setOnClickListener replaces the previous
        // one, so repeated loads do not stack handlers.
        iv_kefu.setOnClickListener(ServiceClickListener(this))
        ll_NotGroup.setOnClickListener(VipCardClickListener(this))
        ll_CreateGroup.setOnClickListener(GroupPayClickListener2(this))
        iv_kefu_grouping.setOnClickListener(ActivityClickListener(this))
        ll_invite_grouping.setOnClickListener {
            shareGroup()
        }
    }

    internal fun loadGroupDetail() {
        httpRequest(
                api.getGroupDetailById(typeId),
                {
                    // A null body is ignored, leaving group and the group views as they were.
                    it?.run {
                        group = it
                        bindGroupDetail(group)
                    }
                },
                WxGroupBuyFragmentLoadGroupDetailClosure,
                {
                    refreshLayoutSR.isRefreshing = false

                }
        )//刷新列表数据
    }

    /**
     * 绑定卡权益数据
     * @param vipHomeBean VipHomeBean
     */
    fun bindVipCard(vipHomeBean: VipHomeBean) {
        // Skips binding when the fragment is detached, which keeps the requireActivity calls below
        // from throwing.
        if (activity != null) {
            // is_member 0 shows the yearly price and the open button; 1 shows the renewal state;
            // any other value leaves these views unchanged.
            when (vipHomeBean.member.is_member) {
                0 -> {
                    tv_title_card.text = vipHomeBean.member.name
                    ll_avatar.visibility = View.INVISIBLE
                    tv_date.text = "¥${AppUtils.formatFenToYuanFixed(vipHomeBean.member.price)}/年"
                    tv_buy.text = "立即开通"
                    iv_use_card.visibility = View.GONE
                    tv_Renewals.visibility = View.GONE
                    ll_open.visibility = View.VISIBLE
                }
                1 -> {
                    tv_title_card.text = vipHomeBean.member.name
                    ll_avatar.visibility = View.VISIBLE
                    tv_buy.text = "立即续费"
                    iv_use_card.visibility = View.VISIBLE
                    tv_Renewals.visibility = View.VISIBLE
                    ll_open.visibility = View.GONE
                    // is_used 0 shows a start-to-validity range with one icon; 1 shows only the
                    // end date with another.
                    when (vipHomeBean.member.is_used) {
                        0 -> {
                            iv_use_card.setImageResource(R.drawable.ic_free_card)
                            tv_date.text = "${vipHomeBean.member.start_date} 至 ${vipHomeBean.member.validity}"
                        }
                        1 -> {
                            iv_use_card.setImageResource(R.drawable.use_card)
                            tv_date.text = "有效期至：${vipHomeBean.member.validity}"
                        }
                    }
                }
            }
            // The adapter uses the bean passed in while the click handler reads
            // vipHome.equityList; they are the same object because loadVipHome assigns vipHome
            // before calling this.
            gv_right.adapter = RightAdapter(requireActivity().applicationContext, 2, vipHomeBean.equityList)
            gv_right.setOnItemClickListener { _, _, position, _ ->
                val list: ArrayList<VipHomeBean.Equity> = vipHome.equityList

                // Types 8, 4 and 5 all open the same card dialog with mode 2; any other type does
                // nothing.
                when (list[position].type) {
                    8 -> {
                        DialogHelper.showMyVipCardDialog(requireActivity(), vipHome, 2)
                    }
                    4 -> {
                        DialogHelper.showMyVipCardDialog(requireActivity(), vipHome, 2)
                    }
                    5 -> {
                        DialogHelper.showMyVipCardDialog(requireActivity(), vipHome, 2)
                    }
                }
            }
        }
    }

    /**
     * 计算拼团剩余时间并绑定拼团详情
     */
    fun bindGroupDetail(groupDetail: PublicCourseVipXCXBean.Group) {//拼团会员数据覆盖
        // group_status 0 shows only the open-card prompt; 1 hides it and chooses a layout by
        // status; other values change nothing.
        when (groupDetail.group_status) {
            0 -> {//未开通
                ll_open_card.visibility = View.VISIBLE
                rl_group.visibility = View.GONE
                ll_group_ing.visibility = View.GONE
            }
            1 -> {//已开通
                ll_open_card.visibility = View.GONE
                when (groupDetail.status) {
                    // Statuses 1 and 4 share the offer card; the normal price is shown raw while
                    // the group price goes through formatCount.
                    1, 4 -> {//未开团，拼团失败
                        rl_group.visibility = View.VISIBLE
                        ll_group_ing.visibility = View.GONE
                        tv_price.text = "${groupDetail.goods.price}元/年"
                        tv_group_price.text = "${AppUtils.formatCount(groupDetail.goods.group_price)}元/年"
                        // Depends on vipHome being current, which holds because this runs from the
                        // group request started after the home data was stored.
                        when (vipHome.member.is_member) {
                            0 ->tv_group_number.text = "发起${groupDetail.goods.group_num}人拼团"
                            1-> tv_group_number.text = "拼团续费(${groupDetail.goods.group_num}人)"
                        }
                        if (groupDetail.goods.group_founder_reward.isNotEmpty()) {//拼团首领奖励
                            ll_reward.visibility = View.VISIBLE
                            tv_group_reward.text = groupDetail.goods.group_founder_reward
                        } else {
                            ll_reward.visibility = View.GONE
                        }
                    }
                    3 -> {//拼团中:计算剩余时间
                        rl_group.visibility = View.GONE
                        ll_group_ing.visibility = View.VISIBLE
                        // Remaining seconds are computed once, at bind time, from
                        // activity_end_time and handed to the countdown view.
                        tv_lefttime.setTime(AppUtils.getRemainingSeconds(groupDetail.activity_end_time))
                    }
                }
            }
        }
    }

    /**
     * 绑定课程数据
     * @param mVipHomeBean VipHomeBean
     */
    fun bindCourseList(mVipHomeBean: VipHomeBean) {
        if (activity != null) {
            // Any non-empty share URL is broadcast as ShareLink to other subscribers on every
            // load.
            if (!mVipHomeBean.share_url.isNullOrEmpty()) {
                EventBus.getDefault().post(ShareLink(mVipHomeBean.share_url))
            }
            val others = ArrayList<VipHomeBean.CourseData>()
            others.clear()
            // Entries are handled in server order; types 2, 3, 5, 6 and 7 go to the secondary
            // list, and if several type 1 or type 4 entries arrive, the last one's text wins.
            for (mCourseData in mVipHomeBean.homeList) {
                when (mCourseData.type) {
                    1 -> {//持续学习
                        publicCourseTvTitle.text = mCourseData.title
                        publicCourseTvTitle_small.text = mCourseData.subtitle
                        publicCourseTvMore.text = mCourseData.more
                        publicCourseTvMore.visibility = View.VISIBLE
                        contentpublicCourseRecy.layoutManager = LinearLayoutManager(requireActivity()).apply {
                            orientation = RecyclerView.HORIZONTAL
                        }
                        with(contentpublicCourseRecy) {
                            isNestedScrollingEnabled = false
                            adapter = MappingAdapter2(requireActivity(), mCourseData.mappingList) {
                                // Course taps open the course list with the id as a string,
                                // fromAudio false and class_id 0.
                                activity?.startActivity<CourseListV3Activity>("id" to it.course_id.toString(), "fromAudio" to false, "class_id" to 0)
                            }
                        }
                    }
                    2 -> others.add(mCourseData)
                    3 -> others.add(mCourseData)
                    4 -> {//重要公告
                        tv_title_notes.text = mCourseData.title
                        tv_content_notes.text = mCourseData.content
                    }
                    5 -> others.add(mCourseData)
                    6 -> others.add(mCourseData)
                    7 -> others.add(mCourseData)
                }
            }
            othersRecy.adapter = VipOthersAdapter(requireActivity(), 1, others, {
                when (it.type) {
                    // The title is the "more" label with "查看" removed, e.g. "查看更多" becomes "更多";
                    // types 3, 5 and 6 do nothing here.
                    2 -> WebViewActivity.startWithTitle(requireActivity(), it.more_resources, it.more.replace("查看", ""))
                    3 -> {
                    }
                    7 -> {
                        activity?.startActivity<PublicCourseV2Activity>()
                    }
                }
            }, WxGroupBuyFragmentBindCourseListClosure)
        }
    }

    /**
     * 显示拼团付款
     */
    private fun showPayDialog() {
        activity?.let {
            // Opens the group dialog in mode 0 with whatever group was last loaded.
            DialogHelper.showGroupDetailDialog(it, 0, group, ShareResultCallback4(it))
        }
    }

    /*** 显示积分提示* 默认不显示，有同步数据则显示*/
    private fun showScoreHint() {
        // Only config items of type 8 show the hint, each writing its point count; several such
        // items leave the last one's text.
        if (ConfigManager.ConfigHolder.getConfig() != null) {
            val bean = ConfigManager.ConfigHolder.getConfig()!!
            bean.itemList.forEach { item ->
                when (item.type) {
                    8 -> tv_score.run {
                        text = "开通即可获得${item.point}积分"
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 用户支付成功回调
     * @param event FeedbackInfo
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnPaySuccessForVip(event: FeedbackInfo) {
        // Reloads both membership and group data so the cards reflect the new payment state.
        loadVipHome()
    }

    /**
     * 微信授权成功回调
     * @param onShareAuthorize WechatAuth
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareAuthorize(onShareAuthorize: WechatAuth) {
        // Sends the authorized unionId and openId; on success it toasts, closes the auth dialog
        // and resumes sharing.
        httpRequest(
                api.PutGroupUnionId(onShareAuthorize.unionId, onShareAuthorize.openId),
                {
                    activity?.let {
                        ToastUtil.showToast(it, "授权成功，请继续操作")
                        DialogHelper.dismissShareCommonDialog()
                        shareGroup()
                    }
                }
        )
    }

    /**
     * 拼团支付回调
     * @param event Placeholder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupPublicPayEvent(event: Placeholder) {
        // loadVipHome is asynchronous, so the status checked below is still the group loaded
        // before this event, not the reloaded one.
        loadVipHome()
        when (group.status) {
            1 -> {
            }
            // Status 3 shows the invite dialog, 4 reopens payment and 1 does nothing.
            3 -> activity?.let { DialogHelper.showGroupVipDialog(it, group, ShareResultCallback3(this)) }
            4 -> showPayDialog()
        }
    }

    /**
     * 执行拼团分享
     */
    internal fun shareGroup() {
        activity?.run {
            // The group price is passed as its raw toString, unlike the formatCount text shown on
            // the card.
            DialogHelper.showGiveLessonShareDialog(this, group.goods.poster, group.goods.title, group.goods.group_price.toString(), group.goods.type, group.app_share_url)
        }

    }

    /**
     * 初始化微信组件
     */
    private fun initWxApi() {
        // The same app id is used for creation and registration; the true argument enables the
        // SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", true)
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * 微信登录授权
     */
    internal fun startWxAuthorize() {
        // Does nothing when detached; otherwise opens the common share dialog with a callback
        // bound to this fragment.
        activity?.let {
            DialogHelper.showShareCommonDialog(it, GroupBuyWxLoginCallback(this))
        }
    }
}
