package com.app.chuanghehui.social

import android.content.Intent
import android.widget.EditText
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.msg.NoticeListActivity
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PostOpinionsActivity
import com.app.chuanghehui.ui.activity.social.PostAnswerActivity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ArticleDetailActivity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.QuestionDetailActivity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ThemeListActivity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ViewPointDetailActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import com.app.chuanghehui.ui.dialog.VisibilityDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SocialJobsTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() { backend = TestBackend.start(); TestBackend.login("13800000001", "secret123") }

    @After
    fun tearDown() = backend.stop()

    private fun <T : android.app.Activity> open(c: Class<T>, vararg extras: Pair<String, String>): T =
        Robolectric.buildActivity(c, Intent(app, c).apply { extras.forEach { putExtra(it.first, it.second) } }).setup().get()

    @Test
    fun anOpinionPostedIsStoredAndComesBackInTheFeed() {
        val post = open(PostOpinionsActivity::class.java)
        TestBackend.click(post.findViewById(R.id.ivAddTopics)) // a topic picked from the server's list
        val ask = TestBackend.nextStarted("the topics")
        val choose = Robolectric.buildActivity(com.app.chuanghehui.ui.activity.social.ChooseTopicActivity::class.java, ask).setup().get()
        val topics = choose.findViewById<RecyclerView>(R.id.rvTopics)
        TestBackend.waitFor("the topics") { com.app.chuanghehui.learning.LayoutFrames.frame() && topics.childCount == 3 }
        assertEquals("商业模式", topics.getChildAt(0).findViewById<TextView>(R.id.tvLabelName).text.toString())
        TestBackend.click(topics.getChildAt(0))
        TestBackend.click(choose.findViewById(R.id.rtvSureBind))
        org.robolectric.Shadows.shadowOf(post).receiveResult(ask, android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(choose).resultIntent)
        post.findViewById<EditText>(R.id.etPost).setText("今天学到了定价的三种方法")
        TestBackend.click(post.findViewById<android.view.View>(R.id.tvPostOpinion))
        TestBackend.waitFor("the post stored") { backend.store.objs("ugc").any { it.get("content")?.asString == "今天学到了定价的三种方法" } }
        assertEquals("""[{"id":1,"title":"商业模式"}]""", backend.store.objs("ugc").last().get("tags").toString())
        val feed = ServiceFactory.createRetrofitServiceBusiness(ApiStores::class.java).getRecommandPageDynamic(1, 5).blockingFirst().data
        assertTrue(feed.dynamic_data!!.any { it.viewpoints?.content?.content == "今天学到了定价的三种方法" })
    }

    @Test
    fun anOpinionAtAFriendWithALinkedCourseIsStoredWithThem() {
        val post = open(PostOpinionsActivity::class.java)
        post.findViewById<EditText>(R.id.etPost).setText("一起复习")
        pick(post, R.id.ivAddAt, com.app.chuanghehui.ui.activity.social.ChooseFriendActivity::class.java, R.id.rvFriendList) // 王芳
        pick(post, R.id.ivAddCourse, com.app.chuanghehui.ui.activity.social.ChooseLinkedCourseActivity::class.java, R.id.rvCourses)
        TestBackend.click(post.findViewById(R.id.tvPostOpinion))
        TestBackend.waitFor("the post stored") { backend.store.objs("ugc").last().get("content").asString.contains("一起复习") }
        val stored = backend.store.objs("ugc").last()
        assertEquals("1003", stored.getAsJsonArray("friends")[0].asJsonObject.get("targetId").asString)
        assertTrue(stored.get("course_id").asInt > 0)
    }

    /** Taps [button] of [post], the first row of the picker's [list] and its 确定, and hands the picker's answer back. */
    private fun pick(post: android.app.Activity, button: Int, picker: Class<out android.app.Activity>, list: Int) {
        TestBackend.click(post.findViewById(button))
        val ask = TestBackend.nextStarted(picker.simpleName)
        val screen = Robolectric.buildActivity(picker, ask).setup().get()
        val rows = screen.findViewById<RecyclerView>(list)
        TestBackend.waitFor("its rows") { com.app.chuanghehui.learning.LayoutFrames.frame() && rows.childCount > 0 }
        TestBackend.click(rows.getChildAt(0))
        val sure = screen.findViewById<com.app.chuanghehui.ui.view.RoundTextView>(R.id.rtvSureChoose)
        org.junit.Assert.assertNotEquals("确定 reads on its fill", sure.delegate.backgroundColor, sure.currentTextColor)
        TestBackend.click(sure)
        org.robolectric.Shadows.shadowOf(post).receiveResult(ask, android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).resultIntent)
    }

    @Test
    fun anOpinionsPictureIsUploadedWhereItsAddressLeads() {
        val post = open(PostOpinionsActivity::class.java)
        TestBackend.click(post.findViewById(R.id.ivAddImage))
        val pick = org.robolectric.Shadows.shadowOf(post).nextStartedActivityForResult
        assertEquals(188, pick.requestCode)   // the album hands back the compressed copy
        val bytes = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 7, 8, 9)
        val file = java.io.File(com.app.chuanghehui.config.AppConfig.ROOT_PATH + "/CompressPic").apply { mkdirs() }.resolve("opinion1.jpg").apply { writeBytes(bytes) }
        org.robolectric.Shadows.shadowOf(post).receiveResult(pick.intent, android.app.Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(
            arrayListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = file.path; compressPath = file.path; isCompressed = true })))
        post.findViewById<EditText>(R.id.etPost).setText("课堂板书")
        TestBackend.click(post.findViewById(R.id.tvPostOpinion))
        TestBackend.waitFor("the post stored", 30000) { backend.store.objs("ugc").any { it.get("content")?.asString == "课堂板书" } }
        val url = backend.store.objs("ugc").last().getAsJsonArray("images")[0].asString
        assertEquals(com.app.chuanghehui.config.AppConfig.OSS_BASE_URL + "/opinion1.jpg", url)
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use {
            assertEquals(200, it.code())
            org.junit.Assert.assertArrayEquals(bytes, it.body()!!.bytes())
        }
    }

    @Test
    fun anOpinionWhosePictureFailsToUploadSaysSoAndCanBeSentAgain() {
        val post = open(PostOpinionsActivity::class.java)
        TestBackend.click(post.findViewById(R.id.ivAddImage))
        val pick = org.robolectric.Shadows.shadowOf(post).nextStartedActivityForResult
        val file = java.io.File(com.app.chuanghehui.config.AppConfig.ROOT_PATH + "/CompressPic").apply { mkdirs() }.resolve("opinion2.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        org.robolectric.Shadows.shadowOf(post).receiveResult(pick.intent, android.app.Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(
            arrayListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = file.path; compressPath = file.path; isCompressed = true })))
        file.delete() // the compressed copy is gone before the post is sent: its upload fails
        post.findViewById<EditText>(R.id.etPost).setText("没传上的板书")
        TestBackend.click(post.findViewById(R.id.tvPostOpinion))
        TestBackend.waitFor("the failure told", 30000) { ShadowToast.getTextOfLatestToast() == "发布失败，请重试～" }
        assertTrue(post.findViewById<android.view.View>(R.id.tvPostOpinion).isEnabled)
        assertFalse(backend.store.objs("ugc").any { it.get("content")?.asString == "没传上的板书" })
    }

    @Test
    fun anOpinionMadePrivateIsStoredPrivate() {
        val post = open(PostOpinionsActivity::class.java)
        TestBackend.click(post.findViewById(R.id.rtvPrivacy))
        TestBackend.click((ShadowDialog.getLatestDialog() as VisibilityDialog).findViewById(R.id.tvPrivate))
        post.findViewById<EditText>(R.id.etPost).setText("只给自己看的笔记")
        TestBackend.click(post.findViewById(R.id.tvPostOpinion))
        TestBackend.waitFor("the post stored private") { backend.store.objs("ugc").any { it.get("content")?.asString == "只给自己看的笔记" && it.get("privacy")?.asInt == 4 } }
    }

    @Test
    fun aLikeOnAViewpointChangesWhatIsReadBack() {
        val detail = open(ViewPointDetailActivity::class.java, "ugc_id" to "1", "user_id" to "1003", "object_type" to "1")
        TestBackend.waitFor("the viewpoint") { shows(detail, "学完商业模式第一讲") }
        TestBackend.click(detail.findViewById<android.view.View>(R.id.iv_like))
        TestBackend.waitFor("the like stored") { backend.store.objs("likes").any { it.get("user_id").asInt == 1001 && it.get("ugc_id").asInt == 1 } }
        TestBackend.waitFor("two likes shown") { detail.findViewById<android.widget.TextView>(R.id.tv_like).text == "2" }
    }

    @Test
    fun aCommentOnAColumnArticleIsSubmitted() {
        // an article's row (ArticleClickListener) opens it with its author, id and type
        val detail = open(ArticleDetailActivity::class.java, "user_id" to "1004", "ugc_id" to "4", "object_type" to "4")
        val body = detail.findViewById<android.view.View>(R.id.rtvArticle) // the paragraphs written in the app
        TestBackend.waitFor("the article with its body") { shows(detail, "从0到1搭建团队") && body.isShown && textsIn(body).contains("第一步是找到互补的合伙人。") }
        detail.findViewById<EditText>(R.id.inputEt).setText("先找互补的人")
        TestBackend.click(detail.findViewById<TextView>(R.id.tv_submit).also { assertEquals("提交", it.text.toString()) })
        TestBackend.waitFor("the comment stored") { backend.store.objs("comments").any { it.get("content")?.asString == "先找互补的人" && it.get("target_ugc_id")?.asInt == 4 } }
    }

    @Test
    fun aTopicPageListsItsPosts() {
        // a post's tag (TopicTagClickListener) opens the topic with its author and id
        val topic = open(ThemeListActivity::class.java, "user_id" to "1004", "tag_id" to "1")
        TestBackend.waitFor("the topic's posts") { (topic.findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.itemCount ?: 0) > 0 && shows(topic, "学完商业模式第一讲") }
        assertTrue(backend.requestLog.any { it.startsWith("GET api/alumni/tagViewpointsList") && it.contains("tag_id=1") && it.endsWith("200 OK") })
    }

    @Test
    fun anAnswerPostedFromAQuestionsDetailIsStoredUnderIt() {
        val earlier = openAlumniTab()   // as an earlier test leaves it: its feed loaded from a stand-in that then stops
        TestBackend.waitFor("the earlier feed") { shows(earlier, "学完商业模式第一讲") }
        backend.stop(); backend = TestBackend.start(); TestBackend.login("13800000001", "secret123")
        val main = openAlumniTab()   // as the user: its alumni feeds reload on the answer (TaskInfo)
        main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpHomePublic).currentItem = 1   // 关注 loads its feed
        TestBackend.waitFor("the followed feed") { backend.requestLog.any { it.startsWith("GET api/alumni/followDynamic") } }
        val detail = open(QuestionDetailActivity::class.java, "ugc_id" to "2", "user_id" to "1004", "object_type" to "2")
        TestBackend.waitFor("the question") { shows(detail, "小团队里，奖金和期权怎么搭配") }
        assertFalse(detail.findViewById<TextView>(R.id.tv_content).text.trim().startsWith("null"))
        TestBackend.click(detail.findViewById(R.id.mcv_release))
        val post = Robolectric.buildActivity(PostAnswerActivity::class.java, TestBackend.nextStarted("the answer screen")).setup().get()
        assertEquals("如何设计有效的激励机制？", post.findViewById<TextView>(R.id.tvQuestionTitle).text.toString())
        post.findViewById<EditText>(R.id.etPostAnswer).setText("先定目标，再定激励")
        TestBackend.click(post.findViewById(R.id.tvPostAnswer))
        TestBackend.waitFor("the answer stored") { backend.store.objs("ugc").any { it.get("content")?.asString == "先定目标，再定激励" && it.get("question_ugc_id")?.asInt == 2 } }
        TestBackend.waitFor("the feeds reloaded") { backend.requestLog.count { it.startsWith("GET api/alumni/followDynamic") } == 2 }
        repeat(10) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50) }   // their answers delivered
        assertFalse(ShadowToast.showedToast("网络连接失败，请检查网络"))
    }

    @Test
    fun followingAnotherAlumnusFromTheirPageIsStored() {
        val page = open(OtherPersonalPageActivity::class.java, "user_id" to "1004")
        TestBackend.waitFor("the personal page") { shows(page, "陈老师") }
        assertEquals("先生", page.findViewById<TextView>(R.id.tv_gender).text.toString())
        page.findViewById<android.view.View>(R.id.btndot).let { assertTrue(it.isShown && it.width > 0 && it.height > 0) }   // the way to 举报/黑名单
        TestBackend.click(page.findViewById<android.view.View>(R.id.tv_fellow))
        TestBackend.waitFor("the follow stored") { backend.store.objs("follows").any { it.get("user_id").asInt == 1001 && it.get("follow_user_id").asInt == 1004 } }
        TestBackend.click(page.findViewById(R.id.tv_Fellows_Fans)) // whom 陈老师 follows: 王芳, my friend
        val follows = Robolectric.buildActivity(com.app.chuanghehui.ui.activity.social.FollowListActivity::class.java, TestBackend.nextStarted("the follow list")).setup().visible().get()
        TestBackend.waitFor("王芳's row") { com.app.chuanghehui.learning.LayoutFrames.frame() && shows(follows, "王芳") }
        TestBackend.click(follows.findViewById(R.id.tv_cancle_follow))
        val options = ShadowDialog.getLatestDialog()
        TestBackend.click(options.findViewById(R.id.ll_friend))
        assertEquals("已经是好友", ShadowToast.getTextOfLatestToast())
        TestBackend.click(options.findViewById(R.id.ll_remark))
        val remark = Robolectric.buildActivity(com.app.chuanghehui.ui.activity.social.EditRemarkActivity::class.java, TestBackend.nextStarted("the remark")).setup().get()
        remark.findViewById<EditText>(R.id.et_nickname).setText("王芳同学")
        TestBackend.click(remark.findViewById(R.id.tv_confirm))
        TestBackend.waitFor("the remark stored") { backend.store.objs("remarks").any { it.get("target_id").asInt == 1003 && it.get("remark").asString == "王芳同学" } }
        TestBackend.login("13800000004", "teacher123") // 陈老师's message centre
        val centre = openMessageCentre(openAlumniTab())
        TestBackend.waitFor("the follow's action") { shows(centre, "关注了你") }
    }

    @Test
    fun theFollowButtonBesideTheNameFollowsToo() {
        val page = open(OtherPersonalPageActivity::class.java, "user_id" to "1004")
        TestBackend.waitFor("the personal page") { shows(page, "陈老师") }
        TestBackend.click(page.findViewById<android.view.View>(R.id.tv_fellowed1))
        TestBackend.waitFor("the follow stored") { backend.store.objs("follows").any { it.get("user_id").asInt == 1001 && it.get("follow_user_id").asInt == 1004 } }
    }

    @Test
    fun myPostPinnedOnMyPageShowsItsPinLabelAndMyArticleIsDeletedFromItsMenu() {
        backend.store.insert("ugc", com.google.gson.JsonParser.parseString("""{"id": 6, "ugc_id": 6, "object_type": 1, "user_id": 1001, "content": "我的定价笔记",
            "images": [], "privacy": 0, "tags": [], "create_at": "2024-05-04 09:00:00", "top_at": "", "share_num": 0, "deleted": 0}""").asJsonObject)
        backend.store.insert("ugc", com.google.gson.JsonParser.parseString("""{"id": 7, "ugc_id": 7, "object_type": 4, "user_id": 1001, "title": "我的定价专栏", "content": "定价三问",
            "images": [], "privacy": 0, "tags": [], "create_at": "2024-05-01 09:00:00", "top_at": "", "share_num": 0, "deleted": 0}""").asJsonObject)
        val main = Robolectric.buildActivity(com.app.chuanghehui.ui.activity.MainActivity::class.java, Intent(TestBackend.mainStart).putExtra("index", 3)).setup().get()
        TestBackend.click(main.findViewById(R.id.iv_my_avatar))
        val page = Robolectric.buildActivity(com.app.chuanghehui.ui.activity.social.PersonalPageActivity::class.java, TestBackend.nextStarted("my page")).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.newsRecyclerView)
        TestBackend.waitFor("my post's row") { com.app.chuanghehui.learning.LayoutFrames.frame() && list.childCount > 0 && shows(page, "我的定价笔记") }
        val row = list.getChildAt(0)
        assertEquals(android.view.View.GONE, row.findViewById<TextView>(R.id.tv_is_top).visibility)
        TestBackend.click(row.findViewById(R.id.iv_point))
        val menu = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(page.windowManager).views.last()
        assertEquals("置顶", menu.findViewById<TextView>(R.id.tv2).text.toString())
        TestBackend.click(menu.findViewById(R.id.ly_item2))
        TestBackend.waitFor("the pin stored") { backend.store.byId("ugc", 6)!!.get("top_at").asString.isNotEmpty() }
        TestBackend.waitFor("the row's pin label") { com.app.chuanghehui.learning.LayoutFrames.frame() && list.getChildAt(0)?.findViewById<TextView>(R.id.tv_is_top)?.let { it.isShown && it.height > 0 && it.text == "置顶" } == true }
        // my column article's menu offers 删除 too, which, once confirmed, deletes it
        TestBackend.waitFor("my article's row") { com.app.chuanghehui.learning.LayoutFrames.frame() && list.getChildAt(1)?.findViewById<TextView>(R.id.tv_title)?.text == "我的定价专栏" }
        TestBackend.click(list.getChildAt(1).findViewById(R.id.iv_point))
        val again = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(page.windowManager).views.last()
        assertEquals("删除", again.findViewById<TextView>(R.id.tv1).text.toString())
        TestBackend.click(again.findViewById(R.id.ly_item1))
        TestBackend.click((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        TestBackend.waitFor("the post deleted") { backend.store.byId("ugc", 7)!!.get("deleted").asInt == 1 && ShadowToast.getTextOfLatestToast() == "删除成功" }
    }

    @Test
    fun noticeListShowsTheUsersLessonNotices() {
        val list = open(NoticeListActivity::class.java, "type" to "lesson", "title" to "课程通知")
        TestBackend.waitFor("the lesson notice") { shows(list, "课程更新") }
    }

    @Test
    fun markingAllReadInTheMessageCentreClearsTheUnreadNotices() {
        val centre = openMessageCentre(openAlumniTab())
        val head = centre.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRecyhead)
        fun unreadShown() = (0 until head.childCount).count { head.getChildAt(it).findViewById<android.view.View?>(R.id.tvHeadUnread)?.visibility == android.view.View.VISIBLE }
        TestBackend.waitFor("the notice types with unread notices") { shows(centre, "课程通知") && unreadShown() == 3 }
        assertTrue("the notice types load in one go", textsIn(head).none { it == "加载中..." })
        TestBackend.click(centre.findViewById(R.id.contactsTv))
        TestBackend.click(centre.topPopupComponent!!.contentView.findViewById<android.view.View>(R.id.ly_item4)) // 全标已读
        TestBackend.waitFor("the notices read") { backend.store.list("read_marks").size() == 3 && unreadShown() == 0 }
    }

    @Test
    fun aCommentOnMyPostShowsWhoCommentedAndWhat() {
        backend.store.insert("social_msgs", com.google.gson.JsonParser.parseString("""{"id": 2, "user_id": 1001, "from_user_id": 1004, "operate": "comment",
            "operate_name": "评论了你的内容", "comment": "说得很好", "refrence_content": "我的观点", "ugc_id": 1, "object_type": 1, "is_read": 0, "created_at": "2024-05-03 10:00:00"}""").asJsonObject)
        val msgs = open(com.app.chuanghehui.ui.activity.msg.SocialMsgActivity::class.java, "title" to app.getString(R.string.message_title)) // as the comment push opens it
        TestBackend.waitFor("the comment") { shows(msgs, "评论了你的内容 说得很好") }
        assertTrue(shows(msgs, "陈老师")) // the actor's name, not the action
        assertTrue(textsIn(msgs.window.decorView).none { it == "评论了你的内容" })
    }

    @Test
    fun myQrCardHoldsMyHomepageAndScanningItOpensThePage() {
        val centre = openMessageCentre(openAlumniTab())
        TestBackend.click(centre.findViewById(R.id.contactsTv))
        TestBackend.click(centre.topPopupComponent!!.contentView.findViewById<android.view.View>(R.id.ly_item2)) // 我的二维码
        val card = Robolectric.buildActivity(com.app.chuanghehui.ui.activity.alumnus.MyQRCodeActivity::class.java, TestBackend.nextStarted("my QR card")).setup().get()
        val image = card.findViewById<android.widget.ImageView>(R.id.qr_code_image)
        TestBackend.waitFor("the card's code") { (image.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap != null }
        val bitmap = (image.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val text = com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(
            com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        TestBackend.click(centre.findViewById(R.id.contactsTv))
        TestBackend.click(centre.topPopupComponent!!.contentView.findViewById<android.view.View>(R.id.ly_item3)) // 扫一扫, the scanner hands back the code
        org.robolectric.Shadows.shadowOf(centre).receiveResult(TestBackend.nextStarted("the scanner"), android.app.Activity.RESULT_OK, Intent().putExtra("codedContent", text))
        val page = TestBackend.nextStarted("the card's page")
        assertEquals(com.app.chuanghehui.ui.activity.social.PersonalPageActivity::class.java.name, page.component!!.className)
        assertEquals("1001", page.getStringExtra("user_id"))
    }

    @Test
    fun customerServiceDialsTheNumberTheStartGotAndItsUnreadCountMarksTheMyTab() {
        open(com.app.chuanghehui.ui.activity.StartPageActivity::class.java)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick() // the agreement
        val settings = app.getSharedPreferences("chh_settings", android.content.Context.MODE_PRIVATE)
        TestBackend.waitFor("the start's config") { settings.getString("telephone", "") == "400-000-0000" }
        TestBackend.nextStarted("the start's next screen")
        val main = Robolectric.buildActivity(com.app.chuanghehui.ui.activity.MainActivity::class.java, Intent(TestBackend.mainStart).putExtra("index", 3)).setup().get()
        TestBackend.click(main.findViewById(R.id.ll_service))
        assertEquals("tel:400-000-0000", TestBackend.nextStarted("the dialler").data.toString())
        settings.edit().putBoolean("is_remind_Score_1", false).commit() // the points reminder marks the same tab
        val badge = (main.findViewById<android.view.ViewGroup>(R.id.bottomCommon).getChildAt(3) as android.view.ViewGroup).getChildAt(1)
        for (count in listOf(2, 0)) {
            app.sendBroadcast(Intent("sobot_unreadCountBrocast").putExtra("noReadCount", count))
            TestBackend.waitFor("the customer-service count $count") { (badge.visibility == android.view.View.VISIBLE) == (count > 0) }
        }
    }
}
