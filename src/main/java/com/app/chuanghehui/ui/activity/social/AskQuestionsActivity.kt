/*
 * Runs a screen for composing a question, with a title field, a body field that takes emoji and
 * @-mentions, an image grid and a bottom panel, all backed by PostViewModel. onCreate sets up
 * views, then listeners, then restores a cached draft, and only after that attaches the LiveData
 * observers and the success and error callbacks. Results from the picture picker and from screens
 * returning a course (request 769) or contacts (request 768) are either pushed into the view
 * model's sources or inserted into the body text. Mentions are tracked in the view model's friends
 * list, and the cursor listener uses their indices to keep a tapped cursor out of a mention.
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
import com.app.chuanghehui.commom.utils.initGrid
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.TaskInfo
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.model.ContactSortBean
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.model.SuccessShareData
import com.app.chuanghehui.ui.activity.social.ViewModel.PostViewModel
import com.app.chuanghehui.ui.activity.social.adapter.ImageSelectAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_questions.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.viewModel

class AskQuestionsActivity : BaseActivity() {
    val viewModel: PostViewModel by viewModel()
    lateinit var adapter: ImageSelectAdapter
    private fun initViews() {
        // The callback gets the removed image path. It drops the path from both the adapter list
        // and the view model's image list so the two stay in step.
        adapter = ImageSelectAdapter(this) {
            adapter.data?.remove(it)
            viewModel.images.value?.getOrNull()?.remove(it)
            adapter.notifyDataSetChanged()
            pbQuestion.atEnabled = true
            // Remaining slots are 9 minus the current count, so with 4 images shown leftImage
            // becomes 5.
            pbQuestion.leftImage = 9 - adapter.imgCount()
            // The post button follows only whether the title has non-blank text.
            updatePostButton(etQuesTitle.text.isNullOrBlank().not())
        }
        rvImagesQuestion.initGrid(this, 3, adapter)
        this.pbQuestion.bindActivity(this)
        this.pbQuestion.updateIconsEnabled(false)
        this.pbQuestion.emojiChosenBack = { ssb, text ->
            if (etPostQues.text?.length ?: 0 > 1984) {
                this@AskQuestionsActivity.toastCenter("最多可以输入2000个长度哦～")
            } else {
                var index = etPostQues.selectionStart
                // A negative selectionStart means the field has no cursor, so the emoji is
                // appended at the end. The cursor is then placed after the inserted text.
                if (index < 0) {
                    index = etPostQues.text?.length ?: 0
                }
                etPostQues.text?.insert(index, ssb)
                etPostQues.setSelection(index + text.length)
            }
        }
        // The panel reads the currently linked course through this lambda each time it needs it.
        pbQuestion.putInCourse = { viewModel.linkedCourse.value?.getOrNull() }
    }

    private fun initListener() {
        nsvQuestion.setOnScrollChangeListener(AskQuestionsScrollListener(this))
        etPostQues.onFocusChangeListener = AskQuestionsFocusListener(this)
        etQuesTitle.onFocusChangeListener = AskQuestionsFocusLostListener(this)
        // This runs on every selection change, but only a change caused by a touch is examined,
        // and only while the uploading flag is clear.
        etPostQues.addCursorListener { s, e ->
            if (etPostQues.didTouch && !viewModel.isUploading()) {
                val friends = viewModel.friends.value?.getOrNull()
                if (friends?.isNotEmpty() == true && etPostQues.text?.toString()?.isNotBlank() == true) {
                    if (s > 0 && e > 0) {
                        // A touch inside a mention moves the cursor to the mention's end
                        for (item in friends) {
                            Logger.d("forEach====")
                            // The match needs the cursor strictly inside a span. For example,
                            // startIndex 3 and endIndex 8 match s from 4 to 7.
                            if (item.startIndex != null && item.endIndex != null && s <= item.endIndex!! - 1 && s >= item.startIndex!! + 1) {
                                // The cursor moves only when endIndex is a valid position in the
                                // current text.
                                if (etPostQues.text?.length ?: 0 > item.endIndex!! - 1) {
                                    // While this flag is set, any cursor event fails the outer
                                    // check and skips the mention search.
                                    viewModel.setUploading(true)
                                    etPostQues.setSelection(item.endIndex!!)
                                }
                                break
                            }
                        }
                    }
                }

            }
            // Both flags are reset after every event, whether or not the cursor moved.
            etPostQues.didTouch = false
            viewModel.setUploading(false)
        }
        etPostQues.myKeyListener = AskQuestionsKeyListener(this)
        etQuesTitle.addTextChangedListener(AskQuestionsTextWatcher(this))
        etPostQues.addTextChangedListener(AskQuestionsCountWatcher(this))
        tvCancelAsk.setOnClickListener(AskQuestionsExitListener(this))
        tvPostQues.setOnClickListener(AskQuestionsSubmitListener(this))
    }

    private fun bindLiveData() {
        // The loading dialog closes and a TaskInfo event is posted on every success. The share
        // screen opens only for a non-null result whose status is 1. Any other non-null result
        // shows a toast, a null result shows nothing, and the activity finishes in every case.
        viewModel.setSuccessCallback {
            DialogHelper.dismissLoadingDialog()
            EventBus.getDefault().post(TaskInfo())
            var flag = it != null
            it?.apply {
                if (status == null || status != 1) {
                    this@AskQuestionsActivity.toastCenter("发布成功")
                    flag = false
                }
            }
            if (flag) {
                // The first argument is 2. Only the share URL, ugc_id, current title text and
                // share_total are filled, and the other slots stay null.
                val bean = SuccessShareData(
                    2, null, it?.share_url,
                    null, null, it?.ugc_id, null, etQuesTitle.text.toString(), null, null, null, null, null, it?.share_total
                )
                AnkoInternals.internalStartActivity(this, PublishSuccessActivity::class.java, arrayOf("shareData" to bean))
            }
            finish()
        }
        viewModel.setErrorCallback {
            DialogHelper.dismissLoadingDialog()
            // Re-enabling the button after an error lets the post be sent again.
            updatePostButton(true)
        }
        viewModel.linkedCourse.observe(this, UploadResultObserver(this))
        viewModel.limit.observe(this, LiveDataObserverB(this))
        viewModel.images.observe(this, AskQuestionsListObserver(this))
        viewModel.text.observe(this, AskQuestionsMessageObserver(this))
        viewModel.title.observe(this, AskQuestionsTitleObserver(this))
        KeyboardUtils.showKeyboard(etQuesTitle, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.isNotEmpty()) {
                        val list = arrayListOf<String>()
                        // Paths already in the adapter are moved into the new list ahead of the
                        // new picks, and the adapter list is cleared. The combined list is then
                        // published through imagesSource.
                        adapter.data?.let {
                            if (it.isNotEmpty()) {
                                list.addAll(it)
                                it.clear()
                            }
                        }
                        selectList.asSequence().forEach {
                            list.add(it.compressPath)
                        }
                        this.viewModel.imagesSource.setValue(Result.success(list))
                    }
                }
                769 -> {
                    // With no intent, this publishes Result.success(null).
                    this.viewModel.courseSource.setValue(Result.success(data?.getParcelableExtra<LinkedCourse>("course")))
                }
                768 -> {
                    val sortBeans = data?.getParcelableArrayListExtra<ContactSortBean>("contacts")
                    if (sortBeans?.isNotEmpty() == true) {
                        val sb = StringBuilder()
                        // Mentions go in at the cursor, or at the end of the text when there is no
                        // cursor.
                        var index = etPostQues.selectionStart
                        if (index < 0) {
                            index = etPostQues.text?.length ?: 0
                        }
                        sortBeans.forEach {
                            // Each nickname is padded with a space on both sides, for example "
                            // @Ann ".
                            val nickName = " @${it.nickname} "
                            sb.append(nickName)
                            // A contact is added to friends only when no entry has the same
                            // targetId, while its text is inserted regardless. If friends has no
                            // value, nothing is recorded.
                            viewModel.friends.value?.getOrNull()?.let { cons ->
                                if (cons.isNotEmpty()) {
                                    val temp = cons.firstOrNull { cons ->
                                        cons.targetId == it.id
                                    }
                                    if (temp == null) {
                                        cons.add(ContentItem(nickName, it.id))
                                    }
                                } else {
                                    cons.add(ContentItem(nickName, it.id))
                                }
                            }
                        }
                        // All chosen names are inserted in one call at the same index.
                        etPostQues.text?.insert(index, sb)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questions)
        initViews()
        initListener()
        viewModel.restoreCache("question", "question_cache")
        bindLiveData()
    }

    /**
     * Both the enabled state and the text colour follow the flag.
     */
    fun updatePostButton(yes: Boolean) {
        with(tvPostQues) {
            isEnabled = yes
            setTextColor(ContextCompat.getColor(this@AskQuestionsActivity, if (yes) R.color.color_13AFFF else R.color.color_33000000))
        }
    }
}
