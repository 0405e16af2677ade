/*
 * Lets the user write an article with a title and a rich-text body of text paragraphs and images,
 * keeps track of @-mentioned friends in each paragraph, and turns the draft into ArticleItem rows
 * for the view model to publish. onCreate sets up the listeners, restores a cached draft, then
 * binds the view-model callbacks and LiveData observers. The shared state is contentMap, which
 * maps each paragraph editor's Int tag to its mention list. The contact-picker result fills it,
 * paragraph merges combine it, text-change callbacks re-index it, and buildArticleItems reads it.
 * The publish button is re-enabled or disabled from title and body emptiness through
 * setPublishEnabled.
 */
package com.app.chuanghehui.ui.activity.social

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DebounceUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.KeyboardUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.TaskInfo
import com.app.chuanghehui.model.ArticleItem
import com.app.chuanghehui.model.ContactSortBean
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.model.SuccessShareData
import com.app.chuanghehui.model.TopicItem
import com.app.chuanghehui.model.UploadSuccessResponse
import com.app.chuanghehui.social.widget.richtext.DeletableEditText
import com.app.chuanghehui.social.widget.richtext.XRichText
import com.app.chuanghehui.ui.activity.social.ViewModel.PostViewModel
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_post_article.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import kotlin.LazyThreadSafetyMode

