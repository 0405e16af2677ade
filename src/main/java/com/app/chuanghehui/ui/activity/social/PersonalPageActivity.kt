/*
 * Shows the signed-in user's own profile page: header details, recently studied lessons and a
 * paged list of the user's posts. onCreate checks the user id it was given; for any other user it
 * hands off to OtherPersonalPageActivity and finishes, otherwise it builds the screen. The
 * presenter answers through showPersonalInfo and showNews, and a RetryTask drives post paging,
 * which pull-to-refresh and EventBus events restart. A cover image picked through PictureSelector
 * comes back in onActivityResult under request code 188, and its file path goes to the presenter
 * for upload. Scroll position fades the header backgrounds, and the release button's alpha follows
 * an UploadProgressViewModel.
 */
package com.app.chuanghehui.ui.activity.social

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.adapter.NewsDynamicAdapter
import com.app.chuanghehui.adapter.RecentlyLearnAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.StatusBarUtil
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.initPageLoad
import com.app.chuanghehui.event.StudyRecord
import com.app.chuanghehui.event.TaskInfo
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.PersonalPageInfoBean
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.UserInfoV4Activity
import com.app.chuanghehui.ui.activity.social.ViewModel.UploadProgressViewModel
import com.app.chuanghehui.ui.activity.social.view.PersonalPageView
import com.app.chuanghehui.ui.activity.social.contact.presenter.PersonalPagePresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.app.chuanghehui.Tools.EventTracker
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qalsdk.service.QalService
import kotlinx.android.synthetic.main.activity_personal_page.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import java.io.File
import com.app.chuanghehui.social.utils.GlideEngine
import com.app.chuanghehui.commom.utils.BitmapUtils

class PersonalPageActivity : BaseActivity(), PersonalPageView {
    /**
     * Created in initView before any load is requested, so the paging task and refresh listener
     * find it set; safe calls cover the time before that.
     */
    internal var presenter: PersonalPagePresenter? = null
    /**
     * Assigned in initNews, which initView calls, so the refresh listener and OnPersonalNewsUpdate
     * must not fire before initView has run.
     */
    internal lateinit var pageUtil: RetryTask
    /**
     * Refilled in place by showPersonalInfo rather than replaced, so the instance handed to
     * RecentlyLearnAdapter in initLaststudy is the one that changes.
     */
    private var recentlyLessons = ArrayList<PersonalPageInfoBean.Lesson>()
    private lateinit var newsAdapter: NewsDynamicAdapter
    /**
     * Empty until onCreate reads the intent extra; the paging task skips loading while it is still
     * empty.
     */
    internal var userId = ""
    /**
     * Used only in showNews to work out the page count; it is not passed to loadDynamic.
     */
    private var pageSize = 10
    /**
     * Set in onCreate after initView; initViewModelObserver reads it, so it must be assigned
     * before that call.
     */
    var viewModel: UploadProgressViewModel? = null
        private set
    /**
     * Guests are sent to GuestModeActivity, but this activity is not finished. This runs last in
     * onCreate, after loading has already started.
     */
    private fun initData() {
        if (UserController.isGuest()) {
            startActivity<GuestModeActivity>()
        }
    }

    /**
     * The presenter is created first because initNews's paging task calls it. Pull-to-refresh
     * reloads both the header info and the post list.
     */
    private fun initView() {
        presenter = PersonalPagePresenter(this, this)
        presenter?.loadPersonalPage(userId)
        initLaststudy()
        initNews()
        refreshLayoutSR.setOnRefreshListener {
            presenter?.loadPersonalPage(userId)
            pageUtil.execute(true)
        }
    }

    private fun initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Lays out recent lessons in a 4-column grid. A tap opens CourseListV3Activity with the lesson
     * id passed as a string under "id".
     */
    private fun initLaststudy() {
        val layoutManager = GridLayoutManager(this, 4)
        recentlyRecyclerView.layoutManager = layoutManager
        recentlyRecyclerView.adapter = RecentlyLearnAdapter(this, recentlyLessons, { lessons, _ ->
            startActivity<CourseListV3Activity>("id" to lessons.id.toString())
        })
        (recentlyRecyclerView.adapter as RecentlyLearnAdapter).notifyDataSetChanged()
    }

