/*
 * Hosts the screen for writing an answer to the question passed in the launching intent: text with
 * emoji and @-mentions, a grid of picked images, and a post button. onCreate runs initData, then
 * initListener, then bindLiveData. The adapter that initData assigns must exist before any text
 * change, because the text-watcher callback set in initListener reads it. Contacts picked in
 * onActivityResult are added to the view model's friends list, and the cursor listener reads those
 * entries' startIndex/endIndex. Picked image paths go to viewModel.imagesSource, and
 * applyPostEnabled recomputes the post button from the text and the images.
 */
package com.app.chuanghehui.ui.activity.social

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.initGrid
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.MessageInfo
import com.app.chuanghehui.event.TaskInfo
import com.app.chuanghehui.model.ContactSortBean
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.model.QuestionBase
import com.app.chuanghehui.ui.activity.social.ViewModel.PostViewModel
import com.app.chuanghehui.ui.activity.social.adapter.ImageSelectAdapter
import com.app.chuanghehui.ui.view.CursorWatchEditText
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_post_ask_answer.*
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class PostAnswerActivity :BaseActivity(){
    val viewModel by viewModel<PostViewModel>()

    /**
     * Assigned in initData. The text-watcher callback and the image-removal callback both read it,
     * so it must be set before either can fire.
     */
    lateinit var adapter: ImageSelectAdapter

    /**
     * Read from the intent extra "question". If the extra is absent it stays null and the title
     * view gets null text.
     */
    var question: QuestionBase?=null

    private fun initListener() {
        nsvAnswer.setOnScrollChangeListener(PostAnswerScrollListener(this))
        // Corrects the caret only after a touch and while the view model's uploading flag is down.
        // If the caret lands strictly inside a mention, it moves to the mention's end. For
        // example, a mention with startIndex 5 and endIndex 12 tapped at index 8 sends the caret
        // to 12; a tap at 5 or 12 is left alone.
        etPostAnswer.addCursorListener { startIndex, selectionEnd ->
            if (etPostAnswer.didTouch&&viewModel.isUploading().not()){//触摸后才进行自动矫正。
                val friendList = (viewModel.friends.value as Result<ArrayList<ContentItem>?>).getOrNull()
                if (!friendList.isNullOrEmpty()){
                    val content = etPostAnswer.text?.toString() ?:""
                    if (content.isBlank().not()&&startIndex>0&&selectionEnd>0){
                        for (friend in friendList) {
                            Logger.d("forEach====")
                            val realStartIndex = friend.startIndex
                            val realEndIndex =  friend.endIndex
                            if (realStartIndex!=null&&realEndIndex!=null){
                                if (((realStartIndex+1)<=startIndex&&(realEndIndex-1)>=startIndex)){
                                    // Moves the caret only when endIndex is no greater than the
                                    // text length, so setSelection stays within the text.
                                    if (content.length>(realEndIndex-1)){
                                        // The flag goes up before moving the selection. If that
                                        // move calls this listener again, the check at the top
                                        // skips the correction.
                                        viewModel.setUploading(true)
                                        etPostAnswer.setSelection(realEndIndex)
                                    }
                                    // Stops at the first mention that contains the caret, so at
                                    // most one correction happens per call.
                                    break

                                }
                            }
                        }
                    }
                }
            }
            // Both are reset after every call, so a later caret change without a new touch is
            // never corrected.
            etPostAnswer.didTouch = false
            viewModel.setUploading(false)
        }
        etPostAnswer.myKeyListener = PostAnswerKeyListener(this)

        val textWatcher = PostAnswerTextWatcher(this,etPostAnswer,tvPostAnswer)
        // Post stays enabled while images exist, whatever the watcher reports about the text.
        textWatcher.buttonHigh = { willHigh->
            applyPostEnabled(adapter.getData().isNullOrEmpty().not() || willHigh)
        }
        etPostAnswer.addTextChangedListener(textWatcher)

        tvCancelAnswer.setOnClickListener(PostAnswerCancelClick(this))
        tvPostAnswer.setOnClickListener(PostAnswerSubmitClick(this))
    }

    private fun bindLiveData(){
        // The MessageInfo and TaskInfo events are posted before the null check, so subscribers
        // hear about the post even when the result is null. A null result just closes the screen,
        // with no tracking and no toast.
        viewModel.setSuccessCallback callback@ {
            DialogHelper.dismissLoadingDialog()
            val msgInfo = MessageInfo()
            EventBus.getDefault().post(msgInfo)
            EventBus.getDefault().post(TaskInfo())
            if (it==null){
                finish()
                return@callback
            }
            EventTracker.trackEventDetailed(
                "click", "topicParticipationClick", "参与发布的点击", null, null, null,
                "${it.ugc_id}", "成功"
            )
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicParticipationClick", mapOf("event_result" to "成功", "event_id" to "${it.ugc_id}"))
            toastCenter("发布成功")
            finish()
        }
        // Tracks the failure with id "0" and re-enables the post button so the user can retry.
        viewModel.setErrorCallback {
            EventTracker.trackEventDetailed(
                "click", "topicParticipationClick", "参与发布的点击", null, null, null,
                0.toString(), "失败"
            )
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicParticipationClick", mapOf(
                    "event_result" to "失败", "event_id" to 0.toString()
                ))
            DialogHelper.dismissLoadingDialog()
            applyPostEnabled(true)
            toastCenter("发布失败，请重试～")

        }

        viewModel.images.observe(this, PostAnswerDataObserver(this))
    }

    private fun initData(){
        question  = intent.getParcelableExtra("question")

        val currentQuestion = question
        tvQuestionTitle.text = currentQuestion?.content

        // The removal callback drops the path from the adapter's list and from the images result,
        // then re-enables the picker. Free slots are 9 minus the remaining count; for example, 4
        // images left gives 5 slots.
        adapter = ImageSelectAdapter(this){
            adapter.getData()?.remove(it)
            (viewModel.images.value as Result<ArrayList<String>>).getOrNull()?.remove(it)
            adapter.notifyDataSetChanged()
            pbAnswer.atEnabled = true
            pbAnswer.leftImage = 9- adapter.imgCount()
            // Post stays enabled if either non-blank text or at least one image remains.
            applyPostEnabled(etPostAnswer.text.isNullOrBlank().not() || adapter.getData().isNullOrEmpty().not())
        }



        rvImagesAnswer.initGrid(this,3,adapter)
        pbAnswer.bindActivity(this)
        pbAnswer.emojiChosenBack = setEmojiChosenBack@{ whichEmoji, indexInEmojiList ->
            val editText = etPostAnswer
            // Insertion is refused once the text is longer than 484 characters; the toast cites a
            // 500 limit.
            if ((editText.text?.length ?: 0)>484){
                toastCenter("最多可以输入500个长度哦～")
                return@setEmojiChosenBack
            }
            // selectionStart is negative when there is no selection, so the emoji is appended at
            // the end instead.
            var insertIndex = etPostAnswer.selectionStart
            if (insertIndex<0){
                insertIndex = etPostAnswer.text?.length?:0
            }
            etPostAnswer.text?.insert(insertIndex,whichEmoji)
            // The caret advances by the length of the second callback argument, not the inserted
            // string.
            etPostAnswer.setSelection(insertIndex+indexInEmojiList.length)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode!= RESULT_OK){
            return
        }
        when(requestCode){
            PictureConfig.CHOOSE_REQUEST->{
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()){
                    // The old adapter list is copied and then cleared in place, and the picked
                    // compressed paths are appended. The combined list is published as one result.
                    // For example, 2 kept images plus 3 picked gives a list of 5.
                    val mutableList = ArrayList<String>()
                    val lastData = adapter.getData()
                    if (!lastData.isNullOrEmpty()){
                        mutableList.addAll(lastData)
                        lastData.clear()
                    }
                    selectList.forEach {
                        mutableList.add(it.compressPath)
                    }
                    viewModel.imagesSource.value = Result.success(mutableList)
                }
            }
            // contacts picked for @ mentions
            768->{
                val list = data?.getParcelableArrayListExtra<ContactSortBean>("contacts")
                if (list.isNullOrEmpty().not()){
                    val friendStr = StringBuilder()
                    var insertIndex = etPostAnswer.selectionStart
                    if (insertIndex<0){
                        insertIndex = etPostAnswer.text?.length?:0
                    }
                    list?.forEach {
                        val newStr = " @${it.nickname} "
                        friendStr.append(newStr)
                        (viewModel.friends.value as Result<ArrayList<ContentItem>?>).getOrNull()?.let {friends->

                            if (friends.isNotEmpty()){
                                // A contact is registered only if no entry with the same targetId
                                // exists, so repeat picks are not added twice. If the friends
                                // result holds no list, nothing is registered, but the text is
                                // still inserted.
                                val friendItem = friends.firstOrNull { content->
                                    content.targetId == it.id
                                }
                                if (friendItem==null){
                                    friends.add(ContentItem(newStr,it.id))
                                }

                            }else{
                                friends.add(ContentItem(newStr,it.id))

                            }
                        }

                    }
                    Logger.d("friendStr===${friendStr}")
                    // Inserts all mentions in one block at the caret, or at the end when there is
                    // no selection.
                    etPostAnswer.text?.insert(insertIndex,friendStr)
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_ask_answer)
       initData()
        initListener()
        bindLiveData()
    }

    /**
     * Sets the button's enabled state and its text colour together, so the two always match.
     */
    fun applyPostEnabled(enabled: Boolean) {
        tvPostAnswer.isEnabled = enabled
        tvPostAnswer.setTextColor(ContextCompat.getColor(this, if (enabled) R.color.post_text else R.color.text_gray))
    }
}
