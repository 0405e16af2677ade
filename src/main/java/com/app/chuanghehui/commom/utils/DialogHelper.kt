package com.app.chuanghehui.commom.utils

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import cn.sharesdk.framework.Platform
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ActionCallback
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.model.HomeGroupNoticeBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.KpShareData
import com.app.chuanghehui.model.Lessons
import com.app.chuanghehui.model.MBAshare
import com.app.chuanghehui.model.NewOrderBean
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.model.ShareNewsBean
import com.app.chuanghehui.model.ShareData
import com.app.chuanghehui.model.SharePostBean
import com.app.chuanghehui.model.TicketBean
import com.app.chuanghehui.ui.activity.my.RecommendActivity
import com.app.chuanghehui.ui.dialog.CourseShareDialog
import com.app.chuanghehui.ui.dialog.HeraldShareDialog
import com.app.chuanghehui.ui.dialog.JoinPayDialog
import com.app.chuanghehui.ui.dialog.KpShareDialog
import com.app.chuanghehui.ui.dialog.ShareHeraldDialog
import com.app.chuanghehui.ui.dialog.SharePostDialog
import com.app.chuanghehui.ui.dialog.VisibilityDialog
import com.app.chuanghehui.ui.view.ActivityTimesDialog
import com.app.chuanghehui.ui.view.ActivityTypeDialog
import com.app.chuanghehui.ui.view.AuthDialog
import com.app.chuanghehui.ui.view.CommonDialog
import com.app.chuanghehui.ui.view.CourseInfoDialog
import com.app.chuanghehui.ui.view.CourseStatusDialog
import com.app.chuanghehui.ui.view.FriendFollowDialog
import com.app.chuanghehui.ui.view.ScoreExchangeSuccessDialog
import com.app.chuanghehui.ui.view.ScoreCertificateDialog
import com.app.chuanghehui.ui.view.ScoreShareDialog
import com.app.chuanghehui.ui.view.ScoreRuleDialog2
import com.app.chuanghehui.ui.view.ConfirmDialog2
import com.app.chuanghehui.ui.view.GroupSuccessDialog
import com.app.chuanghehui.ui.view.ShareDialog3
import com.app.chuanghehui.ui.view.ShareQrDialog
import com.app.chuanghehui.ui.activity.social.share.ShareDialog2 as PointShareDialog
import com.app.chuanghehui.ui.activity.social.share.ShareDialog as QuestionShareDialog
import com.app.chuanghehui.ui.view.ReportDialog
import com.app.chuanghehui.ui.view.ShareDialog
import com.app.chuanghehui.ui.view.TypeSelectDialog
import com.app.chuanghehui.ui.view.ShareDialog2
import com.app.chuanghehui.ui.view.PublicCardDialog
import com.app.chuanghehui.ui.view.PublishMenuDialog
import com.app.chuanghehui.ui.view.QrCodeDialog2
import com.app.chuanghehui.ui.view.QrCodeDialog
import com.app.chuanghehui.ui.view.QrShareDialog
import com.app.chuanghehui.ui.view.ShareQuoteDialog
import com.app.chuanghehui.ui.view.SignResultDialog
import com.app.chuanghehui.ui.view.AudioDownloadDialog
import com.app.chuanghehui.ui.view.CertificateDialog
import com.app.chuanghehui.ui.view.CertificateDialog2
import com.app.chuanghehui.ui.view.DateWheelDialog
import com.app.chuanghehui.ui.view.GiveLessonShareDialog
import com.app.chuanghehui.ui.view.GoldSentenceDialog
import com.app.chuanghehui.ui.view.GroupBuyCongratsDialog
import com.app.chuanghehui.ui.view.CityPickerDialog
import com.app.chuanghehui.ui.view.DownloadDialog
import com.app.chuanghehui.ui.view.EditAddressDialog
import com.app.chuanghehui.ui.view.GroupListDialog
import com.app.chuanghehui.ui.view.GroupNotifyDialog
import com.app.chuanghehui.ui.view.LiveDialog
import com.app.chuanghehui.ui.view.MemberListDialog
import com.app.chuanghehui.ui.view.PhotoPickDialog
import com.app.chuanghehui.ui.view.ScoreRuleDialog
import com.app.chuanghehui.ui.view.ScoreRuleDialog4
import com.app.chuanghehui.ui.view.ShareTrainCampDialog
import com.app.chuanghehui.ui.view.WheelPickerDialog
import com.app.chuanghehui.ui.view.TicketDialog
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

/**
 * 全部弹窗都从这里打开：界面在代码里搭建（AlertDialog / ProgressDialog），
 * 按钮把结果交给调用方的回调；dismiss* 关闭对应的弹窗。
 */
object DialogHelper {

    /** 海报弹窗里“保存海报”的序号（0 微信好友、1 朋友圈） */
    private const val SAVE = 2

    private var loadingDialog: Dialog? = null

    /** 正在显示的弹窗，按名字存放，dismiss* 按名字关闭 */
    private val dialogs = HashMap<String, Dialog>()

    // ---------------------------------------------------------------- 回调类型

    fun interface PersonInfoCallBack {
        fun onClick(view: View?, type: String)

        companion object {
            const val report = "report"
            const val blacklist = "blacklist"
        }
    }

    interface ExitRemarkCallBack {
        fun ok()
        fun dismiss()
    }

    interface ShareCallback {
        fun shareWechatQrCode(bitmap: Bitmap)
        fun shareToWXSession()
        fun shareToWXTimeline()
        fun shareToPoster()
    }

    interface ShareCallBack {
        fun share(view: View?, type: String)
    }

    interface CancelOrOKCallBack {
        fun OnOKButton()
        fun OnCancelButton()
    }

    interface CopyOrSaveCallback {
        fun wechat()
        fun copyUrl()
        fun saveImg()
    }

    interface WxLoginCallback {
        fun wechatLogin()
        fun saveImg()
    }

    interface OnGenerateListener {
        fun onGenerateListener(postId: Int, profileId: Int, content_url: String?, communityId: String?, dialog: DialogInterface?)
    }

    interface CityCallBack {
        fun cityBack(id: Int, text: String)
    }

    interface ShareDialogCallBack {
        fun shareDate(platForm: Platform, type: String)
    }

    // ---------------------------------------------------------------- 加载中

    fun showLoadingDialog(context: Context) {
        dismissLoadingDialog()
        val dialog = ProgressDialog(context)
        dialog.setMessage("加载中...")
        dialog.setCanceledOnTouchOutside(false)
        loadingDialog = dialog
        dialog.show()
    }

    @JvmOverloads
    fun dismissLoadingDialog(context: Context? = null) {
        val dialog = loadingDialog ?: return
        loadingDialog = null
        close(dialog)
    }

    fun showLoading(context: Context) = showLoadingDialog(context)
    fun dismissLoading() = dismissLoadingDialog()
    fun dismissDialog() = dismissLoadingDialog()
    fun dismissSafely() = dismissLoadingDialog()

    // ---------------------------------------------------------------- 确认框

    /** 左右两个按钮（CommonDialog），回调收到 "left" / "right"；cancelable 时点弹窗外关闭 */
    fun showTwoButtonDialog(context: Context, title: String?, content: String?, leftText: String?, rightText: String?,
                            callback: ResultCallback, cancelable: Boolean = false) {
        keep("TwoButton", CommonDialog(context, R.style.MyTransparentDialog, title.orEmpty(), content.orEmpty(), leftText.orEmpty(),
                rightText.orEmpty(), callback, cancelable))
    }

