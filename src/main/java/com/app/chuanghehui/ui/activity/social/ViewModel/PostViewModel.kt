/*
 * Holds the draft state of a social post editor and submits it to the server as one of several
 * post kinds. Each draft field is a private MutableLiveData that is also exposed as read-only
 * LiveData. restoreCache and persistCache move those fields to and from stored values, using keys
 * of the form "${type}_…" in the store named by spFileName. sendPost and publishArticle first
 * upload local images through uploadImages when there are any, then build a PostContentItem in
 * submitPost or submitArticle and choose an API call. Results reach the screen through success and
 * error callbacks that the caller installs, and a debounce pipeline set up in init refreshes the
 * list of mentioned friends from typed text.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.commom.base.BaseViewModel
import com.app.chuanghehui.commom.utils.DebounceUtils
import com.app.chuanghehui.commom.utils.getSpecifiedSpValue
import com.app.chuanghehui.commom.utils.saveSpecificSPKey
import com.app.chuanghehui.model.ArticleItem
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.model.PostContentItem
import com.app.chuanghehui.model.RichText
import com.app.chuanghehui.model.SimpleCourse
import com.app.chuanghehui.model.TopicItem
import com.app.chuanghehui.model.UploadSuccessResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The public read-only LiveData properties below refer to the same objects as these private
 * sources, so any write to a source is seen by observers of its public property.
 */
class PostViewModel(application: Application) : BaseViewModel(application) {

    //发布状态
    private var uploading = false

    /**
     * Installed by the caller and run with the server response after a successful article submit;
     * the submitPost closures receive this ViewModel as well.
     */
    private var successCallback: ((UploadSuccessResponse) -> Unit)? = null

    /**
     * Run when the article request fails, and handed to the image upload handler so a failed
     * upload reaches the caller too.
     */
    private var errorCallback: (() -> Unit)? = null

    /**
     * Holds the emitter that DebounceUtils passes to the first lambda in init; callers fetch it
     * with getEventFlow and push Receiver items into the debounce pipeline.
     */
    private var eventFlow: io.reactivex.Emitter<DebounceUtils.Receiver>? = null

    /**
     * When set, this takes the debounced text and its tag in place of the built-in friend
     * filtering.
     */
    private var resultCallback: ((String, Int) -> Unit)? = null

    /**
     * Each source is created lazily by the closure given to lazy, on first access; the init block
     * touches several of them, so those are created when the ViewModel is constructed.
     */
    val courseSource: MutableLiveData<Result<LinkedCourse?>> by lazy(PostViewModelCourseSourceClosure)

    val imagesSource: MutableLiveData<Result<ArrayList<String>>> by lazy(PostViewModelImagesSourceClosure)

    val topicsSource: MutableLiveData<Result<ArrayList<TopicItem>>> by lazy(PostViewModelTopicsSourceClosure)

    val limitSource: MutableLiveData<Result<String>> by lazy(PostViewModelLimitSourceClosure)

    private val textSource: MutableLiveData<Result<String>> by lazy(PostViewModelTextSourceClosure)

    private val articlesSource: MutableLiveData<Result<List<ArticleItem>>> by lazy(PostViewModelArticlesSourceClosure)

    val titleSource: MutableLiveData<Result<String>> by lazy(PostViewModelTitleSourceClosure)

    val friendsSource: MutableLiveData<Result<ArrayList<ContentItem>>> by lazy(PostViewModelFriendsSourceClosure)

    //课程
    var linkedCourse: LiveData<Result<LinkedCourse?>> = courseSource
        private set

    //可见范围
    var limit: LiveData<Result<String>> = limitSource
        private set

    //文章
    var articles: LiveData<Result<List<ArticleItem>>> = articlesSource
        private set

    //图片
    var images: LiveData<Result<ArrayList<String>>> = imagesSource
        private set

    //标题
    var title: LiveData<Result<String>> = titleSource
        private set

    //话题
    var topics: LiveData<Result<ArrayList<TopicItem>>> = topicsSource
        private set

    //内容
    var text: LiveData<Result<String>> = textSource
        private set

    //提醒朋友
    var friends: LiveData<Result<ArrayList<ContentItem>>> = friendsSource
        private set

    /**
     * The handle returned by DebounceUtils.debounce; submitArticle disposes it after a successful
     * publish, which ends the debounce pipeline.
     */
    internal var disposable: Disposable?

