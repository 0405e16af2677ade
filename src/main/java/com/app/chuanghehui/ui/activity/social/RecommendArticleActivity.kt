/*
 * Screen for recommending an article, built from the link field etLink, the text field etPostRec
 * and the bottom bar pbRecommend. onCreate wires the listeners, restores a cached draft and then
 * attaches the view-model observers. Results from picker screens are merged in: chosen contacts
 * become @-mentions in the text and in the friends list, and the chosen course and topics go into
 * the view model. A touch-driven caret move that lands inside a mention is pushed to the mention's
 * end. On a successful post the screen shows a toast or opens the share page, then finishes.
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
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.TaskInfo
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.model.TopicItem
import com.app.chuanghehui.model.ContactSortBean
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.model.SuccessShareData
import com.app.chuanghehui.ui.activity.social.ViewModel.PostViewModel
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_recommend_article.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 推荐文章页
 */
class RecommendArticleActivity : BaseActivity() {

    /**
     * Koin supplies this view model, and it is internal so that other classes in this module can
     * reach it.
     */
    internal val viewModel: PostViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend_article)
        initViews()
        // This restores the draft saved under the two given keys before bindLiveData attaches its
        // observers.
        viewModel.restoreCache("rec_article", "rec_article_cache")
        bindLiveData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are handled: 768 inserts mentions, 769 stores a course and 770 stores
        // topics.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                768 -> {
                    val contactsResult = data?.getParcelableArrayListExtra<ContactSortBean>("contacts")
                    if (!contactsResult.isNullOrEmpty()) {
                        val sb = StringBuilder()
                        // Mentions go in at the caret. When selectionStart is negative, the end of
                        // the text is used instead.
                        var position = etPostRec.selectionStart
                        val max = etPostRec.text?.length ?: 0
                        if (position < 0) position = max
                        // For example, picking contacts A and B inserts " @A  @B " in one go,
                        // since each mention carries a space on both sides.
                        contactsResult.forEach { contact ->
                            val atContent = " @" + contact.nickname + " "
                            sb.append(atContent)
                            // The mention is recorded in place in the friends list, and a contact
                            // whose id is already there is skipped. If the result holds null,
                            // nothing is recorded, but the text is still inserted.
                            val current = (viewModel.friends.value as Result<ArrayList<ContentItem>?>).getOrNull()
                            if (current != null) {
                                if (current.isNotEmpty()) {
                                    if (current.none { it.targetId == contact.id }) {
                                        current.add(ContentItem(atContent, contact.id))
                                    }
                                } else {
                                    current.add(ContentItem(atContent, contact.id))
                                }
                            }
                        }
                        etPostRec.text?.insert(position, sb)
                    }
                }
                769 -> {
                    // The chosen course, which may be null, is stored as a success in
                    // courseSource.
                    viewModel.courseSource.value = Result.success(data?.getParcelableExtra<LinkedCourse>("course"))
                }
                770 -> {
                    // A missing topics extra becomes an empty list rather than null.
                    viewModel.topicsSource.value = Result.success(data?.getParcelableArrayListExtra<TopicItem>("topics") ?: arrayListOf())
                }
            }
        }
    }

    private fun initViews() {
        pbRecommend.bindActivity(this)
        // This runs as the bottom bar's setPrivateBack callback. If any mention is already
        // recorded, it shows the in_privacy_canot_at toast.
        pbRecommend.setPrivateBack = {
            (viewModel.friends.value as Result<ArrayList<ContentItem>?>).getOrNull()?.let {
                if (it.isNotEmpty()) {
                    toastCenter(getStringFromId(this@RecommendArticleActivity, R
                        .string.in_privacy_canot_at), false)
                }
            }
        }
        pbRecommend.updateIconsEnabled(false) /*关闭功能*/
        pbRecommend.emojiChosenBack = { spannable, str ->  /*表情点击回传*/
            if ((etPostRec.text?.length ?: 0) > 484) {
                toastCenter("最多可以输入500个长度哦～")
            } else {
                var position = etPostRec.selectionStart
                val max = etPostRec.text?.length ?: 0
                if (position < 0) position = max
                etPostRec.text?.insert(position, spannable)
                etPostRec.setSelection(position + str.length)
            }
        }
        etLink.onFocusChangeListener = RecommendFocusHideListener(this)
        etPostRec.onFocusChangeListener = RecommendFocusShowListener(this)
        etLink.addTextChangedListener(RecommendClearIconWatcher(this))
        etPostRec.addTextChangedListener(RecommendLengthWatcher(this))
        nsvRecArticle.setOnScrollChangeListener(RecommendScrollListener(this))
        // Only touch-driven caret moves are adjusted. A caret strictly inside a recorded mention
        // jumps to that mention's endIndex. For example, with startIndex 3, endIndex 9 and a tap
        // at 5, the check 4 <= 5 <= 8 holds and the caret moves to 9.
        etPostRec.addCursorListener { selStart, selEnd ->
            Logger.d("光标变化=====手动===${etPostRec.didTouch}")
            if (etPostRec.didTouch && !viewModel.isUploading()) {
                if (!(viewModel.friends.value as Result<ArrayList<ContentItem>?>).getOrNull().isNullOrEmpty()) {
                    val content = etPostRec.text?.toString() ?: ""
                    if (content.isNotBlank()) {
                        if (selStart > 0 && selEnd > 0) {
                            for (item in (viewModel.friends.value as Result<ArrayList<ContentItem>?>).getOrNull().orEmpty()) {
                                Logger.d("forEach====")
                                val flagStart = item.startIndex
                                val flagEnd = item.endIndex
                                if (flagStart != null && flagEnd != null) {
                                    if (flagStart + 1 <= selStart && flagEnd - 1 >= selStart) {
                                        // The caret moves only when the text is long enough to
                                        // hold flagEnd. The loop stops at the first matching
                                        // mention either way.
                                        if (content.length > flagEnd - 1) {
                                            // The flag checked by isUploading() above is raised
                                            // before the caret moves, so a cursor callback raised
                                            // by that move skips the adjustment.
                                            viewModel.setUploading(true)
                                            etPostRec.setSelection(flagEnd)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Both flags are cleared after every callback, so only the next touch-driven move gets
            // adjusted.
            etPostRec.didTouch = false
            viewModel.setUploading(false)
        }
        etPostRec.myKeyListener = RecommendKeyListener(this)
        ivClear.setOnClickListener(RecommendLinkClearListener(this))
        tvCancelRec.setOnClickListener(RecommendBackClickListener(this))
        tvPostRec.setOnClickListener(RecommendSubmitListener(this))
    }

    private fun bindLiveData() {
        // On failure the loading dialog closes and the submit button is enabled again so the user
        // can retry.
        viewModel.setErrorCallback {
            DialogHelper.dismissLoadingDialog()
            setSubmitEnabled(true)
        }

        viewModel.setSuccessCallback { success ->
            DialogHelper.dismissLoadingDialog()
            EventBus.getDefault().post(TaskInfo())
            // Privacy code 4, or a status other than 1, only shows a toast. Status 1 opens the
            // share page with type 5 and the returned share fields. A null result does neither,
            // and finish() runs in every case.
            if (pbRecommend.getPrivacyCode() == 4) {
                toastCenter("发布成功")
            } else {
                val data = success
                if (data != null) {
                    if (data.status != 1) {
                        toastCenter("发布成功")
                    } else {
                        val successShareData = SuccessShareData(
                            5,
                            data.share_cover,
                            data.share_url,
                            content = data.share_desc,
                            ugc_id = data.ugc_id,
                            title = data.share_title
                        )
                        startActivity<PublishSuccessActivity>("shareData" to successShareData)
                    }
                }
            }
            finish()
        }

        // Each observer gets this activity and follows its lifecycle.
        viewModel.title.observe(this, LinkObserver(this))
        /**
         * 设置内容
         */
        viewModel.text.observe(this, PostRecObserver(this))

        /*可见设置*/
        viewModel.limit.observe(this, RecommendPrivacyObserver(this))

        /**
         * 绑定课程
         */
        viewModel.linkedCourse.observe(this, RecommendCourseObserver(this))
        /**
         * 绑定话题
         */
        viewModel.topics.observe(this, RecommendTopicsObserver(this))

        /**
         * 自动弹出键盘一次
         */
        KeyboardUtils.showKeyboard(etLink, this)
    }

    /**
     * The disabled state also greys the button text with gray_cc, and the enabled state uses
     * white.
     */
    fun setSubmitEnabled(enable: Boolean) {
        tvPostRec.isEnabled = enable
        tvPostRec.setTextColor(
            ContextCompat.getColor(
                this@RecommendArticleActivity, if (enable) {
                    R.color.white
                } else {
                    R.color.gray_cc
                }
            )
        )
    }
}