    fun showTwoButtonDialog(context: Context, title: String?, content: String?, leftText: String?, rightText: String?,
                            callback: CancelOrOKCallBack, cancelable: Boolean = false) {
        showTwoButtonDialog(context, title, content, leftText, rightText, object : ResultCallback {
            override fun onCallback(ob: Any) = if (ob == "right") callback.OnOKButton() else callback.OnCancelButton()
        }, cancelable)
    }

    fun dismissTwoButtonDialog() = drop("TwoButton")

    fun showConfirmDialog(context: Context, title: String?, content: String?, leftText: String?, rightText: String?,
                          callback: ResultCallback, cancelable: Boolean = false) =
            showTwoButtonDialog(context, title, content, leftText, rightText, callback, cancelable)

    fun showConfirmDialog(context: Context, bean: ExitRemarkBean, onConfirm: () -> Unit) {
        twoButtons("Exit", context, bean.title, bean.msg, bean.left_text, bean.right_text, true, {}, onConfirm)
    }

    /** 删除确认，回调收到 "1" 确定 / "0" 取消 */
    fun showConfirmDialog(context: Context, callback: ResultCallback) =
            showExitRemarkDialog(context, ExitRemarkBean("是否确定删除？", "删除后数据不可恢复", "取消", "确定"), callback)

    fun showContactDialog(context: Context, callback: ResultCallback) = showConfirmDialog(context, callback)

    fun showDeleteConfirmDialog(context: Context, onConfirm: () -> Unit) =
            showConfirmDialog(context, ExitRemarkBean("是否确定删除？", "删除后数据不可恢复", "取消", "确定"), onConfirm)

    fun showReportConfirmDialog(context: Context, onConfirm: () -> Unit) =
            showConfirmDialog(context, ExitRemarkBean("提示", "确定举报该内容吗？", "取消", "确定"), onConfirm)

    /** 回调收到 "1" 确定 / "0" 取消 */
    fun showExitRemarkDialog(context: Context, bean: ExitRemarkBean, callback: ResultCallback) {
        twoButtons("Exit", context, bean.title, bean.msg, bean.left_text, bean.right_text, true,
                { callback.onCallback("0") }, { callback.onCallback("1") })
    }

    fun showExitRemarkDialog(context: Context, bean: ExitRemarkBean, callback: ExitRemarkCallBack) {
        twoButtons("Exit", context, bean.title, bean.msg, bean.left_text, bean.right_text, true,
                { callback.dismiss() }, { callback.ok() })
    }

    fun showRemarkDialog(context: Context, bean: ExitRemarkBean, callback: ResultCallback) =
            showExitRemarkDialog(context, bean, callback)

    /**
     * ActivityTypeDialog：type 0 会员专享，去开通；1 在“创路演”小程序里参加；2 学习卡已升级为通卡会员；3 会员才可赠课。
     * 确定时关闭并回调收到 type
     */
    fun showOptionDialog(context: Context, type: Int, callback: ResultCallback) {
        keep("OptionDialogNow", ActivityTypeDialog(context, R.style.MyTransparentDialog, type, object : ResultCallback {
            override fun onCallback(ob: Any) {
                dismissOptionDialogNow()
                callback.onCallback(ob)
            }
        }))
    }

    /** 会员升级通知（学习卡已升级为通卡会员），查看详情时回调 */
    fun showCommonDialog(context: Context, callback: ResultCallback) = showOptionDialog(context, 2, callback)

    /** 回调收到 1 同意、2 不同意并退出、3 查看完整协议 */
    fun showAgreementDialog(activity: Activity, callback: ResultCallback2) {
        val dialog = AlertDialog.Builder(activity)
                .setTitle("用户服务协议及隐私政策")
                .setMessage("请阅读并同意《用户服务协议》及《隐私政策》后开始使用。")
                .setPositiveButton("同意") { _, _ -> callback.onCallback(1, "") }
                .setNegativeButton("不同意并退出") { _, _ -> callback.onCallback(2, "") }
                .setNeutralButton("查看完整协议", null)
                .setCancelable(false)
                .create()
        keep("FollowerTypeFinish", dialog)
        // 查看协议时弹窗不关
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener { callback.onCallback(3, "") }
    }

    /** 微信授权：回调收到 "auth" 去授权 / "cancel" */
    fun showAgreementDialog(activity: Activity, callback: ResultCallback) = showShareCommonDialog(activity, callback)

    /** 微信授权（AuthDialog）：回调收到 "auth" 去授权 / "点击取消" */
    fun showShareCommonDialog(context: Context, callback: ResultCallback) {
        keep("ShareCommon", AuthDialog(context, R.style.MyTransparentDialog, callback))
    }

    fun showShareCommonDialog(context: Context, callback: WxLoginCallback) {
        pick("ShareCommon", context, "分享", listOf("分享给微信好友", "保存图片")) {
            if (it == 0) callback.wechatLogin() else callback.saveImg()
        }
    }

    /** 授权微信：组好授权请求交给调用方发送 */
    fun showShareCommonDialog(context: Context, send: (BaseReq) -> Unit) {
        twoButtons("ShareCommon", context, "微信授权", "分享前需要授权微信账号", "取消", "去授权", true, {}) {
            send(authReq())
        }
    }

    fun showWeChatLoginDialog(context: Context) {
        twoButtons("ShareCommon", context, "微信授权", "分享前需要授权微信账号", "取消", "去授权", true, {}) {
            ShareHelper.getInstance().setActivity(context)
            ShareHelper.getInstance().sendReq(authReq())
        }
    }

    // ---------------------------------------------------------------- 拼团

    /** 开团/参团成功（GroupSuccessDialog）：还差几人、剩余时间、团员头像，邀请好友时回调收到 "share" */
    fun showGroupVipDialog(context: Context, group: Any?, callback: ResultCallback) {
        keep("LiveGroup", GroupSuccessDialog(context, group as? PublicCourseVipXCXBean.Group ?: PublicCourseVipXCXBean.Group(),
                R.style.MyTransparentDialog, callback))
    }

    /** 订单里的拼团：全部成员 */
    fun showGroupVipDialog(context: Context, group: NewOrderBean.Data.Group, callback: ResultCallback) {
        keep("NewOrderGroup", MemberListDialog(context, group, R.style.MyTransparentDialog, callback))
    }

    fun showGroupVipDialog(context: Context, groups: List<PublicCourseVipXCXBean.Group.Wait_join_group>, callback: ResultCallback) =
            showWaitJoinGroupDialog(context, groups, callback)

    fun showSwitchDialog(context: Context, group: Any?, callback: ResultCallback) = showGroupVipDialog(context, group, callback)

    /** 选一个待成团的团去参团，回调收到团 id */
    fun showWaitJoinGroupDialog(context: Context, groups: List<PublicCourseVipXCXBean.Group.Wait_join_group>, callback: ResultCallback) {
        keep("WaitJoinGroup", GroupListDialog(context, R.style.MyTransparentDialog, groups, callback))
    }

