/*
 * Runs a screen for composing an opinion post from text, images, a linked course, topics,
 * @mentions and a privacy setting, then sends it through PostViewModel. onCreate builds the image
 * grid and bottom-panel callbacks first, then the editor and button listeners, then calls
 * restoreCache, and only then attaches the LiveData observers and callbacks. Picker screens return
 * through onActivityResult, which pushes values into the view model's source LiveData or edits
 * etPost and the friends list directly. The send button's state comes from the typed text and the
 * adapter's image list, and both the success and error callbacks close the loading dialog.
 */
package com.app.chuanghehui.ui.activity.social

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.KeyboardUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initGrid
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.TaskInfo
import com.app.chuanghehui.model.ContactSortBean
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.SuccessShareData
import com.app.chuanghehui.model.TopicItem
import com.app.chuanghehui.model.UploadSuccessResponse
import com.app.chuanghehui.ui.activity.social.ViewModel.PostViewModel
import com.app.chuanghehui.ui.activity.social.adapter.ImageSelectAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_post_opinions.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class PostOpinionsActivity : BaseActivity() {
    /**
     * Created in initImages before any listener is attached; its image list decides whether
     * sending is allowed.
     */
    lateinit var adapter: ImageSelectAdapter
    /**
     * The lazy delegate uses no locking, so the view model must only be read from the main thread.
     */
    val viewModel: PostViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        PostOpinionsActivitySpecialInlinedViewModelClosure2(
            this, null, null, PostOpinionsActivitySpecialInlinedViewModelClosure(this), null
        )
    )

    /**
     * Sets clickability and colour together so the button never looks active while disabled; the
     * text watcher, image removal and the error callback all call it.
     */
    fun setSendEnabled(enabled: Boolean) {
        tvPostOpinion.isEnabled = enabled
        tvPostOpinion.setTextColor(ContextCompat.getColor(this, if (enabled) R.color.greenff else R.color.greenCC))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_opinions)
        // Runs first so the lateinit adapter exists before any listener or observer lambda can
        // read it.
        initImages()
        initListener()
        viewModel.restoreCache("opinion", "opinion_cache")
        bindLiveData()

    }

    private fun initListener() {
        nsvOpinion.setOnScrollChangeListener(PostOpinionsScrollListener(this))
        // A touched cursor that lands inside an @mention is moved to the mention's end
        etPost.addCursorListener { start, end ->
            if (etPost.didTouch && !viewModel.isUploading()) {
                (viewModel.friends.value as Result<ArrayList<ContentItem>?>).getOrNull()?.let { friends ->
                    if (friends.isNullOrEmpty()) {
                        return@let
                    }
                    Logger.d("长度===${friends.size}")
                    val content = etPost.text?.toString() ?: ""
                    if (content.isNotBlank()) {
                        // A cursor at position 0 is never inside a mention, so no search is made.
                        if (start > 0 && end > 0) {
                            for (item in friends) {
                                Logger.d("forEach====")
                                val s = item.startIndex
                                val e = item.endIndex
                                if (s != null && e != null) {
                                    // A cursor counts as inside a mention when it lies strictly
                                    // between its bounds: with startIndex 10 and endIndex 16,
                                    // positions 11 to 15 jump to 16, while 10 and 16 stay put.
                                    if (s + 1 <= start && e - 1 >= start) {
                                        // setSelection(e) runs only when e is within the text
                                        // length, and the loop stops at the first matching mention
                                        // either way.
                                        if (content.length > e - 1) {
                                            // The flag is set before moving the cursor, so if that
                                            // move calls this listener again, the isUploading
                                            // check skips the search.
                                            viewModel.setUploading(true)
                                            etPost.setSelection(e)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Clearing didTouch limits the adjustment to cursor moves that follow a touch.
            etPost.didTouch = false
            viewModel.setUploading(false)
        }
        etPost.myKeyListener = PostOpinionsKeyListener(this)
        val textWatcher = PostOpinionsTextWatcher(this, etPost, tvPostOpinion)
        // The watcher reports whether the text allows sending; at least one image also enables the
        // button.
        textWatcher.buttonHigh = { budge ->
            setSendEnabled((!adapter.getData().isNullOrEmpty()) || budge)
        }
        etPost.addTextChangedListener(textWatcher)
        // Cancel and submit are handled by separate listener classes that hold this activity.
        tvCancelPostOpinion.setOnClickListener(PostOpinionsBackListener(this))
        tvPostOpinion.setOnClickListener(PostOpinionsSubmitListener(this))
    }

    private fun bindLiveData() {
        viewModel.setSuccessCallback { response: UploadSuccessResponse? ->
            DialogHelper.dismissLoadingDialog()
            EventBus.getDefault().post(TaskInfo())
            // Privacy code 4 only shows a toast and never opens the share screen.
            if (pbOpinion.getPrivacyCode() == 4) {
                toastCenter("发布成功")
            } else if (response != null) {
                // Status 1 opens PublishSuccessActivity; any other status only toasts, and a null
                // response outside privacy code 4 shows nothing.
                if (response.status == 1) {
                    val topicList = arrayListOf<NewsBean.Dynamic_data.Tag>()
                    pbOpinion.bindTopics?.forEach {
                        topicList.add(NewsBean.Dynamic_data.Tag(title = it.tag_name ?: ""))
                    }
                    // Share text is what the user typed, falling back to the server's
                    // share_content when the editor is blank.
                    val shareContent = if (etPost.text.isNullOrBlank()) {
                        response.share_content
                    } else {
                        etPost.text.toString()
                    }
                    val successData = SuccessShareData(
                        1,
                        shareUrl = response.share_url, ugc_id = response.ugc_id,
                        content = shareContent, tags = topicList
                    )
                    //分享的内容包含课程
                    if (viewModel.linkedCourse.value != null) {
                        val course = (viewModel.linkedCourse.value as Result<LinkedCourse?>).getOrNull()
                        // Course details are added only when the Result holds a non-null course.
                        if (course != null) {
                            successData.lessonTitle = course.title
                            successData.author = course.lecturer_name
                            successData.desc = course.introduce
                            successData.lessonImage = course.cover_url
                        }
                    }
                    startActivity<PublishSuccessActivity>(
                        "shareData" to successData
                    )
                } else {
                    toastCenter("发布成功")
                }
            }
            // Every success path closes the screen, including the null-response case.
            finish()
        }
        viewModel.setErrorCallback {
            DialogHelper.dismissLoadingDialog()
            // Sending is enabled again so the user can retry after the failure toast.
            setSendEnabled(true)
            toastCenter("发布失败，请重试～")
        }
        viewModel.linkedCourse.observe(this, LinkedCourseObserver(this))

        viewModel.topics.observe(this, TopicsObserver(this))


        viewModel.limit.observe(this, PrivacyTypeObserver(this))

        viewModel.images.observe(this, PostOpinionsListObserver(this))

        viewModel.text.observe(this, PostOpinionsTextObserver(this))
        // The keyboard is shown only after all observers are attached.
        KeyboardUtils.showKeyboard(etPost, this)
    }

    private fun initImages() {
        // On removal, the path is dropped from both the adapter list and the images LiveData list,
        // the @ button is enabled again, and the free slots are recomputed, e.g. with 3 images
        // left, leftImage becomes 6.
        adapter = ImageSelectAdapter(this) {
            adapter.getData()?.remove(it)
            (viewModel.images.value as Result<ArrayList<String>>).getOrNull()?.remove(it)
            adapter.notifyDataSetChanged()
            pbOpinion.setAtEnabled(true)
            pbOpinion.leftImage = 9 - adapter.imgCount()
            val enabled = etPost.text?.isNotBlank() == true || !adapter.getData().isNullOrEmpty()
            setSendEnabled(enabled)
        }
        // Images are laid out in a three-column grid.
        rvImages.initGrid(this, 3, adapter)
        // Choosing a private setting warns the user when mentions are already in the text.
        pbOpinion.setPrivateBack = {
            if ((viewModel.friends.value as Result<ArrayList<ContentItem>?>).getOrNull()?.isNotEmpty() == true) {
                toastCenter(getStringFromId(this, R.string.in_privacy_canot_at), false)
            }
        }
        pbOpinion.bindActivity(this)
        pbOpinion.emojiChosenBack = { emoji, content ->
            if ((etPost.text?.length ?: 0) > 484) {
                toastCenter("最多可以输入500个长度哦～")
            } else {
                // With no selection (-1), the emoji goes at the end; with index 5 and content
                // length 2, the cursor ends at 7.
                var index = etPost.selectionStart
                if (index < 0) {
                    index = etPost.text?.length ?: 0
                }
                etPost.text?.insert(index, emoji)
                etPost.setSelection(index + content.length)
            }
        }
        // Gives the panel the currently linked course, or null when none has been set.
        pbOpinion.putInCourse = {
            if (viewModel.linkedCourse.value != null) {
                (viewModel.linkedCourse.value as Result<LinkedCourse?>).getOrNull()
            } else {
                null
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers fall through here, leaving every value unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.isNotEmpty()) {
                        val imgs = arrayListOf<String>()
                        // Existing paths are copied and the adapter's list is cleared, so the new
                        // list replaces it: 2 existing plus 3 picked gives a list of 5.
                        val temp = adapter.getData()
                        if (!temp.isNullOrEmpty()) {
                            imgs.addAll(temp)
                            temp.clear()
                        }
                        selectList.forEach {
                            // The compressed file path is stored, not the original.
                            imgs.add(it.compressPath)
                        }
                        Logger.d("imgs=====${imgs}")
                        viewModel.imagesSource.setValue(Result.success(imgs))
                    }
                }
                769 -> {
                    // A missing "course" extra is stored as a successful null.
                    viewModel.courseSource.setValue(Result.success(data?.getParcelableExtra<LinkedCourse>("course")))
                }
                770 -> {
                    // A missing topics extra becomes an empty list rather than null.
                    viewModel.topicsSource.setValue(Result.success(data?.getParcelableArrayListExtra<TopicItem>("topics") ?: arrayListOf()))
                }
                768 -> {
                    val contacts = data?.getParcelableArrayListExtra<ContactSortBean>("contacts")
                    if (!contacts.isNullOrEmpty()) {
                        val contentBuilder = StringBuilder()
                        // Mentions go in at the cursor, or at the end when there is no selection.
                        var index = etPost.selectionStart
                        if (index < 0) {
                            index = etPost.text?.length ?: 0
                        }
                        contacts.forEach {
                            // Each nickname is padded with spaces, so contacts A and B insert " @A
                            // @B " in a single insert.
                            val nickName = " @${it.nickname} "
                            contentBuilder.append(nickName)
                            (viewModel.friends.value as Result<ArrayList<ContentItem>?>).getOrNull()?.let { friends ->
                                if (friends.isNotEmpty()) {
                                    // A contact whose id is already a targetId is not added again,
                                    // although its text is still inserted.
                                    val item = friends.firstOrNull { data -> data.targetId == it.id }
                                    if (item == null) {
                                        friends.add(ContentItem(nickName, it.id))
                                    }
                                } else {
                                    friends.add(ContentItem(nickName, it.id))
                                }

                            }

                        }
                        etPost.text?.insert(index, contentBuilder)
                    }

                }
            }
        }

    }
}
