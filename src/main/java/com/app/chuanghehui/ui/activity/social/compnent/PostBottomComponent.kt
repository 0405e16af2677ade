/*
 * A bottom toolbar for composing a post: it inflates a layout holding image, topic, @, course,
 * emoji and privacy controls, plus a character counter. The host must call bindActivity first.
 * That call stores the activity, registers a keyboard callback, sets the counter total, and shows
 * buttons and attaches their listeners according to the XML flags read by the constructor. Each
 * listener object receives this component or the activity. The emoji panel is built lazily, once,
 * from asset folders, and chosen emoji leave through emojiChosenBack. Members kept internal, such
 * as initEmojiPanel and openImageSelector, are not called from inside this class.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.KeyboardUtils
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.isVisible
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.model.TopicItem
import com.app.chuanghehui.social.utils.GlideEngine
import com.app.chuanghehui.ui.activity.social.adapter.EmojiGridAdapter
import com.app.chuanghehui.ui.activity.social.adapter.EmojiPagerAdapter
import com.app.chuanghehui.ui.view.KeyboardHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.android.synthetic.main.component_post_bottom.view.*
import java.io.File
import java.io.IOException

class PostBottomComponent : FrameLayout {

    /** 关联课程回调 */
    var putInCourse: (() -> LinkedCourse?)? = null
    /** 绑定话题列表 */
    var bindTopics: ArrayList<TopicItem>? = null

    /** 表情图回调 */
    var emojiChosenBack: ((SpannableString, String) -> Unit)? = null
    /** 隐私类型更改回调 */
    var setPrivateBack: (() -> Unit)? = null

    /** 剩余所能选择图片数量 */
    var leftImage: Int = 9

    /** 隐私类型(默认"公开") */
    var privacyType: String = "公开"
        set(value) {
            // Only the label is written; getPrivacyCode reads the label text back, so the label
            // decides which code is reported.
            rtvPrivacy.text = value
        }

    /**
     * The code-only constructor inflates the layout but leaves maxTextLength null and every
     * feature flag at its true default.
     */
    constructor(mContext: Context) : super(mContext) {
        LayoutInflater.from(context).inflate(R.layout.component_post_bottom, this)
    }

    constructor(mContext: Context, attrs: AttributeSet) : super(mContext, attrs) {
        LayoutInflater.from(context).inflate(R.layout.component_post_bottom, this)
        // Attributes are read by index into the styleable array; when an attribute is absent, max
        // length falls back to 500 and each flag falls back to true.
        val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.PostBottomComponent)
        maxTextLength = typedArray.getInteger(3, 500)
        imageEnabled = typedArray.getBoolean(1, true)
        topicsEnabled = typedArray.getBoolean(4, true)
        courseEnabled = typedArray.getBoolean(0, true)
        privacyEnabled = typedArray.getBoolean(2, true)
        typedArray.recycle()
    }

    /**
     * Shows the badge with the number of bound topics when at least one is bound, e.g. 3 topics
     * shows "3"; a null list counts as zero and hides the badge.
     */
    fun updateBindTopicNum() {
        val topicNum = bindTopics?.size ?: 0
        if (topicNum > 0) {
            tvBindTopicNum.setVisible(true)
            tvBindTopicNum.setText(topicNum.toString())
        } else {
            tvBindTopicNum.setVisible(false)
        }
    }
    /** 最大字数 */
    private var maxTextLength: Int? = null
    /** 是否已经显示表情图版 */
    internal var emojiShown = false
    /** 初始化 */
    private var emojiInitialized = false
    /** 是否是表情图版可见 */
    internal var emojiPanelVisible = false
    /**
     * Null until bindActivity; initEmojiPanel returns early while it is null, and addEmojiPage
     * dereferences it with !!, so the panel can only be built after binding.
     */
    internal var activity: BaseActivity? = null
    private var imageEnabled = true
    private var topicsEnabled = true
    private var courseEnabled = true
    private var privacyEnabled = true
    /**
     * Written by setAtEnabled but not read anywhere in this class.
     */
    internal var atEnabled = true

    fun setAtEnabled(enabled: Boolean) {
        atEnabled = enabled
    }

    /** 更新文字数量 */
    fun setNowTextLength(length: Int) {
        tvNowNum.setText(length.toString())
        val color = if (length == maxTextLength) {
            ContextCompat.getColor(context, R.color.colorPrimaryRed)
        } else {
            ContextCompat.getColor(context, R.color.textColorLevel1)
        }
        tvNowNum.setTextColor(color)
    }

    /**
     * Button visibility follows the constructor flags, and listeners are attached only to visible
     * buttons, so a disabled feature's button gets no click handler. The @ and emoji buttons
     * always get listeners.
     */
    fun bindActivity(activity: BaseActivity) {
        this.activity = activity
        KeyboardHelper.registerCallback(activity, EmojiPanelCallback(this))
        tvTotalNum.text = "/${maxTextLength}字"
        ivAddImage.setVisible(imageEnabled)
        ivAddCourse.setVisible(courseEnabled)
        ivAddTopics.setVisible(topicsEnabled)
        rtvPrivacy.setVisible(privacyEnabled)

        // 关联课程点击事件
        tvLinkedCourse.setOnClickListener(LoginGuardClickListener)

        if (ivAddImage.isVisible()) {
            // 添加图片点击事件
            ivAddImage.setOnClickListener(ImageLimitClickListener(this, activity))
        }
        if (ivAddTopics.isVisible()) {
            //添加话题
            ivAddTopics.setOnClickListener(TopicClickListener(this))
        }
        // @ 好友
        ivAddAt.setOnClickListener(FriendClickListener(this))
        if (ivAddCourse.isVisible()) {
            // 添加课程On点击
            ivAddCourse.setOnClickListener(ChooseCourseClickListener(this))
        }
        ivAddEmotion.setOnClickListener(PostActionClickListener(this))
        if (rtvPrivacy.isVisible()) {
            // 隐私模式切换点击事件
            rtvPrivacy.setOnClickListener(PrivacyClickListener(this))
        }
    }

    /**
     * Builds the three pages only on the first call, guarded by emojiInitialized; later calls go
     * straight to showing the panel. It does nothing if no activity is bound or the activity is
     * finishing or destroyed.
     */
    internal fun initEmojiPanel() {
        val activity = this.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (!emojiInitialized) {
            // 3个页
            for (i in 0..2) {
                // Pages must be added in order 0, 1, 2 because addEmojiPage inserts at the given
                // index.
                addEmojiPage(i, RecyclerView(context))
            }
            val adapter = EmojiPagerAdapter(emojiPages, context)
            vpEmoji.adapter = adapter
            tabEmoji.setupWithViewPager(vpEmoji)

            // Relies on the TabLayout's first child being its tab strip LinearLayout, so that
            // dividers can be drawn between tabs.
            val tabStrip = tabEmoji.getChildAt(0) as LinearLayout
            //分割线ShowDividers显示模式和样式
            tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            tabStrip.dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_tabst_vertical);
            tabStrip.dividerPadding = dp2px(context, 10f)
            tabEmoji.addOnTabSelectedListener(EmojiTabSelectedListener(this))
            // Grid content is loaded after the pager adapter is attached; each page gets its own
            // adapter.
            emojiPages.forEachIndexed { index, recyclerView ->
                loadEmoticonPage(index, recyclerView)
            }
            emojiInitialized = true
        }
        emojiShown = true
        // When the panel flag is set, only the keyboard is hidden; otherwise includeEmoji is
        // revealed directly.
        if (emojiPanelVisible) {
            KeyboardUtils.hideKeyboard(activity)
        } else includeEmoji.setVisible(true)
    }
    /**
     * Filled strictly in index order; inserting index 2 into an empty list would throw
     * IndexOutOfBoundsException.
     */
    private val emojiPages = ArrayList<RecyclerView>(3)
    private fun addEmojiPage(
            index: Int, emojiPage: RecyclerView
    ) {
        // Page 0 uses a 7-column grid for ordinary emoji, and the gif pages use 4 columns; all
        // pages get 20dp horizontal padding.
        emojiPage.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        )
        emojiPage.clipToPadding = true
        emojiPage.setPadding(dp2px(activity!!, 20f), 0, dp2px(context, 20f), 0)
        emojiPage.setBackgroundColor(resources.getColor(R.color.postDivider))
        if (index == 0) {//普通表情
            emojiPage.layoutManager = GridLayoutManager(context, 7)
        } else {//动态图gif
            emojiPage.layoutManager = GridLayoutManager(context, 4)
        }
        emojiPages.add(index, emojiPage)
    }
    /**
     * @param index - 0为普通表情 1-2静态gif图
     */
    private fun loadEmoticonPage(index: Int, emojiPage: RecyclerView) {
        val resPaths = ArrayList<String>()
        val assets = context.assets
        try {
            // Only the number of files in folder "emoticon<index>" is used; the asset paths are
            // generated rather than taken from the listing.
            val paths = assets.list("emoticon$index")
            if (paths != null && paths.isNotEmpty()) {
                val size = paths.size
                // Page 0 expects 0.png to (n-1).png, e.g. 3 files give 0.png, 1.png, 2.png; gif
                // pages expect 1.gif to n.gif.
                if (index == 0) {
                    for (i in 0 until size) {
                        resPaths.add("emoticon$index/$i.png")
                    }
                } else {
                    for (i in 1..size) {
                        resPaths.add("emoticon$index/$i.gif")
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val adapter = EmojiGridAdapter(context, resPaths)
        // Selections are forwarded to emojiChosenBack; nothing happens if it is unset.
        adapter.setOnEmojiClickListener { spannableString, emoticonPath ->
            emojiChosenBack?.invoke(spannableString, emoticonPath)
        }
        emojiPage.adapter = adapter
    }
    /** 选择图片 */
    internal fun openImageSelector() {
        // Creates the camera output and compression directories under AppConfig.ROOT_PATH if they
        // are absent, then opens an image-only multi-select gallery limited to leftImage. The
        // result comes back to the bound activity under PictureConfig.CHOOSE_REQUEST.
        if (!File(AppConfig.ROOT_PATH + "/CustomPic").exists()) {
            File(AppConfig.ROOT_PATH + "/CustomPic").mkdirs()
        }
        if (!File(AppConfig.ROOT_PATH + "/CompressPic").exists()) {
            File(AppConfig.ROOT_PATH + "/CompressPic").mkdirs()
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.get()) // 外部传入图片加载引擎，必传项
                .maxSelectNum(leftImage) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .imageSpanCount(4) // 每行显示个数
                .setOutputCameraPath(AppConfig.ROOT_PATH + "/CustomPic")
                .compressSavePath(AppConfig.ROOT_PATH + "/CompressPic")
                .isCompress(true)
                .scaleEnabled(true)
                .freeStyleCropEnabled(false) // 裁剪框是否可拖拽 true or false
                .rotateEnabled(false)
                .showCropGrid(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /** 更新@ */
    internal fun updateAtIcon(isEnabled: Boolean) {
        // Changes the enabled state and tint of the @ icon only, leaving the other icons alone.
        ivAddAt.setEnabled(isEnabled)
        val color = if (isEnabled) R.color.postIcActive else R.color.postIcUnable
        ivAddAt.setColorFilter(ContextCompat.getColor(context, color))
    }
    /** 隐藏表情图 */
    fun hideEmojiPanel() {
        includeEmoji.setVisible(false)
    }

    /** 输入框获得焦点时收起表情图；标题只用键盘（图标置灰），正文可用全部图标 */
    fun showOnlyKeyBoard(iconsEnabled: Boolean) {
        hideEmojiPanel()
        updateIconsEnabled(iconsEnabled)
    }

    /** 获取隐私 */
    fun getPrivacyCode(): Int {
        // Maps the label text: 公开 gives 1, 仅粉丝可见 gives 2, 仅好友可见 gives 3, and any other text gives
        // 4.
        return when(rtvPrivacy.text.toString()) {
            "公开" -> 1
            "仅粉丝可见" -> 2
            "仅好友可见" -> 3
            else -> 4
        }
    }

    /**
     * Applies the enabled state and the active or unable tint to the @, course, topic, emoji and
     * image icons; the privacy label is not touched.
     */
    fun updateIconsEnabled(enabled: Boolean) {
        ivAddAt.setEnabled(enabled)
        val atColor = if (enabled) R.color.postIcActive else R.color.postIcUnable
        ivAddAt.setColorFilter(ContextCompat.getColor(context, atColor))
        ivAddCourse.setEnabled(enabled)
        val addCourseColor = if (enabled) R.color.postIcActive else R.color.postIcUnable
        ivAddCourse.setColorFilter(ContextCompat.getColor(context, addCourseColor))
        ivAddTopics.setEnabled(enabled)
        val addTopicColor = if (enabled) R.color.postIcActive else R.color.postIcUnable
        ivAddTopics.setColorFilter(ContextCompat.getColor(context, addTopicColor))
        ivAddEmotion.setEnabled(enabled)
        val addEmotionColor = if (enabled) R.color.postIcActive else R.color.postIcUnable
        ivAddEmotion.setColorFilter(ContextCompat.getColor(context, addEmotionColor))
        ivAddCourse.setEnabled(enabled)
        val addCourseColor1 = if (enabled) R.color.postIcActive else R.color.postIcUnable
        ivAddCourse.setColorFilter(ContextCompat.getColor(context, addCourseColor1))
        ivAddImage.setEnabled(enabled)
        val addImageColor = if (enabled) R.color.postIcActive else R.color.postIcUnable
        ivAddImage.setColorFilter(ContextCompat.getColor(context, addImageColor))
    }

    /**
     * Hiding keeps whatever listener is already set; showing sets the title and swaps in a
     * listener bound to this component.
     */
    fun showLinkedCourse(show: Boolean, courseTitle: String? = null) {
        tvLinkedCourse.setVisible(show)
        if (show) {
            tvLinkedCourse.text = courseTitle
            tvLinkedCourse.setOnClickListener(LinkedCourseClickListener(this))
        }
    }
}