    /** 拼团分享：复制链接、保存海报。回调收到 (1, 链接) / (2, 海报) */
    fun showGroupDetailDialog(context: Context, type: Int, group: PublicCourseVipXCXBean.Group, dialogCallback: ResultCallback2) {
        pick("GroupDetail", context, "分享拼团", listOf("分享给微信好友", "复制链接", "保存海报")) {
            when (it) {
                0 -> shareGroup(context, group, SendMessageToWX.Req.WXSceneSession)
                1 -> dialogCallback.onCallback(1, group.app_share_url)
                else -> dialogCallback.onCallback(2, groupPoster(group))
            }
        }
    }

    fun showGroupDetailDialog(context: Context, type: Int, group: PublicCourseVipXCXBean.Group, dialogCallback: CopyOrSaveCallback) {
        pick("GroupDetail", context, "分享拼团", listOf("分享给微信好友", "复制链接", "保存海报")) {
            when (it) {
                0 -> dialogCallback.wechat()
                1 -> dialogCallback.copyUrl()
                else -> dialogCallback.saveImg()
            }
        }
    }

    /** 组好分享请求交给调用方发送 */
    fun showGroupDetailDialog(context: Context, type: Int, group: PublicCourseVipXCXBean.Group, send: (BaseReq) -> Unit) {
        pick("GroupDetail", context, "分享拼团", listOf("分享给微信好友", "分享到朋友圈", "复制链接")) {
            when (it) {
                0 -> send(webReq(group.app_share_url, group.goods.title, group.goods.subtitle, SendMessageToWX.Req.WXSceneSession))
                1 -> send(webReq(group.app_share_url, group.goods.title, group.goods.subtitle, SendMessageToWX.Req.WXSceneTimeline))
                else -> copy(context, group.app_share_url)
            }
        }
    }

    /** 拼团海报分享：微信好友、朋友圈、保存 */
    fun showShareCardDialog(context: Context, poster: String?, title: String?, price: String?, type: String?, shareUrl: String?) {
        posterShare("ShareCard", context, listOf(title, "拼团价 ¥$price"), shareUrl, intArrayOf(1, 2, 3), true) { _, _ -> }
    }

    fun showGiveLessonShareDialog(context: Context, poster: String?, title: String?, price: String?, type: String?, shareUrl: String?) =
            showShareCardDialog(context, poster, title, price, type, shareUrl)

    fun showCoursePosterDialog(context: Context, poster: String?, title: String?, price: String?, type: String?, shareUrl: String?,
                               callback: ResultCallback2) {
        posterShare("CoursePoster", context, listOf(title, "拼团价 ¥$price"), shareUrl, intArrayOf(1, 2, 3), true) { code, bitmap ->
            callback.onCallback(code, bitmap)
        }
    }

    /** 拼团海报（ShareQrDialog）：封面、课名、拼团价，本弹窗分享或保存后回调 */
    fun showCoursePosterDialog(context: Context, poster: String?, title: String?, price: String?, type: String?, shareUrl: String?,
                               onShared: () -> Unit) {
        keep("CoursePoster", ShareQrDialog(context, R.style.MyTransparentDialog, poster.orEmpty(), title.orEmpty(), price.orEmpty(), type.orEmpty(),
                shareUrl.orEmpty(), object : ResultCallback2 {
            override fun onCallback(ob: Any, obj: Any) = onShared()
        }))
    }

    fun showPartnerListDialog(context: Context, groupId: String, needNum: Int) {
        message("PartnerList", context, "拼团中", "还差${needNum}人成团")
    }