    init {
        // These seeded values let the later casts and getOrNull reads on friends, images, topics
        // and limit find a value before any cache restore. Title, text, course and articles start
        // out empty.
        friendsSource.value = Result.success(arrayListOf())
        imagesSource.value = Result.success(arrayListOf())
        topicsSource.value = Result.success(arrayListOf())
        limitSource.value = Result.success("公开")
        // The first lambda stores the emitter the pipeline provides, and the second receives each
        // debounced Receiver.
        disposable = DebounceUtils.debounce(500L, {
            setEventFlow(it)
        }, {
            // invoke returns Unit, which is not null, so the IO coroutine starts only when
            // resultCallback is null. When the callback is present, tag must be non-null, because
            // it is read with !!.
            resultCallback?.invoke(it.content, it.tag!!) ?: viewModelScope.launch(Dispatchers.IO) {
                filterFriends(it.content)
            }
        })
    }

    //校验通过后的回调
    fun getResultCallback() = resultCallback

    fun getEventFlow(): io.reactivex.Emitter<DebounceUtils.Receiver>? {
        return eventFlow
    }

    fun isUploading(): Boolean {
        return uploading
    }

    fun getErrorCallback(): (() -> Unit)? {
        return errorCallback
    }

    fun getSuccessCallback(): ((UploadSuccessResponse) -> Unit)? {
        return successCallback
    }

    fun setUploading(boolean: Boolean) {
        uploading = boolean
    }

    fun setEventFlow(flow: io.reactivex.Emitter<DebounceUtils.Receiver>?) {
        eventFlow = flow
    }

    fun setErrorCallback(callback: (() -> Unit)?) {
        errorCallback = callback
    }

    fun setSuccessCallback(callback: ((UploadSuccessResponse) -> Unit)?) {
        successCallback = callback
    }


    fun setResultCallback(callback: ((String, Int) -> Unit)?) {
        resultCallback = callback
    }

    /**
     * Replaces the friends list with only the entries that SpanHelper.locateFriendIndexes finds in
     * content. It uses postValue, so it can run from the IO coroutine in init, but the new list
     * arrives later on the main thread.
     */
    internal fun filterFriends(content: String) {
        val value = (friendsSource.value as Result<ArrayList<ContentItem>?>).getOrNull()
        // With no friends selected there is nothing to match, so the list is left as it is.
        if (value.isNullOrEmpty()) {
            return
        }
        val filterFriends = SpanHelper.locateFriendIndexes(content, value)
        friendsSource.postValue(Result.success(filterFriends))

    }

