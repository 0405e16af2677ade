/*
 * Shows a membership page. On view creation it registers for EventBus events and loads the member
 * home data for a fixed id. It then binds the member card and the home list, and loads group-buy
 * detail for the same id and binds that too. The two responses are kept in vipHome and
 * groupDetail, which later handlers read: the share poster, the group click and the group pay
 * dialog. Payment and WeChat auth events reload data or continue a flow, and pull-to-refresh
 * reruns the load.
 */
package com.app.chuanghehui.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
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
import kotlinx.android.synthetic.main.fragment_vip_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class VipHomeFragment : BaseFragment(){
    /**
     * Fixed id sent to getVipHome as a string and to getGroupDetailById as an Int, so both
     * requests always concern the same item.
     */
    private val vipHomeId = 1
    /**
     * Starts as an empty bean and is replaced on each successful loadVipHome; bindGroupDetail
     * reads its member.is_member to choose the group button text.
     */
    internal var vipHome : VipHomeBean = VipHomeBean()
    /**
     * Replaced only when a group-detail response is non-null; until then shareGroupPoster,
     * handleGroupClick and startGroupPay see the default values.
     */
    internal var groupDetail : PublicCourseVipXCXBean.Group = PublicCourseVipXCXBean.Group()

    /**
     * Assigned in initWxApi only when an activity is attached; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var wxApi: IWXAPI

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vip_home, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so subscriber methods, which all touch
        // layout views, stop receiving events once the view is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnPaySuccessForVip(event: FeedbackInfo){//vip购买支付成功
        // Reruns the whole chain; loadVipHome calls loadGroupDetail(false), so no group dialog
        // follows this event.
        loadVipHome()
    }

    /**
     * Passing true makes loadGroupDetail call handleGroupClick once the fresh status arrives. For
     * example, status 4 opens the group pay dialog and status 3 opens the group dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupPublicPayEvent(event: Placeholder) {
        //拼团购买成功
        loadGroupDetail(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareAuthorize(onShareAuthorize: WechatAuth) {
        // Sends the union id and open id from the auth event. On success, while still attached, it
        // closes the share dialog and goes on to the poster.
        httpRequest(api.PutGroupUnionId(onShareAuthorize.unionId, onShareAuthorize.openId), success = {
            activity?.let {
                ToastUtil.showToast(it, "授权成功，请继续操作")
                DialogHelper.dismissShareCommonDialog()
                shareGroupPoster()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so this relies on onDestroyView
        // unregistering before the next onViewCreated.
        EventBus.getDefault().register(this)
        //初始化分享对象
        initWxApi()
        // Asynchronous. The member card, home list and group detail appear when responses arrive,
        // while the score hint below binds at once from cached config.
        loadVipHome()
        showScoreHint()

        tv_buy.setOnClickListener(VipPayClickListener2(this))
        iv_explain.setOnClickListener(VipInfoClickListener(this))
        //头像
        Glide.with(this)
                .load(if(UserController.getUserInfo().user.avatar.isEmpty())R.mipmap.icon_default_avatar
                    else UserController.getUserInfo().user.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(iv_avatar)
        // Like the avatar above, which falls back to the default icon when the stored avatar
        // string is empty, the name comes from cached user info rather than the server response.
        tv_name.text = UserController.getUserInfo().user.nickname//用户名
        tv_Renewals.setOnClickListener(VipCardPayClickListener(this))
        ll_open.setOnClickListener(VipCardFreePayClickListener(this))
        //更多
        publicCourseTvMore.setOnClickListener(PublicCourseClickListener(this))

        // The spinner is stopped in the complete callback of both requests. Since loadGroupDetail
        // starts inside loadVipHome's success, it can stop before group detail arrives.
        refreshLayoutSR.setOnRefreshListener(RefreshListener(this))

        tv_kefu.setOnClickListener(ActivityLinkClickListener(this))

        ll_NotGroup.setOnClickListener(VipPayClickListener(this))
        ll_CreateGroup.setOnClickListener(GroupPayClickListener(this))

        iv_kefu_grouping.setOnClickListener(LoginGatedActivityClickListener(this))

        ll_invite_grouping.setOnClickListener(ShareClickListener(this))

    }

    internal fun showShareDialog(){
        activity?.let {
            // The dialog is closed again in onShareAuthorize after the union id is saved, which
            // then moves on to shareGroupPoster.
            DialogHelper.showShareCommonDialog(it, WxLoginCallback(this))
        }
    }

    internal fun shareGroupPoster() {
        activity?.let {
            // Group price is passed as a string; with an unloaded groupDetail every argument is a
            // default value.
            DialogHelper.showShareCardDialog(it, groupDetail.goods.poster, groupDetail.goods.title, groupDetail.goods.group_price.toString(), groupDetail.goods.type, groupDetail.app_share_url)

        }
    }

    @SuppressLint("SetTextI18n")
    private fun showScoreHint() {
        // With no config, tv_score keeps its layout visibility. Every item of type 3 rewrites the
        // text, so with several such items the last one wins.
        if (ConfigManager.ConfigHolder.config != null) {
            ConfigManager.ConfigHolder.config!!.itemList.forEach { item ->
                if (item.type == 3) {
                    tv_score.text = "开通即可获得${item.point}积分"
                    tv_score.visibility = View.VISIBLE
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindMemberCard(vipHomeBean: VipHomeBean) {
        // Values other than 0 and 1 leave the card views as they were. Only members get the avatar
        // row, the card badge and the renew button.
        when (vipHomeBean.member.is_member) {
            0 -> {//普通用户
                tv_title_card.text = vipHomeBean.member.name
                ll_avatar.visibility = View.INVISIBLE
                tv_date.text = "¥${AppUtils.formatFenToYuanFixed( vipHomeBean.member.price)}/年"
                tv_buy.text = "立即开通"
                iv_use_card.visibility = View.GONE
                tv_Renewals.visibility = View.GONE
                ll_open.visibility = View.VISIBLE

            }
            1 -> {//会员
                tv_title_card.text = vipHomeBean.member.name
                ll_avatar.visibility = View.VISIBLE
                tv_buy.text = "立即续费"
                iv_use_card.visibility = View.VISIBLE
                tv_Renewals.visibility = View.VISIBLE
                ll_open.visibility = View.GONE
                // Not yet used shows a "start 至 validity" range with the tip; used shows only
                // "有效期至：validity" and hides the tip.
                when (vipHomeBean.member.is_used) {
                    0 -> {//未启用
                        iv_use_card.setImageResource(R.mipmap.icon_unused)
                        tv_tishi.visibility = View.VISIBLE
                        tv_date.text = vipHomeBean.member.start_date + " 至 " + vipHomeBean.member.validity
                    }
                    1 -> {//启用
                        iv_use_card.setImageResource(R.mipmap.icon_ActivationOfCard)
                        tv_tishi.visibility = View.GONE
                        tv_date.text = "有效期至：" + vipHomeBean.member.validity
                    }
                }
            }
        }

        this.activity?.let {
            // If the application context is null, the adapter is set to null; the item click
            // listener is built with the hosting activity.
            gv_right.adapter = it.applicationContext?.let { context ->
                RightAdapter(context, 1, vipHomeBean.equityList)
            }
            gv_right.onItemClickListener = VipRightClickListener(it)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindGroupDetail(groupDetail: PublicCourseVipXCXBean.Group) {
        //拼团入口界面
        when (groupDetail.group_status) {
            // 0 shows only the plain open-card block. 1 hides it and lets status choose between
            // the offer panel and the in-progress panel. Any other value changes nothing.
            0 -> {//未开启拼团
                ll_open_card.visibility = View.VISIBLE
                rl_group.visibility = View.GONE
                ll_group_ing.visibility = View.GONE

            }
            1 -> {//已开启拼团
                ll_open_card.visibility = View.GONE

                // Statuses 1 and 4 bind the offer panel identically and 3 shows the countdown. Any
                // other status leaves both panels as they were.
                when (groupDetail.status) {
                    1 -> {//未参团
                        rl_group.visibility = View.VISIBLE
                        ll_group_ing.visibility = View.GONE
                        // Original price uses toString while the group price goes through
                        // formatCount, so the two may be formatted differently.
                        tv_price.text = groupDetail.goods.price.toString() + "元/年"
                        tv_group_price.text = AppUtils.formatCount(groupDetail.goods.group_price) + "元/年"
                        // Reads vipHome from the last loadVipHome; when reached through that
                        // method's success callback it is already the new value.
                        when (vipHome!!.member.is_member) {
                            0 -> {//普通用户
                                tv_group_number.text = "发起${groupDetail.goods.group_num}人拼团"
                            }
                            1 -> {//会员

                                tv_group_number.text = "拼团续费(${groupDetail.goods.group_num}人)"
                            }
                        }
                        // The reward row is hidden when the founder reward text is empty.
                        if (groupDetail.goods.group_founder_reward.isNotEmpty()) {
                            ll_reward.visibility = View.VISIBLE
                            tv_group_reward.text = groupDetail.goods.group_founder_reward
                        } else {
                            ll_reward.visibility = View.GONE
                        }
                    }
                    3 -> {//拼团中
                        rl_group.visibility = View.GONE
                        ll_group_ing.visibility = View.VISIBLE
                        // The countdown starts from the seconds left until activity_end_time.
                        tv_lefttime.setTime(AppUtils.getRemainingSeconds(groupDetail.activity_end_time))
                    }
                    4 -> {//开团成功
                        rl_group.visibility = View.VISIBLE
                        ll_group_ing.visibility = View.GONE
                        tv_price.text = groupDetail.goods.price.toString() + "元/年"
                        tv_group_price.text = AppUtils.formatCount(groupDetail.goods.group_price) + "元/年"
                        when (vipHome!!.member.is_member) {
                            0 -> {//普通用户
                                tv_group_number.text = "发起${groupDetail.goods.group_num}人拼团"
                            }
                            1 -> {//会员
                                tv_group_number.text = "拼团续费(${groupDetail.goods.group_num}人)"
                            }
                        }
                        if (groupDetail.goods.group_founder_reward.isNotEmpty()) {
                            ll_reward.visibility = View.VISIBLE
                            tv_group_reward.text = groupDetail.goods.group_founder_reward
                        } else {
                            ll_reward.visibility = View.GONE
                        }
                    }
                }

            }


        }
    }


    fun bindHomeList(mVipHomeBean: VipHomeBean) {
        // Runs from an async callback, so it returns without binding if the fragment is detached
        // or its activity destroyed.
        if (activity == null || requireActivity().isDestroyed) {
            return
        }
        // ShareLink is posted only for a non-null, non-empty share url.
        mVipHomeBean.share_url?.let {
            if (it.isNotEmpty()) EventBus.getDefault().post(ShareLink(mVipHomeBean.share_url))
        }
        val otherList = ArrayList<VipHomeBean.CourseData>()
        otherList.clear()
        // Type 1 fills the public course header and a horizontal list, and type 4 fills the notes
        // text. Types 2, 3, 5, 6 and 7 are collected in order into otherList for one adapter, and
        // other types are dropped. With several type 1 entries, the last one wins.
        mVipHomeBean.homeList.forEach { data ->
            when (data.type) {
                1 -> {//公开课程类型
                    publicCourseTvTitle.text = data.title
                    publicCourseTvTitle_small.text = data.subtitle
                    publicCourseTvMore.text = data.more
                    publicCourseTvMore.visibility = View.VISIBLE
                    val linearLayoutManager = LinearLayoutManager(requireActivity())
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    contentpublicCourseRecy.layoutManager = linearLayoutManager
                    contentpublicCourseRecy.isNestedScrollingEnabled = false
                    // Tapping a course opens CourseListV3Activity with the course id as a string,
                    // fromAudio false and class_id 0.
                    contentpublicCourseRecy.adapter = MappingAdapter2(requireActivity(), data.mappingList) {
                        requireActivity().startActivity<CourseListV3Activity>(
                            "id" to it.course_id.toString(),
                            "fromAudio" to false,"class_id" to 0)
                    }
                }
                2 -> {
                    otherList.add(data)
                }
                3 -> {
                    otherList.add(data)
                }
                4 -> {

                    tv_title_notes.text = data.title
                    tv_content_notes.text = data.content

                }
                5 -> {
                    otherList.add(data)
                }
                6 -> {
                    otherList.add(data)
                }
                7 -> {
                    otherList.add(data)
                }

            }
        }
        othersRecy.adapter = VipOthersAdapter(
            requireActivity(),
            0,
            otherList,
            {
                // Type 2 opens more_resources in a web view titled with "查看" removed from the more
                // text, e.g. "查看更多" gives "更多". Type 7 opens PublicCourseV2Activity. Other types
                // do nothing on tap.
                when (it.type) {
                    2 -> {
                        WebViewActivity.startWithTitle(requireActivity(),
                            it.more_resources,
                            it.more.replace("查看", "")
                        )
                    }
                    3 ->{
                    }
                    7 -> {
                        requireActivity().startActivity<PublicCourseV2Activity>()
                    }

                }
                             }, HomeListEmptyHandler)


    }
    internal fun loadVipHome() {
        // On success it stores the bean, binds the card, then the list, then requests group detail
        // without acting on it; it!! throws if the body is null.
        httpRequest(
            api.getVipHome(vipHomeId.toString()), success = {
                vipHome = it!!
                bindMemberCard(it)//绑定vip卡列表
                bindHomeList(it)

                loadGroupDetail(false)
            },
            error = VipHomeErrorHandler,
            complete = {
                refreshLayoutSR.isRefreshing = false
            }
        )
    }
    private fun initWxApi(){
        this.activity?.let {
            // Created with the hosting activity; when detached, wxApi stays unassigned.
            wxApi = WXAPIFactory.createWXAPI(it, "YOUR_WX_APP_ID", true)
            wxApi.registerApp("YOUR_WX_APP_ID")
        }
    }

    internal fun handleGroupClick(){
        // Status 3 opens the group dialog with a share callback, status 4 goes to startGroupPay,
        // and every other status does nothing.
        when (groupDetail.status) {
            1 -> {//未参团
            }
            3 ->{
                activity?.let {
                    DialogHelper.showGroupVipDialog(it,groupDetail,GroupShareCallback(this))
                }
            }
            4 -> {
                //开团成功
                startGroupPay()

            }
        }
    }

    /**
     * A null response leaves groupDetail and the views unchanged. clickPay is true only for the
     * group-purchase event.
     */
    internal fun loadGroupDetail(clickPay : Boolean){
        //拼团数据绑定
        httpRequest(api.getGroupDetailById(vipHomeId), success = {
            it?.let {r ->
                groupDetail = r
                bindGroupDetail(groupDetail)
                if (clickPay){
                    handleGroupClick()
                }
            }
        },error = GroupDetailErrorHandler, complete = {
            refreshLayoutSR.isRefreshing = false
        })
    }

    private fun startGroupPay(){
        activity?.let {
            // Opens the group detail dialog with 0, the current groupDetail and a callback built
            // with the activity.
            DialogHelper.showGroupDetailDialog(it, 0,groupDetail,ShareResultCallback4(it))
        }
    }
}