    fun showInviteDialog(context: Context, send: (BaseReq) -> Unit) {
        pick("Invite", context, "邀请好友", listOf("微信好友", "朋友圈")) {
            val text = WXTextObject("邀请你一起参团学习")
            val message = WXMediaMessage(text)
            message.description = text.text
            val req = SendMessageToWX.Req()
            req.transaction = "text" + System.currentTimeMillis()
            req.message = message
            req.scene = if (it == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
            send(req)
        }
    }

    fun showInviteDialog(context: Context, callback: ShareCallback) {
        pick("Invite", context, "邀请好友", listOf("微信好友", "朋友圈", "生成海报")) {
            when (it) {
                0 -> callback.shareToWXSession()
                1 -> callback.shareToWXTimeline()
                else -> callback.shareToPoster()
            }
        }
    }

    fun showQrcodeKefuDialog(context: Context, send: (BaseReq) -> Unit) {
        message("QrcodeKefu", context, "联系客服", "如有疑问，请添加客服微信咨询")
    }

    fun showShareCodeDialog(context: Context, bitmap: Bitmap) {
        val image = ImageView(context)
        image.setImageBitmap(bitmap)
        image.adjustViewBounds = true
        keep("ShareCode", AlertDialog.Builder(context)
                .setView(image)
                .setPositiveButton("保存到相册") { _, _ -> save(context, bitmap) }
                .setNegativeButton("关闭", null)
                .create())
    }

    fun showMyVipCardDialog(context: Context, vipHome: Any?, type: Int) {
        message("MyVipCard", context, "会员权益", "开通会员即可享受该权益")
    }

    // ---------------------------------------------------------------- 海报分享（回调收到渠道码和海报图）

    /** 录取通知书（QrCodeDialog2）：回调收到 (QrCodeDialog2.getTypeA() 微信好友 / getTypeB() 朋友圈 / getTypeC() 保存, 通知书图) */
    fun showAdmissionLetterDialog(context: Context, userName: String?, planName: String?, date: String?, url: String?,
                                  schoolName: String?, callback: ResultCallback2) {
        keep("AdmissionLetter", QrCodeDialog2(context, R.style.MyTransparentDialog, userName.orEmpty(), planName.orEmpty(), date.orEmpty(), url.orEmpty(),
                schoolName.orEmpty(), callback))
    }

    fun showGraduationCertDialog(context: Context, userName: String?, planName: String?, date: String?, url: String?,
                                 callback: ResultCallback2) {
        posterShare("GraduationCert", context, listOf("毕业证书", userName, "by $planName", "Given at Shanghai on $date"),
                url, intArrayOf(2, 3, 1)) { code, bitmap -> callback.onCallback(code, bitmap) }
    }

    fun showCompleteCertDialog(context: Context, studentName: String?, name: String?, hasCourseAt: String?, url: String?,
                               score: Any?, signature: String?, bottomTitle: String?, callback: ResultCallback2) {
        posterShare("CompleteCert", context, listOf("结课证书", studentName, name, hasCourseAt, "成绩：$score", signature, bottomTitle),
                url, intArrayOf(2, 3, 1)) { code, bitmap -> callback.onCallback(code, bitmap) }
    }

    /** 毕业证书领取提示（ScoreCertificateDialog）：姓名、计划、日期，查看证书时回调收到 (1, 证书链接) */
    fun showConfirmDialog(context: Context, userName: String?, planName: String?, date: String?, url: String?, callback: ResultCallback2) {
        keep("ScoreExchangeSuccess", ScoreCertificateDialog(context, R.style.MyTransparentDialog, userName.orEmpty(), planName.orEmpty(), date.orEmpty(),
                url.orEmpty(), object : ResultCallback2 {
            override fun onCallback(ob: Any, obj: Any) = callback.onCallback(1, url.orEmpty())
        }))
    }

    fun showConfirmDialog(context: Context, userName: String?, planName: String?, date: String?, url: String?, onView: () -> Unit) =
            showConfirmDialog(context, userName, planName, date, url, object : ResultCallback2 {
                override fun onCallback(ob: Any, obj: Any) = onView()
            })

    /** 毕业证书领取提示（CertificateDialog2），查看证书时回调 */
    fun showCourseSimpleDialog(context: Context, userName: String?, planName: String?, date: String?, url: String?, onView: () -> Unit) {
        keep("CourseSimple", CertificateDialog2(context, R.style.MyTransparentDialog, userName.orEmpty(), planName.orEmpty(), date.orEmpty(),
                url.orEmpty(), object : ResultCallback2 {
            override fun onCallback(ob: Any, obj: Any) = onView()
        }))
    }

    /** 结课证书领取提示（CertificateDialog）：课名、姓名、成绩、签名，查看证书时回调 */
    fun showCompleteDialog(context: Context, studentName: String?, name: String?, hasCourseAt: String?, url: String?,
                           score: Any?, signature: String?, onView: () -> Unit) {
        keep("Complete", CertificateDialog(context, R.style.MyTransparentDialog, studentName.orEmpty(), name.orEmpty(), hasCourseAt.orEmpty(),
                url.orEmpty(), score.toString().toDoubleOrNull()?.toInt() ?: 0, signature.orEmpty(), object : ResultCallback2 {
            override fun onCallback(ob: Any, obj: Any) = onView()
        }))
    }

    /** 直播海报：封面、标题、分享码的二维码；回调收到 (LiveDialog.getTypeA() 微信好友 / getTypeB() 朋友圈, 海报图) */
    fun showShareTrainCampDialog(context: Context, shareUrl: String?, title: String?, poster: String?, callback: ResultCallback2) {
        keep("Live", LiveDialog(context, R.style.MyTransparentDialog, shareUrl.orEmpty(), title.orEmpty(), poster.orEmpty(), callback))
    }

    fun showShareImageHintDialog(context: Context, cover: String?, title: String?, qrcode: String?, subtitle: String?,
                                 extra: String?, callback: ResultCallback2) {
        posterShare("GiveLessonShare", context, listOf(title, subtitle, extra), qrcode, intArrayOf(1, 2, 3)) { code, bitmap ->
            callback.onCallback(code, bitmap)
        }
    }

    /** 赠课/音频分享（GiveLessonShareDialog）：回调收到 (1, "") 分享微信 / (2, 截图) */
    fun showGiveLessonShareDialog(context: Context, shareUrl: String?, title: String?, qrcode: String?, slogan: String?,
                                  subtitle: String?, extra: String?, callback: ResultCallback2) {
        keep("GiveLessonShare", GiveLessonShareDialog(context, shareUrl.orEmpty(), title.orEmpty(), qrcode.orEmpty(), slogan.orEmpty(),
                subtitle.orEmpty(), extra.orEmpty(), callback))
    }

    fun showShareAudioDialog(context: Context, shareUrl: String?, title: String?, qrcode: String?, slogan: String?,
                             subtitle: String?, extra: String?, callback: ResultCallback2) =
            showShareImageHintDialog(context, shareUrl, title, qrcode, slogan, subtitle, callback)

    /** 金句海报（ShareQuoteDialog）：本弹窗分享或保存，回调收到 (ShareQuoteDialog 的渠道, 海报图) */
    fun showShareImageDialog(context: Context, plan: String?, title: String?, content: String?, author: String?, url: String?,
                             callback: ResultCallback2) {
        keep("ShareImage", ShareQuoteDialog(context, R.style.MyTransparentDialog, plan.orEmpty(), title.orEmpty(), content.orEmpty(), author.orEmpty(),
                url.orEmpty(), callback))
    }

    /** 知识卡片长图（QrShareDialog）：本弹窗分享或保存，回调收到 QrShareDialog.getMode1/2/3() 和长图 */
    fun showCourseShareCardDialog(context: Context, plan: String?, content: String?, title: String?, name: String?, url: String?,
                                  callback: ResultCallback2) {
        keep("LongImage", QrShareDialog(context, R.style.MyTransparentDialog, plan.orEmpty(), title.orEmpty(), content.orEmpty(), name.orEmpty(),
                url.orEmpty(), callback))
    }

    /** 知识卡片（QrCodeDialog）：回调收到 (QrCodeDialog.firstType, 本弹窗已保存的卡片) / (secondType, 卡片) 去分享 */
    fun showKnowledgeCardDialog(context: Context, plan: String?, title: String?, url: String?, cardTitle: String?, cardContent: String?,
                                callback: ResultCallback2) {
        keep("EditReport", QrCodeDialog(context, R.style.MyTransparentDialog, plan.orEmpty(), title.orEmpty(), url.orEmpty(), cardTitle.orEmpty(),
                cardContent.orEmpty(), callback))
    }

    /** 金句：选一句，1 保存海报（本弹窗保存），2 分享这一句 */
    fun showCourseSimpleDialog(context: Context, plan: String?, title: String?, url: String?, sentences: List<Any?>?,
                               callback: ResultCallback2) {
        val list = sentences.orEmpty()
        pick("CourseSimple", context, "课程金句", list.map { it.toString() }) { index ->
            pick("CourseSimple", context, "课程金句", listOf("保存海报", "分享")) {
                if (it == 0) {
                    val bitmap = poster(listOf(plan, title, list[index].toString()), url)
                    save(context, bitmap)
                    callback.onCallback(1, bitmap)
                } else callback.onCallback(2, list[index] ?: "")
            }
        }
    }

    /** 课程金句（GoldSentenceDialog）：回调收到 (1, 已保存的海报) / (2, 当前页序号) */
    fun showGoldSentenceDialog(context: Context, plan: String?, name: String?, url: String?, sentences: List<Any?>?,
                               callback: ResultCallback2) {
        keep("InviteCode", GoldSentenceDialog(context, R.style.MyTransparentDialog, plan.orEmpty(), name.orEmpty(), url.orEmpty(),
                sentences.orEmpty().filterIsInstance<PublicCourseDetailBeanSmall.Sentence>().toMutableList(), callback))
    }

    /** 观点海报（social/share/ShareDialog2）：回调收到 ShareDialog2.typeWechat / typeMoments / typeSave 和海报 */
    fun showSharePointDialog(context: Context, bean: ShareNewsBean, callback: ResultCallback2) {
        keep("SharePoint", PointShareDialog(context, R.style.MyTransparentDialog, bean, callback))
    }

    fun showSharePointDialog(context: Context, bean: ShareNewsBean, onShared: () -> Unit) {
        showSharePointDialog(context, bean, object : ResultCallback2 {
            override fun onCallback(ob: Any, obj: Any) {
                val bitmap = obj as? Bitmap ?: return
                when (ob) {
                    PointShareDialog.typeSave -> save(context, bitmap)
                    PointShareDialog.typeWechat -> ShareHelper.getInstance().shareBitmap(context, bitmap, 0)
                    else -> ShareHelper.getInstance().shareBitmap(context, bitmap, 1)
                }
                onShared()
            }
        })
    }

    /**
     * 问题海报（social/share/ShareDialog，自己用 dismissSharePointDialog 关闭）：回调收到 ShareDialog.typeWechat / typeMoments /
     * typeSave 和海报；调用方之后关的是 "ShareAnswer"，这里替它关闭
     */
    fun showShareAnswerDialog(context: Context, bean: ShareNewsBean, callback: ResultCallback2) {
        keep("SharePoint", QuestionShareDialog(context, R.style.MyTransparentDialog, bean, object : ResultCallback2 {
            override fun onCallback(ob: Any, obj: Any) {
                callback.onCallback(ob, obj)
                dismissSharePointDialog()
            }
        })).apply {
            findViewById<View>(R.id.rl_all).visibility = View.VISIBLE
            findViewById<View>(R.id.ll_Copy).visibility = View.GONE
        }
    }

    fun showShareDataDialog(context: Context, bean: ShareNewsBean, callback: ResultCallback2) = showShareAnswerDialog(context, bean, callback)

    fun showKpShareDialog(context: Context, data: KpShareData) {
        keep("ShareData", KpShareDialog(context as Activity).setShareData(data))
    }

    fun showShareDataDialog(context: Context, data: KpShareData) = showKpShareDialog(context, data)

    /** 排行榜海报 */
    fun showShareDataDialog(context: Context, data: ShareData) {
        keep("ShareData", HeraldShareDialog(context as Activity).setShareData(data))
    }

    /** 选渠道，回调收到 1 微信好友 / 2 朋友圈 */
    fun showShareDataDialog(context: Context, onPick: (Int) -> Unit) {
        pick("ShareData", context, "分享到", listOf("微信好友", "朋友圈")) { onPick(it + 1) }
    }

    fun showMbaShareDialog(context: Context, share: MBAshare) {
        keep("MbaShare", CourseShareDialog(context as Activity).setShareData(share))
    }

    /** 自测成绩单海报（ScoreShareDialog）：这里分享或保存，之后把弹窗交给 listener 关闭 */
    fun showInviteCodeDialog(context: Context, courseName: String?, score: Any?, beatRate: Any?, famousTitle: String?, famousName: String?,
                             title: String?, url: String?, listener: OnGenerateListener) {
        keep("InviteCode", ScoreShareDialog(context, R.style.MyTransparentDialog, title.orEmpty(), score.toString().toDoubleOrNull()?.toInt() ?: 0,
                beatRate.toString().toDoubleOrNull()?.toInt() ?: 0, famousTitle.orEmpty(), famousName.orEmpty(), courseName.orEmpty(), url.orEmpty(),
                object : ResultCallback2 {
                    override fun onCallback(ob: Any, obj: Any) {
                        val bitmap = obj as? Bitmap ?: return
                        if (ob == ScoreShareDialog.shareSaveType) save(context, bitmap)
                        else ShareHelper.getInstance().shareBitmap(context, bitmap, if (ob == ScoreShareDialog.shareWeixinType) 0 else 1)
                        listener.onGenerateListener(0, 0, url, null, dialogs["InviteCode"])
                    }
                }))
    }

    // ---------------------------------------------------------------- 分享渠道（回调收到 1 微信好友 / 2 朋友圈）

    fun showShareDialog(context: Context, callback: ResultCallback2) {
        pick("Share", context, "分享到", listOf("微信好友", "朋友圈")) { callback.onCallback(it + 1, "") }
    }

    /** 分享 App（ShareDialog3）：回调收到 ShareDialog3.getTypeB() 微信好友 / getTypeA() 朋友圈 / getTypeC() 复制链接 */
    fun showShareDialog(context: Context, callback: ResultCallback) {
        keep("Share", ShareDialog3(context, callback, R.style.MyTransparentDialog))
    }

    fun showShareDialog(context: Context, shareUrl: String?, shareImg: String?, callback: ResultCallback2) {
        keep("ImageText", ShareTrainCampDialog(context, R.style.MyTransparentDialog, shareUrl.orEmpty(), shareImg.orEmpty(), callback))
    }

    fun showShareDialog(context: Context, callback: ShareDialogCallBack) {
        message("Share", context, "分享", "暂不支持分享该页面")
    }

    fun showShareDialog(context: Context, bean: ShareNewsBean, callback: ResultCallback2) = showSharePointDialog(context, bean, callback)

    /** 本弹窗分享或保存海报，完成后告诉 shareCallback 渠道名 */
    fun showShareDialog(context: Context, bean: ShareNewsBean, shareCallback: PlatformListener) {
        val platforms = listOf("微信好友", "朋友圈", "保存海报")
        posterShare("Share", context, newsLines(bean), bean.share_url, intArrayOf(0, 1, 2), true) { code, _ ->
            shareCallback.onComplete(platforms[code], "share")
        }
    }

    fun showEvaluationDialog(context: Context, callback: ResultCallback2) = showShareDialog(context, callback)

    /** 拼团说明（ConfirmDialog2），回调收到 "点击知道了" / "点击取消" */
    fun showEvaluationDialog(context: Context, callback: ResultCallback) {
        keep("Share", ConfirmDialog2(context, R.style.MyTransparentDialog, callback))
    }

    /** 相册 1 走 doPositiveClick，拍照 0 走 doNegativeClick */
    fun showTipDialog(context: Context, callback: DialogCallbackV2) {
        keep("ShareCourse", PhotoPickDialog(context, R.style.MyTransparentDialog, object : ResultCallback {
            override fun onCallback(ob: Any) = if (ob == 1) callback.doPositiveClick() else callback.doNegativeClick()
        }))
    }

    /** ShareDialog：1 微信好友、2 朋友圈、3 复制链接 */
    fun showTipDialog(context: Context, callback: ResultCallback2) {
        keep("ShareCourse", ShareDialog(context, object : ActionCallback {
            override fun onCallback(ob: Any, obj: Any) = callback.onCallback(ob, obj)
        })).findViewById<View>(R.id.ll_SaveLocal).visibility = View.GONE
    }

    /** ShareDialog2：1 微信好友、2 朋友圈、3 保存海报、4 复制链接 */
    fun showRecommendShareDialog(context: Context, callback: ResultCallback) {
        keep("RecommendShare", ShareDialog2(context, R.style.MyFullScreenDialog, callback))
    }

    fun showRecommendShareDialog(context: Context, callback: ShareCallBack) {
        pick("RecommendShare", context, null, listOf("举报")) { callback.share(null, "report") }
    }

    /** 0 课程详情链接，1 报名链接 */
    fun showSharePosterDialog(context: Context, bean: SharePostBean, onPick: (Int) -> Unit) {
        keep("SharePoster", JoinPayDialog(context as Activity).setPostData(bean, onPick))
    }

    /** 简章海报：本弹窗分享或保存 */
    fun showSharePostDialog(context: Context, bean: SharePostBean?) {
        if (bean != null) keep("SharePost", SharePostDialog(context as Activity).setPostData(bean))
    }

    /** 网页里的图片分享，完成后回调 */
    fun showItemDialog(context: Context, image: String, item: Any?, onShared: () -> Unit) {
        keep("Item", ShareHeraldDialog(context as Activity).setContent(image, item as? ItemData, onShared))
    }

    // ---------------------------------------------------------------- 选择

    /** 回调收到选中的文字 */
    fun showItemDialog(context: Context, current: String?, options: List<String>, callback: ResultCallback) {
        keep("CourseList", WheelPickerDialog(context, R.style.MyTransparentDialog, current.orEmpty(), ArrayList(options), callback))
    }

    fun showCityListDialog(context: Context, current: String?, options: List<String>, callback: ResultCallback) =
            showItemDialog(context, current, options, callback)

    /** 回调收到选中的序号 */
    fun showListDialog(context: Context, list: List<String>, index: Int, callback: ResultCallback) {
        pick("List", context, null, list, index) { callback.onCallback(it) }
    }

    fun showSelectionDialog(activity: Activity, onPick: (String) -> Unit) {
        keep("Selection", VisibilityDialog(activity).setCallback(onPick))
    }

    /** 年月日滚轮（DateWheelDialog），完成时回调收到 "yyyy年M月d日" */
    fun showDateDialog(context: Context, current: String?, callback: ResultCallback) {
        keep("Date", DateWheelDialog(context, R.style.MyTransparentDialog, current.orEmpty(), callback))
    }

    /** 省市区三级选择，回调收到 "省 市 区"；CityPickerDialog 自己用 dismissDateDialog 关闭 */
    fun showCityDialog(context: Context, city: String?, callback: ResultCallback) {
        keep("Date", CityPickerDialog(context, R.style.MyTransparentDialog, city.orEmpty(), callback))
    }

    fun showCityDialog(context: Context, callback: CityCallBack) {
        input("City", context, "所在城市", null) { callback.cityBack(0, it) }
    }

    /** 发布菜单（PublishMenuDialog）：发观点、提问题、推荐文章、写专栏，各自打开发布页 */
    fun showActivityDialog(context: Context, activity: Activity, onClose: ResultCallback2) {
        keep("Activity", PublishMenuDialog(context, activity, R.style.MyTransparentDialog, onClose))
    }

    /** 关注的人的操作（FriendFollowDialog）：设置备注、加好友、关注或取消关注 */
    fun showFollowerTypeDialog(context: Context, isFriend: Int, follow: Int, remark: String?, callback: ResultCallback2) {
        keep("Qr", FriendFollowDialog(context, isFriend, follow, remark.orEmpty(), R.style.MyTransparentDialog, callback))
    }

    fun showPersonInfoDialog(context: Context, bean: Any?, callback: PersonInfoCallBack) {
        val types = listOf(PersonInfoCallBack.report, PersonInfoCallBack.blacklist)
        pick("PersonInfo", context, null, listOf("举报", "黑名单")) { callback.onClick(null, types[it]) }
    }

    fun showDownloadChoiceDialog(context: Context, videos: ArrayList<DownLoadInfo>, audios: ArrayList<DownLoadInfo>, callback: ResultCallback) {
        keep("Date", DownloadDialog(context, R.style.MyTransparentDialog, videos, audios, callback))
    }

    /** 课时列表与下载（AudioDownloadDialog）：能听的回调收到课时，没有权限的收到 -2，关闭收到 -1；未购买时下载去购买 */
    fun showChapterDialog(context: Context, lessons: List<PublicCourseDetailBeanSmall.Chapter>, isBuy: Boolean, hasRights: Boolean,
                          id: Int, title: String?, cover: String?, lecturer: String?, qrcode: String?, shareUrl: String?,
                          callback: ResultCallback, purchased: Boolean, commodityId: Int?, onBuy: () -> Unit) {
        keep("Chapter", AudioDownloadDialog(context as Activity, R.style.MyTransparentDialog, lessons.toMutableList(), isBuy || hasRights || purchased, hasRights, id,
                title.orEmpty(), cover.orEmpty(), lecturer.orEmpty(), qrcode.orEmpty(), shareUrl.orEmpty(), callback, isBuy || purchased, commodityId, onBuy))
    }

    /** 课时列表：能听的回调收到课时，没有权限的收到 -2 */
    fun showCourseDialog(context: Context, lessons: List<Lessons.Lesson>, isBuy: Any?, callback: ResultCallback, name: String?,
                         teacher: String?, classId: Any?) {
        pick("CourseList", context, name, lessons.map { it.name }) {
            val lesson = lessons[it]
            if (isBuy == 1 || isBuy == true || lesson.isFree == 1) callback.onCallback(lesson) else callback.onCallback(-2)
        }
    }

    // ---------------------------------------------------------------- 输入

    /** 举报理由（ReportDialog），提交时关闭，回调收到 ("0", 理由) */
    fun showEditReportDialog(context: Context, callback: ResultCallback2) {
        keep("EditReport", ReportDialog(context, R.style.MyTransparentDialog, object : ActionCallback {
            override fun onCallback(ob: Any, obj: Any) {
                dismissEditReportDialog()
                callback.onCallback(ob, obj.toString())
            }
        }))
    }

    fun showEditReportDialog(context: Context, callback: ResultCallback) {
        showEditReportDialog(context, object : ResultCallback2 {
            override fun onCallback(ob: Any, obj: Any) = callback.onCallback(obj)
        })
    }

    /** 推荐有礼首次进入时的分享规则 */
    fun showEditReportDialog(context: RecommendActivity, callback: ResultCallback) {
        keep("EditReport", ScoreRuleDialog(context, R.style.MyTransparentDialog, callback))
    }

    /** 举报类型（TypeSelectDialog）：回调收到 ("1".."6", 确认提示)，"6" 其他；调用方用 dismissSelectReportDialog 关闭 */
    fun showSelectReportDialog(context: Context, callback: ResultCallback2) {
        keep("EditReport", TypeSelectDialog(context, R.style.MyTransparentDialog, callback))
    }

    fun showMemberJoinDialog(context: Context, callback: ResultCallback2) = showEditReportDialog(context, callback)
    fun showEventDialog(context: Context, callback: ResultCallback2) = showEditReportDialog(context, callback)
    fun showAlertDialog(context: Context, callback: ResultCallback2) = showEditReportDialog(context, callback)
    fun showOptionsDialog(context: Context, callback: ResultCallback2) = showSelectReportDialog(context, callback)

    /** 收货地址，回调收到 {name, telphone, city, address} */
    fun showAddressDialog(context: Context, name: String?, mobile: String?, area: String?, address: String?, callback: ResultCallback) {
        keep("Address", EditAddressDialog(context, R.style.MyTransparentDialog, name.orEmpty(), mobile.orEmpty(), area.orEmpty(), address.orEmpty(), callback))
    }

    // ---------------------------------------------------------------- 提示

    /** 是电话号码时拨号；回调收到 "share" */
    fun showPhoneDialog(context: Context, text: String?, callback: ResultCallback) {
        twoButtons("Phone", context, "提示", text, "取消", "确定", true, {}) {
            if (text.orEmpty().matches(Regex("[0-9+\\- ]{7,}"))) {
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$text")))
            }
            callback.onCallback("share")
        }
    }

    /** 录取通知书提示：1 查看，2 关闭 */
    fun showPhoneDialog(context: Context, text: String?, callback: ResultCallback2) {
        twoButtons("Phone", context, "录取通知书", "你的录取通知书已送达", "关闭", "查看", false,
                { callback.onCallback(2, "") }) { callback.onCallback(1, "") }
    }

    /** 首页拼团通知（GroupBuyCongratsDialog），回调收到 (type, type_ref_id) 或 ("close", id) */
    fun showNoticeDialog(context: Context, notices: List<HomeGroupNoticeBean>, callback: ResultCallback2) {
        if (notices.isEmpty()) return
        keep("Notice", GroupBuyCongratsDialog(context, notices, R.style.MyTransparentDialog, callback))
    }

    /** 首页图文广告（CourseInfoDialog）：讲师图、课名、讲师、头衔，继续学习时回调 */
    fun showImageTextDialog(context: Context, id: Int, lecturerUrl: String?, name: String?, lecturerName: String?, lecturerTitle: String?,
                            callback: ResultCallback2) {
        keep("ImageText", CourseInfoDialog(context, R.style.MyTransparentDialog, id, lecturerUrl.orEmpty(), name.orEmpty(), lecturerName.orEmpty(),
                lecturerTitle.orEmpty(), callback))
    }

    /** 首页课程邀请（CourseStatusDialog）：type 是广告类型，userStatus "0" 未领取/未购买，回调收到 (码, 状态) */
    fun showClassInviteDialog(context: Context, type: Int, poster: String?, userStatus: String, callback: ResultCallback2) {
        keep("ClassInvite", CourseStatusDialog(context, R.style.MyTransparentDialog, type, poster.orEmpty(), userStatus, callback))
    }

    /** 邀请规则（ScoreRuleDialog2） */
    fun showRecommendInviteDialog(context: Context, callback: ResultCallback2) {
        keep("RecommendInvite", ScoreRuleDialog2(context, R.style.MyTransparentDialog, callback))
    }

    /** type 0 积分规则，1 任务规则 */
    fun showTipListDialog(context: Context, type: Int, callback: ResultCallback) {
        keep("TipList", ScoreRuleDialog4(context, type, R.style.MyTransparentDialog, callback))
    }

    /** 兑换成功（ScoreExchangeSuccessDialog，数量 quantity）：回调收到 0 返回积分商城 / 1 查看详情 */
    fun showPicTitleDialog(context: Context, picUrl: String?, name: String?, quantity: Int, callback: ResultCallback) {
        keep("ScoreExchangeSuccess", ScoreExchangeSuccessDialog(context, R.style.MyTransparentDialog, picUrl.orEmpty(), name.orEmpty(), quantity, callback))
    }

    fun showTicketDialog(context: Context, ticket: Any?, title: String?, startTime: String?, address: String?, shareUrl: String?,
                         callback: ResultCallback) {
        keep("Ticket", TicketDialog(context, R.style.MyTransparentDialog, ticket as TicketBean, title.orEmpty(), startTime.orEmpty(), address.orEmpty(),
                shareUrl.orEmpty(), callback))
    }

    /** 活动扫码签到结果（SignResultDialog）：status 0 签到成功，1 签到失败并显示 msg */
    fun showMessageDialog(context: Context, status: Int, msg: String, callback: ResultCallback) {
        keep("Data", SignResultDialog(context, R.style.MyTransparentDialog, status, msg, callback))
    }

    /** 群公告 */
    fun showDataDialog(context: Context, notify: String, callback: ResultCallback) {
        keep("ShareCommon", GroupNotifyDialog(context, R.style.MyTransparentDialog, notify, callback))
    }

    /** 会员票兑换：剩余兑换券次数，确定时回调收到 1；ActivityTimesDialog 自己用 dismissSelectReportTypeDialog 关闭 */
    fun showDataDialog(context: Context, times: Int, callback: ResultCallback) {
        keep("EditReport", ActivityTimesDialog(context, R.style.MyTransparentDialog, times, callback))
    }

    /** 顾问名片（PublicCardDialog）：复制微信号后回调收到微信号，保存二维码存到相册 */
    fun showContactDialog(context: Context, title: String?, subtitle: String?, qrcodeUrl: String?, wechat: String?, callback: ResultCallback) {
        keep("Contact", PublicCardDialog(context, R.style.MyTransparentDialog, title.orEmpty(), subtitle.orEmpty(), qrcodeUrl.orEmpty(), wechat.orEmpty(),
                object : ResultCallback2 {
                    override fun onCallback(ob: Any, obj: Any) {
                        if (ob == PublicCardDialog.firstType) {
                            copy(context, wechat)
                            callback.onCallback(wechat.orEmpty())
                        } else {
                            (obj as? Bitmap)?.let { save(context, it) }
                        }
                    }
                }))
    }

    fun showAddFriendLimitDialog(context: Context, bean: Any?, callback: ResultCallback2) {
        twoButtons("ActivityDialog", context, "提示", "今日添加好友已达上限，可以先关注对方", "取消", "关注", true, {}) {
            callback.onCallback(1, bean ?: "")
        }
    }

    fun showExchangeCardTicketDialog(context: Context, tag: String?, style: Int, callback: ResultCallback) {
        twoButtons("ExchangeCardTicket", context, "兑换", "卡券已放入账户，可在兑换记录中查看", null, "知道了", true, {}) { callback.onCallback(tag.orEmpty()) }
    }

    fun showSelectDialog(context: Context, images: List<String>, index: Int, loader: Any?, isShowDownLoad: Boolean) {
        val image = ImageView(context)
        image.adjustViewBounds = true
        val url = images.getOrNull(index) ?: return
        Glide.with(context).load(url).into(image)
        val builder = AlertDialog.Builder(context).setView(image).setNegativeButton("关闭", null)
        if (isShowDownLoad) builder.setPositiveButton("保存图片") { _, _ ->
            Thread {
                val bitmap = runCatching { Glide.with(context).asBitmap().load(url).submit().get() }.getOrNull()
                (context as? Activity)?.runOnUiThread {
                    if (bitmap != null) save(context, bitmap) else Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
                }
            }.start()
        }
        keep("Select", builder.create())
    }

    // ---------------------------------------------------------------- 关闭

    fun dismissActivityDialog() = drop("ActivityDialog")
    fun dismissAddressDialog() = drop("Address")
    fun dismissAdmissionLetterDialog() = drop("AdmissionLetter")
    fun dismissChapterDialog() = drop("Chapter")
    fun dismissClassInviteDialog() = drop("ClassInvite")
    fun dismissCompleteCertDialog() = drop("CompleteCert")
    fun dismissCompleteDialog() = drop("Complete")
    fun dismissContactDialog() = drop("Contact")
    fun dismissCourseListDialog() = drop("CourseList")
    fun dismissCoursePosterDialog() = drop("CoursePoster")
    fun dismissCourseSimpleDialog() = drop("CourseSimple")
    fun dismissDateDialog() = drop("Date")
    fun dismissDateDialogPicker() = drop("Date")
    fun dismissDownloadDialog() = drop("Download")
    fun dismissEditReportDialog() = drop("EditReport")
    fun dismissEvaluationDialog() = drop("Share")
    fun dismissExchangeCommodityDetailDialog() = drop("ExchangeCommodityDetail")
    fun dismissExitDialog() = drop("Exit")
    fun dismissExitRemarkDialog() = drop("Exit")
    fun dismissFeedbackDialog() = drop("Feedback")
    fun dismissFollowerTypeDialog() = drop("FollowerType")
    fun dismissFollowerTypeFinishDialog() = drop("FollowerTypeFinish")
    fun dismissGiveLessonShareDialog() = drop("GiveLessonShare")
    fun dismissGoldSentenceDialog() = drop("InviteCode")
    fun dismissGraduationCertDialog() = drop("GraduationCert")
    fun dismissGroupDetailDialog() = drop("GroupDetail")
    fun dismissGroupingDetailDialog() = drop("GroupDetail")
    fun dismissHintDialog() = drop("ShareCommon")
    fun dismissImageInfoDialog() = drop("ImageInfo")
    fun dismissImageTextDialog() = drop("ImageText")
    fun dismissImageTextDialogPicker() = drop("ImageText")
    fun dismissInviteCodeDialog() = drop("InviteCode")
    fun dismissInviteDialog() = drop("Invite")
    fun dismissLiveDialog() = drop("Live")
    fun dismissLiveGroupDialog() = drop("LiveGroup")
    fun dismissLongImageDialog() = drop("LongImage")
    fun dismissMemberDialog() = drop("Member")
    fun dismissMemberJoinDialog() = drop("EditReport")
    fun dismissMenuDialog() = drop("Activity")
    fun dismissMessageDialog() = drop("Data")
    fun dismissNewOrderGroupDialog() = drop("NewOrderGroup")
    fun dismissNoticeDialog() = drop("Notice")
    fun dismissOptionDialogNow() = drop("OptionDialogNow")
    fun dismissPhoneDialog() = drop("Phone")
    fun dismissPicDialog() = drop("ScoreExchangeSuccess")
    fun dismissQrDialog() = drop("Qr")
    fun dismissRecommendInviteDialog() = drop("RecommendInvite")
    fun dismissRecommendShareDialog() = drop("RecommendShare")
    fun dismissScoreExchangeDialog() = drop("Address")
    fun dismissScoreExchangeSuccessDialog() = drop("ScoreExchangeSuccess")
    fun dismissSelectDialog() = drop("Select")
    fun dismissSelectReportDialog() = drop("EditReport")
    fun dismissSelectReportTypeDialog() = drop("EditReport")
    fun dismissShareAnswerDialog() = drop("ShareAnswer")
    fun dismissShareAnswerPickDialog() = drop("EditReport")
    fun dismissShareCardDialog() = drop("ShareCard")
    fun dismissShareCommonDialog() = drop("ShareCommon")
    fun dismissShareCourseDialog() = drop("ShareCourse")
    fun dismissShareDialog() = drop("Share")
    fun dismissShareImageDialog() = drop("ShareImage")
    fun dismissSharePointDialog() = drop("SharePoint")
    fun dismissSharePublicCourseDialog() = drop("SharePost")
    fun dismissSwitchDialog() = drop("LiveGroup")
    fun dismissTicketDialog() = drop("Ticket")
    fun dismissTimeDialog() = drop("Date")
    fun dismissTipDialog() = drop("ShareCourse")
    fun dismissTipListDialog() = drop("TipList")
    fun dismissWaitJoinGroupDialog() = drop("WaitJoinGroup")
    fun dismissWeightDialog() = drop("List")

    // ---------------------------------------------------------------- 内部

    private fun keep(name: String, dialog: Dialog): Dialog {
        drop(name)
        dialogs[name] = dialog
        dialog.setOnDismissListener { if (dialogs[name] === dialog) dialogs.remove(name) }
        dialog.show()
        return dialog
    }

    private fun drop(name: String) {
        dialogs.remove(name)?.let { close(it) }
    }

    // 弹窗所在的页面可能已经销毁，那时 dismiss 会抛异常，忽略即可
    private fun close(dialog: Dialog) {
        runCatching { if (dialog.isShowing) dialog.dismiss() }
    }

    private fun twoButtons(name: String, context: Context, title: String?, message: CharSequence?, leftText: String?, rightText: String?,
                           cancelable: Boolean, onLeft: () -> Unit, onRight: () -> Unit): Dialog {
        val builder = AlertDialog.Builder(context).setCancelable(cancelable)
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        if (!message.isNullOrEmpty()) builder.setMessage(message)
        if (!leftText.isNullOrEmpty()) builder.setNegativeButton(leftText) { _, _ -> onLeft() }
        if (!rightText.isNullOrEmpty()) builder.setPositiveButton(rightText) { _, _ -> onRight() }
        if (leftText.isNullOrEmpty() && rightText.isNullOrEmpty()) builder.setPositiveButton("确定") { _, _ -> onRight() }
        return keep(name, builder.create())
    }

    private fun message(name: String, context: Context, title: String?, message: String?) =
            twoButtons(name, context, title, message, null, "知道了", true, {}, {})

    private fun pick(name: String, context: Context, title: String?, items: List<String>, checked: Int = -1, onPick: (Int) -> Unit): Dialog {
        val builder = AlertDialog.Builder(context).setNegativeButton("取消", null)
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        val labels = items.toTypedArray()
        if (checked >= 0) {
            builder.setSingleChoiceItems(labels, checked) { dialog, which ->
                dialog.dismiss()
                onPick(which)
            }
        } else {
            builder.setItems(labels) { _, which -> onPick(which) }
        }
        return keep(name, builder.create())
    }

    private fun input(name: String, context: Context, title: String, text: String?, onOk: (String) -> Unit) {
        val edit = EditText(context)
        edit.setText(text.orEmpty())
        keep(name, AlertDialog.Builder(context)
                .setTitle(title)
                .setView(edit)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ -> onOk(edit.text.toString()) }
                .create())
    }