    /**
     * 从本地缓存恢复
     */
    fun restoreCache(type: String, spFileName: String) {
        // Without a context nothing is restored. Values are written with setValue, so this must
        // run on the main thread.
        val app = context ?: return
        // The opinion cache has no title, the article cache replaces images, text and friends with
        // one article list, and the question cache has no topics. For example, type "x" with
        // "article_cache" reads x_title, x_content, x_linked, x_topics and x_limit.
        if (spFileName != "opinion_cache") {
            val title = app.getSpecifiedSpValue("${type}_title", spFileName)
            if (title.isNotBlank()) {
                titleSource.value = Result.success(title)
            }
        }
        if (spFileName != "article_cache") {
            val images = app.getSpecifiedSpValue("${type}_images", spFileName)
            if (images.isNotBlank()) {
                imagesSource.value =
                    Result.success(Gson().fromJson<Any>(images, object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>)
            }
            val text = app.getSpecifiedSpValue("${type}_text", spFileName)
            if (text.isNotBlank()) {
                // Friends are restored only when text exists, because their match positions refer
                // to that text.
                val friendMode = app.getSpecifiedSpValue("${type}_friends", spFileName)
                if (friendMode.isNotBlank()) {
                    friendsSource.value =
                        Result.success(Gson().fromJson<Any>(friendMode, object : TypeToken<ArrayList<ContentItem>>() {}.type) as ArrayList<ContentItem>)
                }
                textSource.value = Result.success(text)
            }
        } else {
            val article = app.getSpecifiedSpValue("${type}_content", spFileName)
            if (article.isNotBlank()) {
                articlesSource.value =
                    Result.success(Gson().fromJson<Any>(article, object : TypeToken<ArrayList<ArticleItem>>() {}.type) as ArrayList<ArticleItem>)
            }
        }
        //课程
        val course = app.getSpecifiedSpValue("${type}_linked", spFileName)
        // A blank stored value leaves the current LiveData value unchanged, so empty keys do not
        // clear earlier state.
        if (course.isNotBlank()) {
            courseSource.value = Result.success(Gson().fromJson(course, LinkedCourse::class.java))
        }

        if (spFileName != "question_cache") {
            val topicsMode = app.getSpecifiedSpValue("${type}_topics", spFileName)
            if (topicsMode.isNotBlank()) {
                topicsSource.value =
                    Result.success(Gson().fromJson<Any>(topicsMode, object : TypeToken<ArrayList<TopicItem>>() {}.type) as ArrayList<TopicItem>)
            }
        }
        // The limit is reset on every restore, and an empty stored value falls back to "公开", the
        // same default set in init.
        val limitMode = app.getSpecifiedSpValue("${type}_limit", spFileName)
        limitSource.value = Result.success(limitMode.ifEmpty { "公开" })
    }

    /**
     * Mirrors restoreCache, writing each field under "${type}_…" keys in spFileName. Unlike
     * restoreCache, topics are written whatever spFileName is.
     */
    fun persistCache(
        content: String,
        type: String,
        spFileName: String,
        title: String? = null,
        articlesList: List<ArticleItem>? = null
    ) {
        val app = context ?: return
        if (spFileName != "article_cache") {
            // filterFriends updates the LiveData only later through postValue, so the friend list
            // saved below is computed again from content directly rather than read back from that
            // update.
            filterFriends(content)
            //文字与图片缓存
            val images = (imagesSource.value as Result<ArrayList<String>>).getOrNull()
            if (!images.isNullOrEmpty()) {
                app.saveSpecificSPKey("${type}_images", Gson().toJson(images), spFileName)
            }
            // Text and its friend positions are written only when content is not blank, and
            // friends only when at least one match is found.
            if (content.isNotBlank()) {
                app.saveSpecificSPKey("${type}_text", content, spFileName)
                val value = (friendsSource.value as Result<ArrayList<ContentItem>?>).getOrNull()
                if (!value.isNullOrEmpty()) {
                    val filterFriends = SpanHelper.locateFriendIndexes(content, value)
                    if (filterFriends.isNotEmpty()) {
                        app.saveSpecificSPKey("${type}_friends", Gson().toJson(filterFriends), spFileName)
                    }
                }
            }
        } else {
            //完整长文缓存
            app.saveSpecificSPKey("${type}_content", Gson().toJson(articlesList), spFileName)
        }
        // When title is null, an empty string is stored, so a later restore sees a blank title and
        // skips it.
        if (spFileName != "opinion_cache") {
            app.saveSpecificSPKey("${type}_title", title ?: "", spFileName)
        }
        //课程+话题+限制
        linkedCourse.getValue()?.getOrNull()?.apply {
            app.saveSpecificSPKey("${type}_linked", Gson().toJson(this), spFileName)
        }
        (topics.getValue() as Result<ArrayList<TopicItem>?>).getOrNull()?.apply {
            app.saveSpecificSPKey("${type}_topics", Gson().toJson(this), spFileName)
        }
        // The limit is always written, and "公开" is stored when no value is present.
        app.saveSpecificSPKey("${type}_limit", (limit.getValue() as Result<String>).getOrNull() ?: "公开", spFileName)
    }


    /**
     * The OSS token request and its result handling belong to PostViewModelUploadImagesClosure,
     * which receives the images, the shared counter, the success continuation and a lambda that
     * calls errorCallback. If there is no context, the method returns without running either
     * callback.
     */
    private fun uploadImages(images: ArrayList<String>, success: (List<String>) -> Unit) {
        val application = context ?: return
        // This counter is shared with the upload closure across its asynchronous callbacks, which
        // is why it is an atomic reference.
        val counter = AtomicReference<Int?>(0)
        application.httpRequestBury(
            application.apiStores.getOssToken(),
            PostViewModelUploadImagesClosure(application, counter, images, success) { errorCallback?.invoke() }
        )
    }


    //发布长文
    fun publishArticle(
        title: String,
        images: ArrayList<String>,
        data: List<ArticleItem>,
        privacy: Int
    ) {

        // Article images are uploaded first, and each article's image path is then rewritten to
        // the OSS address before submitting.
        if (images.isNotEmpty()) {
            uploadImages(images) {
                data.forEach { it ->
                    it.image?.let { image ->
                        if (image.isNotBlank()) {
                            // The new URL is built from the local file name, not from the list the
                            // upload callback receives. For example, "/sdcard/DCIM/a.jpg" becomes
                            // OSS_BASE_URL + "/a.jpg". A path with no "/" gives index -1, so the
                            // whole string is kept as the name.
                            val index = image.lastIndexOf("/")
                            val urlName = image.substring(index + 1, image.length)
                            it.image = AppConfig.OSS_BASE_URL + "/" + urlName
                        }
                    }
                }
                submitArticle(title, data, privacy)
            }
        } else {
            submitArticle(title, data, privacy)
        }

    }

    /**
     * Builds the article body from title, articles, the linked course, topics and privacy, then
     * posts it. If the context is gone, nothing is sent and neither callback runs.
     */
    internal fun submitArticle(title: String, articles: List<ArticleItem>, privacy: Int) {
        val contentItem = PostContentItem()
        contentItem.title = title
        contentItem.list = articles
        // The course type maps 0 to 2, any other value to 1, and null to 2. A missing id or class
        // id becomes 0, and a missing title becomes "".
        linkedCourse.getValue()?.getOrNull()?.apply {
            contentItem.course = SimpleCourse(
                course_id = course_id ?: 0,
                type = this.type?.let {
                    if (it == 0) 2 else 1
                } ?: 2,
                class_id = class_id ?: 0,
                title = this.title ?: ""
            )
        }

        (topics.getValue() as Result<ArrayList<TopicItem>?>).getOrNull()?.apply {
            // Tags are attached only when the list is not empty, so an empty selection leaves tags
            // null.
            if (this.isNotEmpty()) {
                contentItem.tags = this
            }
        }
        // 拼接话题 id，结果未被使用
        contentItem.tags?.forEachIndexed { index, topic ->
            if (index == contentItem.tags!!.size - 1) {
                "" + topic.tag_id
            } else {
                "${topic.tag_id},"
            }
        }
        contentItem.privacy = privacy
        // This is the first article with a non-blank image, and it is used only as the has_pic
        // flag for tracking.
        val hasPhoto = articles.find { !it.image.isNullOrBlank() }
        val application = context ?: return
        application.httpRequestBury(
            application.apiStores.postArticle(contentItem),
            {
                // The debounce pipeline is disposed before the caller's success handler runs, so
                // no further debounced events are handled after a publish. With no course,
                // course_id.toString() below yields the text "null".
                disposable?.dispose()
                successCallback?.invoke(it)
                trackUgcSubmit(
                    "专栏文章",
                    "成功",
                    EventTracker.getPrivacyLabel(contentItem.privacy ?: 1),
                    hasPhoto != null,
                    "",
                    contentItem.course?.course_id.toString(),
                    contentItem.course?.title.toString()
                )
            },
            {
                errorCallback?.invoke()
                trackUgcSubmit(
                    "专栏文章",
                    "失败",
                    EventTracker.getPrivacyLabel(contentItem.privacy ?: 1),
                    hasPhoto != null,
                    "",
                    contentItem.course?.course_id.toString(),
                    contentItem.course?.title.toString()
                )
            })
    }


    /**
     * tag is sent as the privacy value, and image is passed on as questionId. Friends are filtered
     * against content before anything is sent.
     */
    fun sendPost(content: String, title: String? = null, tag: Int, type: Int, image: Int? = null) {
        filterFriends(content)
        // Type 3 sends no images: title is used as a link, and image is not forwarded.
        if (type == 3) {
            submitPost(content, title, privacy = tag, type = 3)
            return
        }
        // Local images are uploaded first, and submitPost receives the uploaded list from the
        // upload callback.
        val imageList = (imagesSource.value as Result<ArrayList<String>>).getOrNull()
        if (!imageList.isNullOrEmpty()) {
            uploadImages(imageList) {
                submitPost(content, title, it, tag, type, image)
            }
        } else {
            submitPost(content, title, privacy = tag, type = type, questionId = image)
        }
    }

    /**
     * Sends one post of the given type. Type 1 goes to postOpinion, 2 to postAskQuestion, 3 to
     * postRecArticle and 4 to postAnswer; any other type builds the item and sends nothing. The
     * result handling for each call belongs to its own pair of closures, which receive the item,
     * this ViewModel and the original arguments.
     */
    internal fun submitPost(
        content: String,
        title: String? = null,
        images: List<String>? = null,
        privacy: Int,
        type: Int,
        questionId: Int? = null
    ) {
        val application = context ?: return
        val contentItem = PostContentItem(desc = RichText(), reason = RichText())
        // Type 3 puts the text and its friend positions into reason, and every other type uses
        // desc.
        if (type != 3) {
            contentItem.desc!!.content = content
            val friendList = (friendsSource.value as Result<ArrayList<ContentItem>?>).getOrNull()
                ?.takeIf { it.isNotEmpty() }?.let { SpanHelper.locateFriendIndexes(content, it) }
            if (!friendList.isNullOrEmpty()) {
                contentItem.desc!!.friends = friendList
            }
        } else {
            contentItem.reason!!.content = content
            val friendList = (friendsSource.value as Result<ArrayList<ContentItem>?>).getOrNull()
                ?.takeIf { it.isNotEmpty() }?.let { SpanHelper.locateFriendIndexes(content, it) }
            if (!friendList.isNullOrEmpty()) {
                contentItem.reason!!.friends = friendList
            }
        }
        // An answer (type 4) carries no course, tags or privacy, so those fields stay unset on the
        // item.
        if (type != 4) {
            linkedCourse.getValue()?.getOrNull()?.apply {
                contentItem.course = SimpleCourse(
                    course_id = course_id ?: 0,
                    type = this.type?.let {
                        if (it == 0) 2 else 1
                    } ?: 2,
                    class_id = class_id ?: 0,
                    title = this.title ?: ""
                )
            }
            (topics.getValue() as Result<ArrayList<TopicItem>?>).getOrNull()?.apply {
                if (this.isNotEmpty()) {
                    contentItem.tags = this
                }
            }
            contentItem.privacy = privacy
        }
        // 拼接话题 id，结果未被使用
        contentItem.tags?.forEachIndexed { index, topic ->
            if (index == contentItem.tags!!.size - 1) {
                "" + topic.tag_id
            } else {
                "${topic.tag_id},"
            }
        }
        when (type) {
            1 -> {
                if (!images.isNullOrEmpty()) {
                    contentItem.imgs = images
                }
                application.httpRequestBury(
                    application.apiStores.postOpinion(contentItem),
                    PostViewModelSubmitPostClosure(contentItem, "", this, type, content, privacy, images, title, questionId),
                    PostViewModelSubmitPostClosure2(contentItem, "", this, type, content, privacy, images, title, questionId)
                )
            }
            2 -> {
                // For a question, title is its heading; for type 3 below, the same parameter is
                // sent as link.
                contentItem.title = title
                if (!images.isNullOrEmpty()) {
                    contentItem.imgs = images
                }
                application.httpRequestBury(
                    application.apiStores.postAskQuestion(contentItem),
                    PostViewModelSubmitPostClosure3(contentItem, this, type, content, privacy, images, title, questionId),
                    PostViewModelSubmitPostClosure4(contentItem, this, type, content, privacy, images, title, questionId)
                )
            }
            3 -> {
                contentItem.link = title
                application.httpRequestBury(
                    application.apiStores.postRecArticle(contentItem),
                    PostViewModelSubmitPostClosure5(contentItem, "", this, type, content, privacy, images, title, questionId),
                    PostViewModelSubmitPostClosure6(contentItem, "", this, type, content, privacy, images, title, questionId)
                )
            }
            4 -> {
                // Here questionId comes from the image argument that sendPost forwarded.
                contentItem.question_id = questionId
                if (!images.isNullOrEmpty()) {
                    contentItem.imgs = images
                }
                application.httpRequestBury(
                    application.apiStores.postAnswer(contentItem),
                    PostViewModelSubmitPostClosure7(contentItem, this, type, content, privacy, images, title, questionId),
                    PostViewModelSubmitPostClosure8(contentItem, this, type, content, privacy, images, title, questionId)
                )
            }
        }
    }

    /**
     * Reports a submit attempt to two trackers under the event name "ugcSubmitClick".
     */
    internal fun trackUgcSubmit(
        event: String,
        eventValue: String,
        eventExt: String,
        hasPic: Boolean?,
        eventSource: String?,
        courseId: String?,
        courseTitle: String?
    ) {
        // The context comes from the application instance, not from the ViewModel's context, so
        // tracking still runs after that context is gone.
        val context = MyApp.instance().applicationContext
        // has_pic is "是" only when hasPic is true, and false or null both give "否". Null strings
        // are passed through toString and become the text "null".
        EventTracker.logUmengEvent(context, "ugcSubmitClick", mapOf(
            "event" to event,
            "event_value" to eventValue,
            "event_ext" to eventExt,
            "has_pic" to if (hasPic == true) "是" else "否",
            "event_source" to eventSource.toString(),
            "course_id" to courseId.toString(),
            "course_title" to courseTitle.toString()
        ))
        // The second tracker receives the raw values, including a null hasPic, rather than the
        // converted labels.
        EventTracker.trackCourseEvent("ugcSubmitClick", event, eventValue, eventExt, hasPic, eventSource, courseId, courseTitle)
    }

}