class PostArticleActivity : BaseActivity() {
    /**
     * Built on first access with no locking, because of LazyThreadSafetyMode.NONE, so it must only
     * be used from the main thread, as every caller here is.
     */
    internal val viewModel: PostViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        PostArticleActivitySpecialInlinedViewModelClosure2(
            this,
            null,
            null,
            PostArticleActivitySpecialInlinedViewModelClosure(this),
            null
        )
    )

    // editText的标志tag， contentItem数据的列表
    internal var contentMap: MutableMap<Int, ArrayList<ContentItem>>? = null
    // 分享文章的描述
    internal var shareDesc: String = ""
    // 分享文章的封面图片
    internal var shareCover: String = ""

    /**
     * Only installs callbacks on the title, the rich editor, the toolbar panel, the scroll view
     * and the buttons. It needs the synthetic views, so it must run after setContentView. The
     * callbacks read viewModel and contentMap later, when events fire.
     */
    private fun initViews() {
        XRichText.getInstance().setImageLoader(ArticleImageLoader(this))
        pbArticle.bindActivity(this)
        // Runs when the private option is chosen. A toast is shown only when the friends value
        // holds a non-empty list.
        pbArticle.setPrivateBack = {
            // 选择了人，就不能选私密了
            if (!(viewModel.friends.value as Result<ArrayList<ContentItem>?>).getOrNull().isNullOrEmpty()) this@PostArticleActivity.toastCenter(
                getStringFromId(
                    this@PostArticleActivity,
                    R.string.private_album
                ),
                false
            )
        }
        // Inserts the chosen emoji into whichever paragraph last had focus. If no paragraph has
        // had focus, nothing happens.
        pbArticle.emojiChosenBack = setEmojiChosenBack@{ span, code ->
            val focusEditText = rteContent.getLastFocusEdit()
            if (focusEditText != null) {
                // An emoji is refused once the whole body is over 1984 characters. This is
                // stricter than the 2000 cap that the text listener enforces.
                if (rteContent.getStringLength() > 1984) {
                    toastCenter("最多可以输入2000个长度哦～")
                    return@setEmojiChosenBack
                }
                var index: Int = focusEditText.getSelectionStart()
                val editable: Editable? = focusEditText.getText()

                // A negative selection (no cursor) falls back to the end of the text.
                if (index < 0) {
                    index = editable?.length ?: 0
                }
                //光标所在位置插入文字
                editable?.insert(index, span)
                // The cursor advances by code.length, not by the span length. For example,
                // inserting at 5 with a 4-character code puts the cursor at 9.
                focusEditText.setSelection(index + code.length)
            }
        }
        pbArticle.putInCourse = {
            viewModel.linkedCourse.value?.getOrNull()
        }
        etArticleTitle.setOnFocusChangeListener(PostArticleFocusListener(this))

        // After a paragraph or image is removed, the publish button is enabled only if both the
        // title and the body still have content.
        rteContent.setOnRemoveListener {
            setPublishEnabled(etArticleTitle.text?.isNotBlank() == true && rteContent.isContentNotEmpty())
        }
        // next is the tag of the paragraph being removed and now is the tag of the one that keeps
        // the merged text. Friend spans are first reapplied to the merged text. The mention lists
        // are then combined under now, and the positions are recomputed against the new text.
        rteContent.setMergeListener { next, now ->
            Logger.d("删除掉的next===$next====留下来的now====$now")
            //合并
            rteContent.lastFocusEdit?.run {
                SpanHelper.setFriendSpans(
                    this@PostArticleActivity,
                    text.toString(),
                    null,
                    this
                )
            }
            contentMap?.let { map ->
                if (map.keys.contains(next)) {//如果删除掉的有@的人
                    // The removed paragraph's mentions are appended to now's list, or that list is
                    // adopted outright when now has no entry. The key for next is dropped either
                    // way.
                    map[next]?.let { nextList ->
                        if (nextList.isNotEmpty()) {
                            if (map.keys.contains(now)) {
                                map[now]?.addAll(nextList)
                            } else {
                                map[now] = nextList
                            }
                        }
                    }

                    map.remove(next)
                }
                if (map.keys.contains(now)) {//如果当前的editText中有人
                    map[now]?.let {
                        if (it.isNotEmpty()) {
                            Logger.d("内容===" + rteContent.getLastFocusEdit()?.text.toString())
                            val newList = SpanHelper.locateFriendIndexes(
                                rteContent.getLastFocusEdit()?.text.toString(),
                                it
                            )
                            // If relocation finds nothing, the old positions are kept rather than
                            // clearing the list.
                            if (newList.isNotEmpty()) {
                                it.clear()
                                it.addAll(newList)
                            }
                        }
                    }
                }
            }
        }
        nsvArticle.setOnScrollChangeListener(PostArticleScrollListener(this))
        rteContent.setOnRtImageDeleteListener(PostArticleImageDeleteListener(this))
        // 设置点击图片监听
        rteContent.setOnRtImageClickListener(ContentImageClickListener(this))
        rteContent.setRichFocusListener(ContentFocusListener(this))
        etArticleTitle.addTextChangedListener(TitleTextWatcher(this))
        // Runs on every body edit. It recomputes the publish state, enforces the 2000-character
        // total, updates the counter, then pushes the focused paragraph's text and tag into the
        // view model's event flow.
        rteContent.setTextListener { editable: Editable ->
            setPublishEnabled(rteContent.isContentNotEmpty() && etArticleTitle.text?.isNotBlank() == true)

            val stringLength = rteContent.getStringLength()
            if (stringLength > 2000) {
                // Characters outside the focused paragraph are kept, and only the focused
                // paragraph is cut. For example, with a total of 2010 and a focused length of 300,
                // 1710 are kept, so the focused text is cut to 290 and the total becomes exactly
                // 2000.
                val lastFocusEditKeep = stringLength - (rteContent.getLastFocusEdit()?.text?.toString()?.length ?: 0)
                rteContent.lastFocusEdit?.let { it.setText(it.text?.toString()?.substring(0, 2000 - lastFocusEditKeep)) }
                pbArticle.setNowTextLength( 2000)

            } else pbArticle.setNowTextLength(stringLength)
            // 把当前段落的文字和它的标签发送出去
            rteContent.lastFocusEdit?.apply {
                viewModel.getEventFlow()?.let {
                    // The paragraph tag must be an Int, otherwise this cast throws.
                    it.onNext(DebounceUtils.Receiver(editable.toString(), tag as Int))
                }
            }
        }
        // Keeps the cursor out of a mention's text. Only a user touch that moves the cursor
        // forward to a position above 0 is handled.
        rteContent.setCursorChange { index: Int, fluctuant: Int ->
            //光标转到@的txt范围内，就将光标移到之后
            rteContent.lastFocusEdit?.apply {
                if (didTouch && !viewModel.isUploading()) {
                    val text = rteContent.getLastFocusEdit()?.text.toString()
                    if (text.isNotBlank() && index > 0 && fluctuant > 0) {
                        contentMap?.let { map ->
                            map[tag]?.let { itemList ->
                                for (item in itemList) {
                                    Logger.d("foreach======")
                                    val startIndex = item.startIndex
                                    val endIndex = item.endIndex
                                    if (startIndex != null && endIndex != null) {
                                        // The cursor counts as inside a mention when startIndex+1
                                        // ≤ index ≤ endIndex-1. For example, with start 3 and end
                                        // 10, index 5 jumps to 10.
                                        if (startIndex + 1 <= index && endIndex - 1 >= index) {
                                            // Requiring length ≥ endIndex keeps setSelection
                                            // within the text.
                                            if (text.length > endIndex - 1) {
                                                // The uploading flag is set around the programmatic
                                                // setSelection. Any cursor callback raised while it
                                                // is set fails the guard above, and the flag is
                                                // cleared at the end of every call.
                                                viewModel.setUploading(true)
                                                this.setSelection(endIndex)
                                            }
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // didTouch is cleared on every cursor change, so only the first change after a
                // touch is checked.
                didTouch = false
            }
            viewModel.setUploading(false)
        }
        tvCancelPostArticle.setOnClickListener(PostArticleExitClickListener(this))

        tvPublishArticle.setOnClickListener(PostArticleSubmitClickListener(this))
    }

    /**
     * Must run after restoreCache in onCreate. It installs the view-model callbacks and observers,
     * then opens the keyboard on the title.
     */
    private fun bindLiveData() {
        viewModel.let {
            // 根据最新的文字重新定位@好友的位置
            it.setResultCallback { value, tag ->
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    val s = "当前线程id===" + Thread.currentThread().name
                    Logger.d(s)
                    contentMap?.let { map ->
                        if (map.keys.contains(tag ?: 0)) map[tag ?: 0]?.let { list ->
                            if (list.isNotEmpty()) {
                                // Unlike the merge listener, the list is replaced even when
                                // relocation returns nothing, which drops every mention in that
                                // paragraph.
                                val newList = SpanHelper.locateFriendIndexes(value, list)

                                list.clear()
                                list.addAll(newList)
                            }
                        }
                    }
                }
            }

            // The loading dialog is dismissed and TaskInfo is posted in every case, and finish()
            // always follows. Privacy code 4 only shows a toast. Otherwise, status 1 opens the
            // share screen, any other status shows a toast, and null data shows nothing.
            it.setSuccessCallback { data: UploadSuccessResponse? ->
                DialogHelper.dismissLoadingDialog()
                // 成功发布
                EventBus.getDefault().post(TaskInfo())
                if (pbArticle.getPrivacyCode() == 4)
                    toastCenter("发布成功")
                else {
                    if (data != null) {
                        if (data.status == 1) {
                            // A non-blank local cover or description wins over the one returned by
                            // the server.
                            startActivity<PublishSuccessActivity>(
                                "shareData" to SuccessShareData(
                                    5,
                                    shareCover.takeIf { cover -> cover.isNotBlank() }
                                        ?: data.share_cover,
                                    data.share_url,
                                    null,
                                    etArticleTitle.text.toString(),
                                    data.ugc_id,
                                    shareDesc.takeIf { desc -> desc.isNotBlank() }
                                        ?: data.share_desc
                                )
                            )
                        } else {
                            toastCenter("发布成功")
                        }
                    }
                }
                finish()
            }
            // A failed publish dismisses the loading dialog and turns the button back on so the
            // user can retry.
            it.setErrorCallback {
                DialogHelper.dismissLoadingDialog()
                setPublishEnabled(true)
            }
            it.linkedCourse.observe(this, PostArticleCourseObserver(this))
            it.topics.observe(this, PostArticleTopicsObserver(this))
            it.limit.observe(this, LimitObserver(this))
            it.articles.observe(this, ArticlesObserver(this))
            it.titleSource.observe(this, TitleObserver(this))
        }
        KeyboardUtils.showKeyboard(etArticleTitle, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any code other than RESULT_OK are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                770 -> {
                    // A missing topics extra becomes an empty list rather than leaving the
                    // previous value.
                    viewModel.topicsSource.value =
                        Result.success(data?.getParcelableArrayListExtra<TopicItem>("topics") ?: arrayListOf())
                }
                769 -> {
                    // The course may be null when the extra is absent.
                    viewModel.courseSource.value = Result.success(data?.getParcelableExtra(
                        "course"
                    ))
                }
                // 选择联系人之后的回调
                768 -> {
                    // Without a contacts extra, nothing changes and contentMap is not created.
                    val contacts =
                        data?.getParcelableArrayListExtra<ContactSortBean>("contacts")
                            ?: return
                    if (contentMap == null) {
                        contentMap = LinkedHashMap()
                    }
                    rteContent.lastFocusEdit?.let {
                        val builder = StringBuilder()
                        val editText: DeletableEditText = it
                        contentMap?.let { map ->
                            //根据当前焦点的edittext来获取这段文本的标签值
                            val tag = editText.tag as Int
                            if (!map.keys.contains(tag)) {
                                map.put(tag, ArrayList())
                                Logger.d("新的editText===$tag")
                            }
                            Logger.d("旧的的editText===$tag")
                            var index = editText.selectionStart
                            //将@的所有人，插入内容到展示内容中
                            if (index < 0) {
                                index = editText.text?.length ?: 0
                            }
                            // Each contact becomes " @nickname " and all of them are inserted
                            // together at the cursor. A contact whose id is already in the
                            // paragraph's list still gets its text inserted, but it is not added
                            // to the list again.
                            contacts.onEach { item ->
                                val textFriend = " @${item.nickname} "
                                builder.append(textFriend)
                                map[tag]?.run {
                                    if (isNotEmpty()) {
                                        if (none { fri -> fri.targetId == item.id }) add(
                                            ContentItem(
                                                textFriend,
                                                item.id
                                            )
                                        )
                                    } else add(
                                        ContentItem(
                                            textFriend,
                                            item.id
                                        )
                                    )
                                }
                            }
                            editText.text?.insert(index, builder)
                        }
                    }
                }
                // 图片选择器的回调
                188 -> {
                    // Each selected file is inserted by its compressed path, in the order the
                    // picker returns them.
                    val mSelected: List<LocalMedia> =
                        PictureSelector.obtainMultipleResult(data)
                    if (mSelected.isNotEmpty()) {
                        for (media: LocalMedia in mSelected) {
                            Logger.d("compress_path===" + media.compressPath)
                            rteContent.insertImage(media.compressPath)
                        }
                        // At 9 images the panel's button is disabled. Otherwise leftImage is the
                        // remaining room, so 4 images leaves 5.
                        if (rteContent.imageSize == 9) {
                            pbArticle.setAtEnabled(false)
                        } else {
                            pbArticle.setAtEnabled(true)
                            pbArticle.leftImage = 9 - rteContent.imageSize
                        }
                        // Here only the title decides the publish state, because an inserted image
                        // already counts as body content.
                        setPublishEnabled(etArticleTitle.text.toString().trim()
                            .isNotEmpty())
                    }
                }
            }
        }
    }

    /**
     * Produces one ArticleItem per editor block, in editor order. Each item pairs the block's
     * text, the mention list stored under the block's tag (null if none) and its image path.
     */
    internal fun buildArticleItems(): List<ArticleItem> {
        val list = rteContent.buildEditData()
        Logger.d("list ==== ${Gson().toJson(list)}")
        val dealList = ArrayList<ArticleItem>()
        for (item in list) {
            val content: String? = item.inputStr
            val friends = contentMap?.get(item.tag)
            val imgPath = item.imagePath
            dealList.add(
                ArticleItem(content, friends, imgPath)
            )
        }
        Logger.d("内容==== ${dealList.size}")
        return dealList
    }

    /**
     * The order matters: views must exist before initViews, and the cache is restored before the
     * callbacks and observers are bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_article)

        initViews()
        //检查是否有缓存
        viewModel.restoreCache("article", "article_cache")
        bindLiveData()

    }

    internal fun setPublishEnabled(enabled: Boolean) {
        tvPublishArticle.isEnabled =
            enabled
        // The color is read back from isEnabled after the assignment, so the text color always
        // matches the button state.
        tvPublishArticle.setTextColor(
            ContextCompat.getColor(
                this@PostArticleActivity,
                if (tvPublishArticle.isEnabled) R.color.text_accent else R.color.text_publish_disabled
            )
        )
    }
}