    /**
     * 选渠道后生成海报：codes 依次是微信好友、朋友圈、保存海报交给回调的码；
     * share 为 true 时由这里分享或保存，否则交给回调处理。
     */
    private fun posterShare(name: String, context: Context, lines: List<String?>, qrUrl: String?, codes: IntArray, share: Boolean = false,
                            callback: (Int, Bitmap) -> Unit): Dialog {
        return pick(name, context, "分享海报", listOf("微信好友", "朋友圈", "保存海报")) {
            val bitmap = poster(lines, qrUrl)
            if (share) {
                if (it == SAVE) save(context, bitmap) else ShareHelper.getInstance().shareBitmap(context, bitmap, it)
            }
            callback(codes[it], bitmap)
        }
    }

    /** 白底海报：文字在上，链接二维码在下 */
    private fun poster(lines: List<String?>, qrUrl: String?): Bitmap {
        val width = 720
        val padding = 48
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.BLACK
        paint.textSize = 34f
        val text = lines.filter { !it.isNullOrEmpty() }.joinToString("\n")
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width - padding * 2).build()
        val qr = if (qrUrl.isNullOrEmpty()) null else QrCodeUtils.createQrCode(qrUrl, 240, 240, null)
        val height = padding * 2 + layout.height + (qr?.let { it.height + padding } ?: 0)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.save()
        canvas.translate(padding.toFloat(), padding.toFloat())
        layout.draw(canvas)
        canvas.restore()
        if (qr != null) canvas.drawBitmap(qr, (width - qr.width) / 2f, (padding * 2 + layout.height).toFloat(), null)
        return bitmap
    }

    private fun groupPoster(group: PublicCourseVipXCXBean.Group) =
            poster(listOf(group.goods.title, "拼团价 ¥${group.goods.group_price}"), group.app_share_url)

    private fun shareGroup(context: Context, group: PublicCourseVipXCXBean.Group, scene: Int) {
        ShareHelper.getInstance().setActivity(context)
        ShareHelper.getInstance().shareWebPage(group.app_share_url, group.goods.title, group.goods.subtitle, null, scene)
    }

    private fun newsLines(bean: ShareNewsBean) = listOf(bean.username, bean.Content, bean.lessontitle, bean.author, bean.desc)

    private fun save(context: Context, bitmap: Bitmap) {
        val uri = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "poster" + System.currentTimeMillis(), null)
        Toast.makeText(context, if (uri != null) "已保存到相册" else "保存失败", Toast.LENGTH_SHORT).show()
    }

    private fun copy(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", text.orEmpty()))
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
    }

    private fun authReq(): SendAuth.Req {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wx_login"
        return req
    }

    private fun webReq(url: String?, title: String?, description: String?, scene: Int): SendMessageToWX.Req {
        val message = WXMediaMessage(WXWebpageObject(url.orEmpty()))
        message.title = title
        message.description = description
        val req = SendMessageToWX.Req()
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        req.scene = scene
        return req
    }
}