    /**
     * The fans/follows tap opens FollowListActivity with isSelf 0 and this page's user_id. A tap
     * on the cover image starts picture selection.
     */
    private fun initClickListeners() {
        initToolbar()
        mcv_release.setOnClickListener {
        }
        iv_back.setOnClickListener { finish() }
        tv_editInfo.setOnClickListener {
            startActivity<UserInfoV4Activity>()
        }
        tv_Fellows_Fans.setOnClickListener {
            startActivity<FollowListActivity>("isSelf" to 0, "user_id" to userId)
        }
        iv_profile_cover.setOnClickListener {
            selectPic()
        }
    }

    private fun initNews() {
        newsAdapter = NewsDynamicAdapter(this, true, "动态列表")
        newsRecyclerView.initLinearVertical(this, newsAdapter)
        newsRecyclerView.setHasFixedSize(false)
        (newsRecyclerView.itemAnimator as androidx.recyclerview.widget.SimpleItemAnimator).supportsChangeAnimations = false
        // Only the page number is forwarded, with "0" as the second argument; the limit argument
        // is ignored, and no request is made while userId is empty.
        pageUtil = object : RetryTask() {
            override fun onRetry(page: Int, limit: Int) {
                if (userId.isNotEmpty()) {
                    presenter?.loadDynamic(userId, "0", page)
                }
            }
        }
        // During a drag, focus is cleared from the whole window. Returning false lets the
        // RecyclerView still handle the scroll itself.
        newsRecyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE)
                this@PersonalPageActivity.window.decorView.clearFocus()
            return@setOnTouchListener false
        }
        newsRecyclerView.initPageLoad(newsAdapter, pageUtil, refreshLayoutSR, PersonalPageActivityInitNewsClosure3, PersonalPageActivityInitNewsClosure4, true)
        // Starts the first post load as soon as the list is wired.
        pageUtil.execute(true)


    }

    /**
     * ll_bd_img fades as the page scrolls down. For example, scrollY 30 gives 255 - 159.3,
     * truncated to 95, and scrollY 48 gives 0. From 61 to 165 it stays at 0, and past 165 it is
     * 255. c_header stays clear up to 165 and is fully opaque beyond it, so both backgrounds snap
     * to opaque together.
     */
    private fun initViewModelObserver() {
        mNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            var alpha = 0
            var alpha1 = 0
            alpha = when (scrollY) {
                in 0..60 -> {
                    (255 - (Math.abs(scrollY) * 5.31)).toInt()
                }
                in 61..165 -> {
                    0
                }
                else -> {
                    255
                }
            }
            alpha1 = when (scrollY) {
                in 0..165 -> {
                    0
                }
                else -> {
                    255
                }
            }
            ll_bd_img.background.alpha = alpha
            c_header.background.alpha = alpha1
        })
        // Bound to this activity's lifecycle, so updates arrive only while it is active; each
        // progress value is used directly as the release button's alpha.
        viewModel?.progress?.observe(this, Observer {
            mcv_release.alpha = it
        })
    }

    /**
     * Makes sure both folders under ROOT_PATH exist before the picker runs; compressed output is
     * written to CompressPic. Both the camera and album choices return through onActivityResult
     * under request code 188.
     */
    private fun selectPic() {
        if (!File(AppConfig.ROOT_PATH + "/CustomPic").exists()) {
            File(AppConfig.ROOT_PATH + "/CustomPic").mkdirs()
        }
        if (!File(AppConfig.ROOT_PATH + "/CompressPic").exists()) {
            File(AppConfig.ROOT_PATH + "/CompressPic").mkdirs()
        }
        DialogHelper.showTipDialog(this, object : SelectorCallback() {
            // Camera capture with cropping on, using the 375 by 200 values passed to cropWH. The
            // result is compressed into CompressPic.
            override fun onCameraSelected() {
                PictureSelector.create(this@PersonalPageActivity)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMedia(null)
                        .isCamera(true)
                        .compress(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .isEnableCrop(true)
                        .synOrAsy(true)
                        .cropWH(375, 200)
                        .minimumCompressSize(500)
                        .compressSavePath(AppConfig.ROOT_PATH + "/CompressPic")
                        .cropCompressQuality(70)
                        .recordVideoSecond(10)
                        .videoMaxSecond(10)
                        .minimumCompressSize(100)
                        .rotateEnabled(false)
                        .videoQuality(1)
                        .forResult(188)
            }

            // Single-image gallery pick with cropping off and compression on. Passing an empty
            // selectList means nothing starts out preselected.
            override fun onAlbumSelected() {
                val selectList = ArrayList<LocalMedia>()
                PictureSelector.create(this@PersonalPageActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .imageSpanCount(3)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(false)
                        .isCamera(true)
                        .isGif(false)
                        .enableCrop(false)
                        .compress(true)
                        .cropImageWideHigh(160, 160)
                        .previewEggs(true)
                        .isCompress(true)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .compressSavePath(AppConfig.ROOT_PATH + "/CompressPic")
                        .minSelectNum(1)
                        .maxSelectNum(1)
                        .isDragFrame(false)
                        .videoMaxSecond(10)
                        .videoMinSecond(2)
                        .selectionMedia(selectList)
                        .forResult(188)
            }

            override fun onDismiss() {
            }
        })
    }


    /**
     * A TaskInfo event re-runs the post paging task the same way as at startup and on refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnPersonalNewsUpdate(onPersonalNewsUpdate: TaskInfo) {
        pageUtil.execute(true)
    }

    /**
     * Reloads with the logged-in user's id instead of userId; on this screen the two are equal,
     * because onCreate only stays here when they match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnPersonalPageInfoUpdate(onPersonalPageInfoUpdate: StudyRecord) {
        presenter?.loadPersonalPage(UserController.getUserInfo().user.id)
    }

    /**
     * Stops the refresh spinner and sets section visibility first. An empty desc shows a
     * placeholder whose tap opens UserInfoV4Activity; a non-empty desc routes both sign areas to
     * EditSignActivity.
     */
    @SuppressLint("SetTextI18n")
    override fun showPersonalInfo(personalPageInfo: PersonalPageInfoBean) {
        refreshLayoutSR.isRefreshing = false
        updateVisibility(personalPageInfo)
        when {
            personalPageInfo.desc.isEmpty() -> {
                tv_Personal_Sign.text = "书写签名"
                tv_pencil_edit.visibility = View.VISIBLE
                ll_toEdit_Sign.visibility = View.GONE
                ll_Personal_Sign.setOnClickListener {
                    startActivity<UserInfoV4Activity>()
                }
            }
            else -> {
                tv_Personal_Sign.text = personalPageInfo.desc
                tv_pencil_edit.visibility = View.GONE
                ll_toEdit_Sign.visibility = View.VISIBLE
                ll_toEdit_Sign.setOnClickListener {
                    startActivity<EditSignActivity>()
                }
                ll_Personal_Sign.setOnClickListener {
                    startActivity<EditSignActivity>()
                }
            }
        }
        // An empty avatar falls back to the bundled default; either way the image is
        // circle-cropped.
        Glide.with(this).load(if (personalPageInfo.avatar.isEmpty()) R.mipmap.default_avatar else personalPageInfo.avatar).apply(RequestOptions.circleCropTransform()).into(iv_header)
        // The cover check uses isNullOrBlank, so a cover that is only whitespace also falls back
        // to person_banner.
        val profileCover = if (personalPageInfo.profile_cover.isNullOrBlank()) R.drawable.person_banner else personalPageInfo.profile_cover
        Glide.with(this).load(profileCover).into(iv_profile_cover)
        iv_header.setOnClickListener {
            startActivity<UserInfoV4Activity>()
        }
        tv_nickname.text = personalPageInfo.name
        tv_nickname1.text = personalPageInfo.name
        // Company and job are both needed; if either is empty, the whole line shows the
        // placeholder.
        if (personalPageInfo.company.isEmpty() || personalPageInfo.job.isEmpty())
            tv_company_job.text = "未编辑｜等你来编辑"
        else
            tv_company_job.text = personalPageInfo.company + "｜" + personalPageInfo.job
        // For example, follower_count 3 and fans_count 12 render as "关注3｜粉丝12".
        tv_Fellows_Fans.text = "关注${personalPageInfo.follower_count}｜粉丝${personalPageInfo.fans_count}"
        // When gender, sign and area are all empty, gender shows a placeholder, the other two are
        // hidden and ll_basic_info is left as it was. Otherwise each field is shown only when it
        // is non-empty.
        when {
            personalPageInfo.gender.isEmpty() && personalPageInfo.sign.isEmpty() && personalPageInfo.area.isEmpty()
            -> {
                tv_gender.text = "未编辑"
                tv_sign.visibility = View.GONE
                tv_area.visibility = View.GONE
            }
            else -> {
                ll_basic_info.visibility = View.VISIBLE
                when {
                    personalPageInfo.gender.isNullOrEmpty() -> tv_gender.visibility = View.GONE
                    else -> {
                        tv_gender.visibility = View.VISIBLE
                        tv_gender.text = personalPageInfo.gender
                    }
                }
                when {
                    personalPageInfo.sign.isNullOrEmpty() -> tv_sign.visibility = View.GONE
                    else -> {
                        tv_sign.visibility = View.VISIBLE
                        tv_sign.text = personalPageInfo.sign
                    }
                }
                when {
                    personalPageInfo.area.isNullOrEmpty() -> tv_area.visibility = View.GONE
                    else -> {
                        tv_area.visibility = View.VISIBLE
                        tv_area.text = personalPageInfo.area
                    }
                }
            }
        }
        tv_agree_num.text = personalPageInfo.likes_num.toString()
        tv_join_desc.text = personalPageInfo.talk_num.toString()
        tv_guest.text = personalPageInfo.visitor_num.toString()
        // Clearing before adding keeps repeated loads from duplicating lessons; a null
        // lately_study leaves the grid empty.
        recentlyLessons.clear()
        personalPageInfo.lately_study?.let {
            recentlyLessons.addAll(it)
        }
        recentlyRecyclerView.adapter?.notifyDataSetChanged()
        // Both share buttons are rebound on every load, so sharing always uses the most recently
        // loaded info.
        iv_share.setOnClickListener {
            shareProfile(personalPageInfo)
        }
        iv_share1.setOnClickListener {
            shareProfile(personalPageInfo)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun shareProfile(personalPageInfo: PersonalPageInfoBean) {
        EventTracker.trackEventDetailed("click", "homepageShareClick", "分享的点击", eventId = userId.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageShareClick", mapOf("event_id" to userId.toString()))
        DialogHelper.showRecommendShareDialog(this, object : PersonalShareCallback() {
            override fun onReportSelected() {
                presenter?.reportUser(userId, "", "")
            }

            override fun onCopyUrlSelected() {
                EventTracker.trackEventDetailed("click", "shareCopyUrl", eventId = userId)
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, "${AppConfig.userShareUrl}${userId}"))
                Toast.makeText(this@PersonalPageActivity, "已复制分享链接", Toast.LENGTH_SHORT).show()
            }

            @SuppressLint("SetTextI18n")
            override fun onShareWechatSelected() {
                EventTracker.trackEventDetailed("click", "shareWechat", eventId = userId)
            }

            override fun onSharePosterSelected() {
                EventTracker.trackEventDetailed("click", "sharePost", eventId = userId)
                // Builds a poster image from the cover, name, company, job and avatar, saves it
                // under "personal_page", and opens the picker screen with that path, userId and
                // the personal-page flag.
                this@PersonalPageActivity.startActivity<GernerateSelectPicActivity>(AppConfig.ShareBitmapPath to BitmapUtils.savePicToPath(GlobalFunc.generatePW(this@PersonalPageActivity,
                        personalPageInfo.profile_cover, personalPageInfo.name, personalPageInfo.company, personalPageInfo.job, personalPageInfo.avatar), "personal_page"), AppConfig.NewsId to userId, AppConfig.PersonalPageSign to true)
            }
        })
    }

    /**
     * Only need_profile 1 together with no study and no posts shows the fill-in-profile prompt
     * alone. For example, need_profile 1, has_study 0 and has_dynamic 1 takes the else branch:
     * posts are shown and the study section is hidden.
     */
    private fun updateVisibility(personalPageInfo: PersonalPageInfoBean) {
        when {
            personalPageInfo.need_profile == 1 && personalPageInfo.has_study == 0 && personalPageInfo.has_dynamic == 0 -> {
                ll_has_study.visibility = View.GONE
                ll_content_news.visibility = View.GONE
                rl_need_profile.visibility = View.VISIBLE
                iv_need_profile.visibility = View.VISIBLE
            }
            else -> {
                rl_need_profile.visibility = View.GONE
                iv_need_profile.visibility = View.GONE
                ll_content_news.visibility = View.VISIBLE
                when {
                    personalPageInfo.has_study == 0 -> ll_has_study.visibility = View.GONE
                    else -> ll_has_study.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A total count of 0 hides the list. For the page count, count 25 with pageSize 10 gives
     * ceil(2.5) = 3 pages, while any count up to 10, including 0, gives 1.
     */
    override fun showNews(simpleNewsList: NewsBean, isFirst: Boolean) {
        when {
            simpleNewsList.count == 0 -> {
                newsRecyclerView.visibility = View.GONE
            }
            else -> {
                newsRecyclerView.visibility = View.VISIBLE
            }
        }
        pageUtil.setLimit(when {
            Math.ceil(simpleNewsList.count.toDouble() / pageSize) <= 1 -> 1
            else -> Math.ceil(simpleNewsList.count.toDouble() / pageSize).toInt()
        })
        // With a single page, no further paging is possible, so the adapter is marked as ended and
        // its footer shows the empty-page text.
        if (pageUtil.limit == 1) {
            newsAdapter.setLoadEnd(true)
            // If QalService.context is null, the safe call passes null as the footer text.
            newsAdapter.setFooterText(QalService.context?.getStringFromId(R.string.page_empty))
        }
        // The paging task is finished before the data is applied. A first page replaces the list
        // and closes the loading dialog; later pages are appended.
        pageUtil.finish(true)
        when {
            isFirst -> {
                newsAdapter.clear()
                newsAdapter.addData(simpleNewsList.dynamic_data)
                DialogHelper.dismissLoadingDialog()
            }
            else -> newsAdapter.addData(simpleNewsList.dynamic_data)
        }
    }

    /**
     * showLoading and hideLoading both just stop the refresh spinner.
     */
    override fun showLoading() {
        refreshLayoutSR.isRefreshing = false
    }

    override fun hideLoading() {
        refreshLayoutSR.isRefreshing = false
    }


    /**
     * Request code 188 comes from both picker paths in selectPic.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片选择
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.isNotEmpty()) {
                // The compressed file is preferred when compression ran and produced a path;
                // otherwise the original path is used.
                val path = if (selectList[0].isCompressed && selectList[0].compressPath.isNotEmpty()) selectList[0].compressPath else selectList[0].path
                presenter?.uploadAvatarFile(path)
            } else {
                // Reached when the picker returns OK but with an empty selection.
                val toast = Toast.makeText(this, "图片不存在", Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }


    /**
     * Another user's id is logged as a "homepageView" visit with source "评论", and that user's page
     * is opened instead; this activity then finishes without setting a layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("user_id")
        if (userId != UserController.getUserInfo().user.id) {
            EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论", eventId = userId.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf("event_source" to "评论", "event_id" to userId.toString()))
            startActivity<OtherPersonalPageActivity>("user_id" to userId)
            finish()
        } else {
            setContentView(R.layout.activity_personal_page)
            val decorView = window.decorView
            // These flags let content draw under the status bar; the setPaddingSmart calls then
            // push the toolbar and ll_fold below it.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            StatusBarUtil.setPaddingSmart(this, toolbar)
            StatusBarUtil.setPaddingSmart(this, ll_fold)
            setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
            // Registration is guarded against a duplicate EventBus subscription.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            // The order matters: initView creates the presenter and paging task, the view model
            // must exist before its observer is attached, and the listeners are wired afterwards.
            initView()
            viewModel = ViewModelProvider(this).get(UploadProgressViewModel::class.java)
            initViewModelObserver()
            initClickListeners()
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus here, matching the registration made in onCreate.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Public entry point to the private picture-selection flow.
     */
    fun callSelectPic() = selectPic()

    /**
     * Opens a different dialog from shareProfile, with a ShareCallback built from this activity
     * and the given info; the companion function simply forwards to it.
     */
    fun shareInfo(info: PersonalPageInfoBean) {
        DialogHelper.showShareDialog(this, ShareCallback(this, info))
    }

    companion object {
        fun shareInfo(activity: PersonalPageActivity, info: PersonalPageInfoBean) = activity.shareInfo(info)
    }
}
