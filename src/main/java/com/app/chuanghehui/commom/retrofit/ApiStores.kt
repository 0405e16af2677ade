/*
 * Declares the Retrofit service interface behind the app's HTTP calls, covering accounts, login,
 * courses, exercises, exams, orders and payment checks, points shop, friends, alumni posts,
 * messages, activities and vlogs. Each method is one endpoint whose annotations set the HTTP verb,
 * the relative path and how arguments travel: query string, path segment, form fields or JSON
 * body. Every method returns an RxJava Observable of BaseRespondBean wrapping that endpoint's
 * payload type. A Retrofit instance built elsewhere generates the implementation, and the
 * interface itself holds no state. Paths with a leading slash resolve from the host root, and
 * paths without one resolve under the base URL's path.
 */
package com.app.chuanghehui.commom.retrofit

import com.app.chuanghehui.model.ActiveBean
import com.app.chuanghehui.model.ActivityCategoryBean
import com.app.chuanghehui.model.ActivityDetailsBean
import com.app.chuanghehui.model.ActivityHomeBean
import com.app.chuanghehui.model.ActivityLivesBean
import com.app.chuanghehui.model.ActivityTypeBean
import com.app.chuanghehui.model.AdBean
import com.app.chuanghehui.model.AddFriendNum
import com.app.chuanghehui.model.AdmissionLetterBean
import com.app.chuanghehui.model.ArticleBean
import com.app.chuanghehui.model.BeforeCourseSurvey
import com.app.chuanghehui.model.BlackListBean
import com.app.chuanghehui.model.BusinessLessonTime
import com.app.chuanghehui.model.BusinessSchoolBean
import com.app.chuanghehui.model.BusinessStudyBean
import com.app.chuanghehui.model.CaseAnalsisBean
import com.app.chuanghehui.model.CategoryNumBean
import com.app.chuanghehui.model.CertificateListBean
import com.app.chuanghehui.model.CheckPayResultBean
import com.app.chuanghehui.model.ColumnCourseListBean
import com.app.chuanghehui.model.CommentLikesBean
import com.app.chuanghehui.model.CommentMsgResponse
import com.app.chuanghehui.model.CommentsListBean
import com.app.chuanghehui.model.CommodityBean
import com.app.chuanghehui.model.CommodityInfoBean
import com.app.chuanghehui.model.CompleteClassCertificateBean
import com.app.chuanghehui.model.ConfigBean
import com.app.chuanghehui.model.ContactSortBean
import com.app.chuanghehui.model.CourseBean
import com.app.chuanghehui.model.CourseIsWholeBean
import com.app.chuanghehui.model.CourseOnlineBean
import com.app.chuanghehui.model.CourseSignUpDetailsBean
import com.app.chuanghehui.model.CourseTableBean
import com.app.chuanghehui.model.DynamicCommentBean
import com.app.chuanghehui.model.ExBean
import com.app.chuanghehui.model.ExamBean
import com.app.chuanghehui.model.ExamResultBean
import com.app.chuanghehui.model.ExchangeRecordBean
import com.app.chuanghehui.model.ExchangeRecordDetailBean
import com.app.chuanghehui.model.ExercisesBean
import com.app.chuanghehui.model.ExercisesCommentListBean
import com.app.chuanghehui.model.ExercisesCommentRaplyBean
import com.app.chuanghehui.model.ExercisesDetailBean
import com.app.chuanghehui.model.ExerciseslikeListBean
import com.app.chuanghehui.model.FollowFansBean
import com.app.chuanghehui.model.FollowResultBean
import com.app.chuanghehui.model.FriendNickname
import com.app.chuanghehui.model.FriendStatus
import com.app.chuanghehui.model.GraduationCertificateBean
import com.app.chuanghehui.model.HistoryGroupBean
import com.app.chuanghehui.model.HomeGroupNoticeBean
import com.app.chuanghehui.model.HotKeyWord
import com.app.chuanghehui.model.KnownAlumnusList
import com.app.chuanghehui.model.LeaderBoardBean
import com.app.chuanghehui.model.Lessons
import com.app.chuanghehui.model.LimitedFree
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.model.LiveMoreBean
import com.app.chuanghehui.model.LiveShareBean
import com.app.chuanghehui.model.LoginBean
import com.app.chuanghehui.model.MessageBean
import com.app.chuanghehui.model.MessageListBean
import com.app.chuanghehui.model.MessagesCountBean
import com.app.chuanghehui.model.MyActivityBean
import com.app.chuanghehui.model.MyClassBean
import com.app.chuanghehui.model.MyClassFriendList
import com.app.chuanghehui.model.MyCourse
import com.app.chuanghehui.model.MyDraftBean
import com.app.chuanghehui.model.MyExercisesBean
import com.app.chuanghehui.model.MySignUpBean
import com.app.chuanghehui.model.MyVipBean
import com.app.chuanghehui.model.NewFriendOne
import com.app.chuanghehui.model.NewHomeData
import com.app.chuanghehui.model.NewOrderBean
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.NoticeMsgResponse
import com.app.chuanghehui.model.OrderBean
import com.app.chuanghehui.model.OrderDetailBean
import com.app.chuanghehui.model.OssTokenBean
import com.app.chuanghehui.model.ParamsBean
import com.app.chuanghehui.model.PayBean
import com.app.chuanghehui.model.PayBeanV2
import com.app.chuanghehui.model.PersonalPageInfoBean
import com.app.chuanghehui.model.PlanClassLessonBean
import com.app.chuanghehui.model.PlanClassLessonV1Bean
import com.app.chuanghehui.model.PlanTrainBean
import com.app.chuanghehui.model.PostContentItem
import com.app.chuanghehui.model.PostSurveyBean
import com.app.chuanghehui.model.PublicCourseBeanCategorySmall
import com.app.chuanghehui.model.PublicCourseBeanSmall
import com.app.chuanghehui.model.PublicCourseCategoryXCXBean
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.model.PublicCourseXCXBean
import com.app.chuanghehui.model.PublicCourseXCXByTypeBean
import com.app.chuanghehui.model.QuestionListAnswerBean
import com.app.chuanghehui.model.ReccommandUserBean
import com.app.chuanghehui.model.RecomFriendBean
import com.app.chuanghehui.model.SchedulesCourseBean
import com.app.chuanghehui.model.ScoreCenterBean
import com.app.chuanghehui.model.ScoreDetailBean
import com.app.chuanghehui.model.ScoreListBean
import com.app.chuanghehui.model.ScoreStoreBean
import com.app.chuanghehui.model.SearchKeyWordResult
import com.app.chuanghehui.model.SearchResult
import com.app.chuanghehui.model.SharePostBean
import com.app.chuanghehui.model.SharePosterBean
import com.app.chuanghehui.model.SignData
import com.app.chuanghehui.model.StudentManualBean
import com.app.chuanghehui.model.StudyBasicData
import com.app.chuanghehui.model.StudyRecordItem
import com.app.chuanghehui.model.StudyResponse
import com.app.chuanghehui.model.SubjectBean
import com.app.chuanghehui.model.TeacherDetailBean
import com.app.chuanghehui.model.TeacherListBean
import com.app.chuanghehui.model.ThemeDetailBean
import com.app.chuanghehui.model.TicketBean
import com.app.chuanghehui.model.TicketSignUpResultBean
import com.app.chuanghehui.model.TopicPages
import com.app.chuanghehui.model.TrainCampDetailBean
import com.app.chuanghehui.model.TrainCampListBean
import com.app.chuanghehui.model.UploadSuccessResponse
import com.app.chuanghehui.model.UserInfoBean
import com.app.chuanghehui.model.AvatarUpdateBean
import com.app.chuanghehui.model.UserPushBean
import com.app.chuanghehui.model.UserRight
import com.app.chuanghehui.model.VLogVideoItemBean
import com.app.chuanghehui.model.VLogVideoViewBean
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.model.VipEquityBean
import com.app.chuanghehui.model.VipHomeBean
import com.app.chuanghehui.model.WatchHistoryBean
import com.app.chuanghehui.model.request.SignUpActivityBean
import com.app.chuanghehui.model.request.SignUpActivityTicketBean
import com.app.chuanghehui.social.im.model.NewFriendsBean
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Method names do not always follow the HTTP verb. getReleaseExercises, getPersonalPageUserInfo,
 * getFriendStatus and getCourseIsOnline are POSTs, so go by the annotation when tracing a call.
 * Several paths are bound more than once with different parameters or payload types, so the same
 * URL can be parsed into different beans depending on which method is called.
 */
interface ApiStores {

    /*
     * @FormUrlEncoded： 普通表单请求需要添加，单文件上传则需要去掉
     * 将请求数据返回一个被观察者Observable
     */
    @FormUrlEncoded
    @POST("api/app/register")
    fun register(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<LoginBean>>

    /*
     * @FormUrlEncoded： 普通表单请求需要添加，单文件上传则需要去掉
     * 将请求数据返回一个被观察者Observable
     */
    @FormUrlEncoded
    @POST("api/app/sendsms")
    fun sendSms(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<Any>>

    /*
     * @FormUrlEncoded： 普通表单请求需要添加，单文件上传则需要去掉
     * 将请求数据返回一个被观察者Observable
     */
    @FormUrlEncoded
    @POST("api/smslogin")
    fun smsLogin(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<LoginBean>>

    /*
    * 将请求数据返回一个被观察者Observable
    */
    @FormUrlEncoded
    @POST("api/login")
    fun login(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<LoginBean>>

    /*
     * 将请求数据返回一个被观察者Observable
     */
    @FormUrlEncoded
    @POST("api/app/login/wechat")
    fun WXLogin(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<LoginBean>>

    /**
     * Keys in params become form field names exactly as given. The non-null String types keep null
     * keys and values out of the map, which Retrofit would otherwise reject. The result is parsed
     * into LoginBean, as in the other login and registration calls above.
     */
    @FormUrlEncoded
    @POST("api/app/login/guest")
    fun guest(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<LoginBean>>

    /**
     * Binding a mobile number is a form POST that returns a LoginBean, the same payload type the
     * login calls produce.
     */
    @FormUrlEncoded
    @POST("api/cli/user/bind/mobile")
    fun bindMobile(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<LoginBean>>

    /**
     * Binding WeChat has the same shape as bindMobile: free-form params sent as form fields, with
     * a LoginBean payload.
     */
    @FormUrlEncoded
    @POST("api/cli/user/bind/wechat")
    fun bindWechat(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<LoginBean>>

    /*
     * 将请求数据返回一个被观察者Observable
     */
    @GET("/api/cli/user/qrurl")
    fun getMyQRCode(): Observable<BaseRespondBean<Any>>


    /*
     * 将请求数据返回一个被观察者Observable
     */
    @GET("api/cli/offline/class/course/survey")
    fun getBeforeCoureSurvey(@Query("class_id") class_id: String, @Query("lesson_id") lesson_id: String): Observable<BaseRespondBean<BeforeCourseSurvey>>

    /*
     * 将请求数据返回一个被观察者Observable
     */
    @POST("api/cli/offline/class/course/submitSurvey")
    fun submitBeforeSurvey(@Body postSurveyBean: PostSurveyBean): Observable<BaseRespondBean<Any>>


    /*
     * 将请求数据返回一个被观察者Observable
     */
    @GET("api/cli/offline/class/course/getAfterClass")
    fun getAfterCourseShareData(@Query("class_id") class_id: String, @Query("lesson_id") lesson_id: String): Observable<BaseRespondBean<BeforeCourseSurvey>>

    /**
     * The payload is the nested SchedulesCourseBean.Lesson type, not the outer bean, so one entry
     * is fetched by its time_id.
     */
    @GET("api/v2/cli/offline/class/course")
    fun getCourseSchedulesCourseDetailV2(@Query("time_id") time_id: String): Observable<BaseRespondBean<SchedulesCourseBean.Lesson>>

    /**
     * Returns a list of SchedulesCourseBean filtered by type and date. Both values are non-null
     * Strings, so both are always present in the query string.
     */
    @GET("api/v2/cli/offline/class/courses")
    fun getCourseSchedulesListV2(@Query("type") type: String, @Query("date") date: String): Observable<BaseRespondBean<ArrayList<SchedulesCourseBean>>>

    /*
     * 将请求数据返回一个被观察者Observable
     */
    @GET("/api/cli/camp/{plan_id}")
    fun getCampDetail(@Path("plan_id") plan_id: String): Observable<BaseRespondBean<TrainCampDetailBean>>

    /*
     * 将请求数据返回一个被观察者Observable
     */
    @GET("api/cli/camp")
    fun getCampList(@Query("page") page: Int, @Query("pagesize") pagesize: Int, @Query("school_id") school_id: String): Observable<BaseRespondBean<TrainCampListBean>>

    ///////////////////////////SHOP/////////////////////////////////////////

    @GET("/api/cli/member/home")
    fun getVipHome(@Query("card_id") card_id: String): Observable<BaseRespondBean<VipHomeBean>>

    /**
     * Takes no arguments and returns the list of VipEquityBean entries under the member path.
     */
    @GET("/api/cli/member/equity")
    fun getEquity(): Observable<BaseRespondBean<ArrayList<VipEquityBean>>>

    /**
     * The payload is typed Any, so callers must inspect its runtime shape themselves before using
     * it.
     */
    @GET("/api/cli/member/notice")
    fun getNotice(): Observable<BaseRespondBean<Any>>

    /**
     * Returns the caller's membership as MyVipBean. No identifier is passed, so the server must
     * take the user from the request context.
     */
    @GET("/api/cli/member/my")
    fun getMyVip(): Observable<BaseRespondBean<MyVipBean>>

    /**
     * The points-center home and the points shop (next) are separate parameterless GETs with their
     * own payload types.
     */
    @GET("/api/cli/point/home")
    fun getScoreCenter(): Observable<BaseRespondBean<ScoreCenterBean>>

    /**
     * Returns ScoreStoreBean for the points shop, with no paging arguments.
     */
    @GET("/api/cli/point/shop")
    fun getScoreStore(): Observable<BaseRespondBean<ScoreStoreBean>>

    /**
     * per_page is nullable. Retrofit omits a null query value, so passing null leaves per_page out
     * of the URL while page is always sent.
     */
    @GET("api/cli/point/record")
    fun GetScoreLog(@Query("page") page: Int, @Query("per_page") per_page: Int?): Observable<BaseRespondBean<ScoreDetailBean>>

    /**
     * Pages through point-shop orders using the same page and nullable per_page pattern as
     * GetScoreLog.
     */
    @GET("api/cli/point/orders")
    fun getExchangeRecord(@Query("page") page: Int, @Query("per_page") per_page: Int?): Observable<BaseRespondBean<ExchangeRecordBean>>

    /**
     * The Int order_id is converted to text and placed into the path, for example 42 gives
     * /api/cli/point/orders/42.
     */
    @GET("/api/cli/point/orders/{order_id}")
    fun getExchangeDetailById(@Path("order_id") order_id: Int): Observable<BaseRespondBean<ExchangeRecordDetailBean>>

    /**
     * Looks up one shop item by numeric id in the path and returns CommodityInfoBean.
     */
    @GET("/api/cli/point/goods/{id}")
    fun getGoodsById(@Path("id") id: Int): Observable<BaseRespondBean<CommodityInfoBean>>

    /**
     * category is a non-null String and is always sent. Only per_page can be dropped, by passing
     * null.
     */
    @GET("/api/cli/point/goods")
    fun getGoodsByType(@Query("page") page: Int, @Query("per_page") per_page: Int?,
                       @Query("category") category: String): Observable<BaseRespondBean<CommodityBean>>

    @FormUrlEncoded
    @POST("api/v2/cli/point/goods")
    fun postExchange(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseRespondBean<PayBeanV2>>

    /**
     * Pages orders by page number only, with no page size and no type filter, unlike
     * getNewOrdersByType.
     */
    @GET("api/cli/orders")
    fun getOrders(@Query("page") page: Int): Observable<BaseRespondBean<OrderBean>>

    /**
     * type is a required Int, so every call filters the order list by one type value.
     */
    @GET("/api/cli/whole/orders")
    fun getNewOrdersByType(@Query("page") page: Int, @Query("per_page") per_page: Int?,
                           @Query("type") type: Int): Observable<BaseRespondBean<NewOrderBean>>

    /**
     * The payload is the nested PublicCourseVipXCXBean.Group type, looked up by goods_id.
     */
    @GET("/api/cli/group")
    fun getGroupDetailById(@Query("goods_id") goods_id: Int): Observable<BaseRespondBean<PublicCourseVipXCXBean.Group>>

    /**
     * Same wildcard-free Any map as postExchange. Joining a group returns a PayBeanV2, so a
     * payment step can follow.
     */
    @FormUrlEncoded
    @POST("api/v2/cli/group/join")
    fun joinGroup(@FieldMap params: Map<String,@JvmSuppressWildcards Any>): Observable<BaseRespondBean<PayBeanV2>>

    /**
     * Both obj and name are always sent, and the response is a list of ParamsBean.
     */
    @GET("api/app/param/list")
    fun getParams(@Query("obj") obj: String, @Query("name") name: String): Observable<BaseRespondBean<List<ParamsBean>>>

    /**
     * Fetches an OssTokenBean with no arguments.
     */
    @GET("api/oss-token")
    fun getOssToken(): Observable<BaseRespondBean<OssTokenBean>>

    /**
     * Password recovery is a form POST with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/app/findpwd")
    fun findpwd(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<Any>>

    /*
    * 将请求数据返回一个被观察者Observable
    */
    @GET("api/cli/course/{code}")
    fun getCourseDetail(@Path("code") code: String, @Query("class_id") class_id: Int): Observable<BaseRespondBean<CourseBean>>

    /*
    * 将请求数据返回一个被观察者Observable
    */
    @PUT("api/cli/course/{id}/lesson/{lid}")
    fun putDuration(@Path("id") id: String, @Path("lid") lid: String,
                    @Query("duration") duration: String, @Query("time") time: String, @Query("total_time") total_time: String,
                    @Query("type") type: Int, @Query("platform") platform: Int, @Query("class_id") class_id: Int): Observable<BaseRespondBean<Any>>

    /*
    * 将请求数据返回一个被观察者Observable
    */
    @GET("api/cli/course/{id}/lessons")
    fun getLessons(@Path("id") id: String, @Query("page") page: Int, @Query("order") order: String, @Query("class_id") class_id: Int): Observable<BaseRespondBean<Lessons>>

    /*
    * 将请求数据返回一个被观察者Observable
    */
    @GET("api/app/course/schedule")
    fun getSchedule(): Observable<BaseRespondBean<CourseTableBean>>

    /**
     * The teacher id is placed in the path as a String.
     */
    @GET("api/cli/teacher/{id}")
    fun getTeacherDetail(@Path("id") id: String): Observable<BaseRespondBean<TeacherDetailBean>>

    /**
     * Pages the teacher list by page number only.
     */
    @GET("api/cli/teachers")
    fun getTeachers(@Query("page") page: Int): Observable<BaseRespondBean<TeacherListBean>>


    /**
     * Same path as getStudyWatchHistory below, but parsed into WatchHistoryBean and without
     * is_hide. Both page and per_page are nullable and are left out when null.
     */
    @GET("api/cli/courses/my/history")
    fun getWatchHistory(@Query("page") page: Int?, @Query("per_page") per_page: Int?): Observable<BaseRespondBean<WatchHistoryBean>>

    /**
     * Despite the V3 suffix the path is the v4 buy-member endpoint. Map values go through the same
     * Any handling as postExchange and come back as PayBeanV2.
     */
    @FormUrlEncoded
    @POST("api/v4/cli/user/buymember")
    fun getBuyMemberV3(@FieldMap array: Map<String, @JvmSuppressWildcards Any>): Observable<BaseRespondBean<PayBeanV2>>

    /**
     * Checking a membership purchase sends form fields and returns an untyped payload. The shop
     * and group checks below are GETs that take number and pay_type.
     */
    @FormUrlEncoded
    @POST("api/cli/member/buy/check")
    fun postCheckPayResultForVip(@FieldMap array: Map<String, String>): Observable<BaseRespondBean<Any>>

    /**
     * The order number and pay_type are both required query values. The result is untyped Any.
     */
    @GET("api/cli/point/check/orders")
    fun getCheckPayResultForShop(@Query("number") number: String, @Query("pay_type") pay_type: String): Observable<BaseRespondBean<Any>>

    /**
     * Same two-argument shape as getCheckPayResultForShop, but on the group path.
     */
    @GET("api/cli/group/check")
    fun getGroupcheck(@Query("number") number: String, @Query("pay_type") pay_type: String): Observable<BaseRespondBean<Any>>

    /**
     * Returns an untyped payload. PutGroupUnionId below sends union_id and open_id back on a
     * sibling path.
     */
    @GET("api/cli/group/get_union_id")
    fun getGroupUnionId(): Observable<BaseRespondBean<Any>>

    /**
     * A PUT with only query parameters, so Retrofit sends an empty request body.
     */
    @PUT("api/cli/group/sync_union_id")
    fun PutGroupUnionId(@Query("union_id") union_id: String, @Query("open_id") open_id: String): Observable<BaseRespondBean<Any>>


    /**
     * Sends a notice id as a query value on the group notice path. getGroupNotice reads the list
     * from that same path with GET.
     */
    @PUT("api/cli/group/notice")
    fun PutNoticeId(@Query("id") id: String): Observable<BaseRespondBean<Any>>

    /**
     * Returns PayBean, not PayBeanV2. Callers handling this payment must use the older payload
     * type.
     */
    @PUT("api/cli/order/{id}/pay")
    fun payOrder(@Path("id") id: String, @Query("type") type: String): Observable<BaseRespondBean<PayBean>>

    /**
     * Same path as deleteOrder below. Only the verb differs, with GET reading the detail and
     * DELETE removing it.
     */
    @GET("api/cli/order/{id}")
    fun getOrderDetail(@Path("id") id: String): Observable<BaseRespondBean<OrderDetailBean>>

    /**
     * The payload is untyped Any.
     */
    @DELETE("api/cli/order/{id}")
    fun deleteOrder(@Path("id") id: String): Observable<BaseRespondBean<Any>>

    /**
     * The path sits under app/ rather than api/, and the payload is a list of strings for the
     * given key.
     */
    @GET("app/keyWordFromRedis")
    fun getAssociate(@Query("key") key: String): Observable<BaseRespondBean<ArrayList<String>>>

    /**
     * Posting an exercise comment is form-encoded from a String map with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/cli/exercise/comment")
    fun postExercisesComment(@FieldMap array: Map<String, String>): Observable<BaseRespondBean<Any>>

    /**
     * exercise_id is always sent, while a null page or per_page is left out of the URL.
     */
    @GET("api/cli/exercise/comment")
    fun getExerciseCommentList(@Query("exercise_id") exercise_id: String, @Query("page") page: Int?, @Query("per_page") per_page: Int?): Observable<BaseRespondBean<ExercisesCommentListBean>>

    /**
     * Same paging pattern as the comment list, keyed by comment_id. The payload type is
     * ExercisesCommentRaplyBean.
     */
    @GET("api/cli/exercise/comment/reply")
    fun getExerciseCommentReplyList(@Query("comment_id") comment_id: String, @Query("page") page: Int?, @Query("per_page") per_page: Int?): Observable<BaseRespondBean<ExercisesCommentRaplyBean>>

    /**
     * from_message is a required Int query value alongside the path id.
     */
    @GET("api/cli/exercise/{exercise_id}")
    fun getExerciseDetails(@Path("exercise_id") exercise_id: String, @Query("from_message") from_message: Int): Observable<BaseRespondBean<ExercisesDetailBean>>

    /**
     * Same path as getExerciseDetails, with the DELETE verb.
     */
    @DELETE("api/cli/exercise/{exercise_id}")
    fun deleteExercise(@Path("exercise_id") exercise_id: String): Observable<BaseRespondBean<Any>>

    /**
     * Deletes one exercise comment by placing its id in the path.
     */
    @DELETE("api/cli/exercise/comment/{comment_id}")
    fun deleteComment(@Path("comment_id") comment_id: String): Observable<BaseRespondBean<Any>>

    /**
     * The JsonObject is sent as the request body as built by the caller. No field names are fixed
     * here.
     */
    @POST("api/app/tracker")
    fun postTracker(@Body array: JsonObject): Observable<BaseRespondBean<Any>>

    /////////////////////////FRIEND///////////////////////////////////////

    @GET("api/cli/friend/lists")
    fun getFriendList(): Observable<BaseRespondBean<List<ContactSortBean>>>

    /**
     * The v1 friend application. The POST carries only query values, so the body is empty.
     */
    @POST("api/cli/friend/application")
    fun applicationFriend(@Query("friend_id") friend_id: String, @Query("application") application: String): Observable<BaseRespondBean<Any>>

    /**
     * The v2 path adds a required remark query value to the two used by applicationFriend.
     */
    @POST("api/v2/cli/friend/application")
    fun AddFriend(@Query("friend_id") friend_id: String, @Query("application") application: String,
                  @Query("remark") remark: String): Observable<BaseRespondBean<Any>>

    /**
     * Unlike most calls, the payload is typed String.
     */
    @POST("api/cli/friend/reply")
    fun postFriendReply(@Query("application_id") application_id: String, @Query("status") status: String): Observable<BaseRespondBean<String>>

    /**
     * Fetches FriendNickname from the personal path keyed by uid.
     */
    @GET("api/cli/personal/{uid}")
    fun getFriendNickname(@Path("uid") uid: String): Observable<BaseRespondBean<FriendNickname>>

    /**
     * Reads push settings as UserPushBean. putUserPush writes them on the same path with PUT.
     */
    @GET("api/cli/user/push")
    fun getUserPush(): Observable<BaseRespondBean<UserPushBean>>

    /**
     * Returns MessagesCountBean with no arguments.
     */
    @GET("api/cli/message/count")
    fun getMessagesCount(): Observable<BaseRespondBean<MessagesCountBean>>

    /**
     * type is a String and page an Int, and both are always sent.
     */
    @GET("api/cli/messages")
    fun getMessages(@Query("page") page: Int, @Query("type") type: String): Observable<BaseRespondBean<MessageBean>>

    /**
     * Returns NewFriendsBean, a type from the social IM model package rather than the main model
     * package.
     */
    @GET("/api/cli/friend/new")
    fun getFriendNewList(): Observable<BaseRespondBean<NewFriendsBean>>

    /**
     * Both app and wechat are required, so each update sends both values together.
     */
    @PUT("api/cli/user/push")
    fun putUserPush(@Query("app") app: String, @Query("wechat") wechat: String): Observable<BaseRespondBean<Any>>

    /**
     * Same PUT path as putUserAvatar and putAvatarV4. The three differ only in which query values
     * they send and how the response is typed. None of the ten values here is nullable, so all ten
     * are sent on every call.
     */
    @PUT("api/cli/account")
    fun putUserInfoV4(@Query("nickname") nickname: String, @Query("gender") gender: String, @Query("company") company: String,
                      @Query("job") job: String, @Query("industry") industry: String, @Query("area") area: String,
                      @Query("business_school") business_school: String, @Query("birthday") birthday: String,
                      @Query("education") education: String, @Query("major") major: String): Observable<BaseRespondBean<UserInfoBean>>

    /**
     * Sends avatar and mobile on the account path and parses the reply into UserInfoBean.
     */
    @PUT("api/cli/account")
    fun putUserAvatar(@Query("avatar") avatar: String, @Query("mobile") mobile: String): Observable<BaseRespondBean<UserInfoBean>>

    /**
     * Sends only avatar and parses the reply into AvatarUpdateBean instead of UserInfoBean.
     */
    @PUT("api/cli/account")
    fun putAvatarV4(@Query("avatar") avatar: String): Observable<BaseRespondBean<AvatarUpdateBean>>

    /**
     * The log body is a caller-built JsonObject posted under app/.
     */
    @POST("app/userLog")
    fun postUserLog(@Body array: JsonObject): Observable<BaseRespondBean<Any>>

    /**
     * The path is under api/alumni without the cli segment, and the body is a caller-built
     * JsonObject.
     */
    @POST("api/alumni/unrecommandUser")
    fun PostUnCommandUser(@Body array: JsonObject): Observable<BaseRespondBean<Any>>

    /**
     * Same path as postStudyRecords. This one sends a single JSON object, and the next sends a
     * JSON array.
     */
    @POST("app/studyRecord")
    fun postStudyRecord(@Body array: JsonObject): Observable<BaseRespondBean<Any>>

    /**
     * Sends a batch of records as a JsonArray to the same endpoint as postStudyRecord.
     */
    @POST("app/studyRecord")
    fun postStudyRecords(@Body array: JsonArray): Observable<BaseRespondBean<Any>>

    /**
     * Returns StudyBasicData with no arguments.
     */
    @GET("api/cli/my/studyInfo")
    fun getStudyBasicData(): Observable<BaseRespondBean<StudyBasicData>>

    /**
     * Note the argument order: per_page comes first and page second. Only per_page may be null.
     */
    @GET("api/cli/business/my/plan")
    fun getCollegeCourse(@Query("per_page") per_page: Int?, @Query("page") page: Int): Observable<BaseRespondBean<StudyResponse>>

    /**
     * category_id may be null and is then left out, while is_hide is always sent. The result
     * shares StudyResponse with the other study lists.
     */
    @GET("api/cli/business/my/course")
    fun getPublicCourse(@Query("per_page") per_page: Int?, @Query("page") page: Int, @Query("category_id") category_id: Int?, @Query("is_hide") is_hide: Int): Observable<BaseRespondBean<StudyResponse>>

    /**
     * Pages purchased single courses by page only, returning StudyResponse.
     */
    @GET("api/cli/my/commodityCourse")
    fun getMySingleCourses(@Query("page") page: Int): Observable<BaseRespondBean<StudyResponse>>

    /**
     * A null type omits the filter entirely. The result is a plain list of MyCourse, not a paged
     * response.
     */
    @GET("api/cli/my/projectCourse")
    fun getMyCourses(@Query("type") type: Int?): Observable<BaseRespondBean<List<MyCourse>>>

    /**
     * This and the next two calls return the same List of StudyRecordItem, each from its own path.
     */
    @GET("api/cli/my/listSchoolPlan")
    fun getStudySchoolRecommend(): Observable<BaseRespondBean<List<StudyRecordItem>>>

    /**
     * Parameterless sibling of getStudySchoolRecommend, on the public-course path.
     */
    @GET("api/cli/my/listPcCourse")
    fun getStudyPublicRecommend(): Observable<BaseRespondBean<List<StudyRecordItem>>>

    /**
     * Takes the user id explicitly, unlike the two calls above.
     */
    @GET("api/cli/my/listStudyRecord")
    fun getStudyWatchRecommend(@Query("user_id") user_id: String): Observable<BaseRespondBean<List<StudyRecordItem>>>

    /**
     * Same path as getWatchHistory, but it adds an optional is_hide and parses into StudyResponse.
     * All three query values are omitted when null.
     */
    @GET("api/cli/courses/my/history")
    fun getStudyWatchHistory(@Query("page") page: Int?, @Query("per_page") per_page: Int?, @Query("is_hide") is_hide: Int?): Observable<BaseRespondBean<StudyResponse>>

    /**
     * v1 and v2 of the message info call take no arguments and both parse into a List of
     * MessageListBean.
     */
    @GET("api/cli/message/info")
    fun getMessageInfo(): Observable<BaseRespondBean<List<MessageListBean>>>

    /**
     * v2 path with the same signature and payload type as getMessageInfo.
     */
    @GET("api/v2/cli/message/info")
    fun getMessageInfov2(): Observable<BaseRespondBean<List<MessageListBean>>>

    /**
     * type is required, while page and per_page may be null and are then omitted.
     */
    @GET("api/cli/message/typeListMessage")
    fun getNoticeListData(@Query("type") type: String, @Query("page") page: Int?, @Query("per_page") per_page: Int?): Observable<BaseRespondBean<NoticeMsgResponse>>

    /**
     * Shares CommentMsgResponse with getCommentsMsgData, so one adapter can consume either list.
     */
    @GET("api/cli/message/otherListMessage")
    fun getOtherCommentsMsgData(@Query("page") page: Int?, @Query("per_page") per_page: Int?): Observable<BaseRespondBean<CommentMsgResponse>>

    /**
     * Same paging and payload type as getOtherCommentsMsgData, from the comment messages path.
     */
    @GET("api/cli/comment/messages")
    fun getCommentsMsgData(@Query("page") page: Int?, @Query("per_page") per_page: Int?): Observable<BaseRespondBean<CommentMsgResponse>>

    /**
     * Both type and id are nullable. If both are null the POST reaches the server with no query
     * and an empty body.
     */
    @POST("api/cli/message/read")
    fun postReadStatus(@Query("type") type: Int?, @Query("id") id: Int?): Observable<BaseRespondBean<Any>>

    /**
     * Followers and fans (below) both parse into FollowFansBean for the given user_id.
     */
    @GET("api/cli/alumni/followerList")
    fun getFollowerList(@Query("user_id") user_id: String): Observable<BaseRespondBean<FollowFansBean>>

    /**
     * A single endpoint whose type value selects the operation for follow_user_id.
     */
    @POST("api/cli/alumni/follower")
    fun updateFollower(@Query("follow_user_id") follow_user_id: String, @Query("type") type: String): Observable<BaseRespondBean<Any>>

    /**
     * Mirror of getFollowerList on the fans path.
     */
    @GET("api/cli/alumni/fansList")
    fun getFansList(@Query("user_id") user_id: String): Observable<BaseRespondBean<FollowFansBean>>

    /**
     * Returns the block list as an ArrayList of BlackListBean.
     */
    @GET("api/cli/alumni/blackList")
    fun getBlackList(): Observable<BaseRespondBean<ArrayList<BlackListBean>>>

    /**
     * Named get but sent as POST with a query value only, so the body is empty.
     */
    @POST("api/cli/alumni/checkBlackStatus")
    fun getFriendStatus(@Query("friend_id") friend_id: String): Observable<BaseRespondBean<FriendStatus>>

    /**
     * The friend id is placed in the path as the target of the DELETE.
     */
    @DELETE("api/cli/friend/{friend_id}")
    fun deleteFriend(@Path("friend_id") friend_id: String?): Observable<BaseRespondBean<Any>>

    /**
     * Joining and removing from the block list share this one endpoint, selected by type.
     */
    @POST("api/cli/alumni/black")
    fun joinRemoveBlackList(@Query("black_user_id") black_user_id: String, @Query("type") type: String): Observable<BaseRespondBean<Any>>

    /**
     * Sign-in status is read here, and postSign records the sign-in with no arguments.
     */
    @GET("/api/cli/user/sign")
    fun getSignInfo(): Observable<BaseRespondBean<SignData>>

    /**
     * A POST with no parameters and an empty body. The payload is untyped.
     */
    @POST("/api/cli/user/signin")
    fun postSign(): Observable<BaseRespondBean<Any>>

    /**
     * Alumni endpoints page with page_num and page_size rather than page and per_page. All five
     * query values here are required.
     */
    @GET("api/alumni/allComments")
    fun getDynamicCommentList(
        @Query("page_num") page_num: Int,
        @Query("page_size") page_size: Int,
        @Query("user_id") user_id: String,
        @Query("ugc_id") ugc_id: String,
        @Query("object_type") object_type: String
    ): Observable<BaseRespondBean<DynamicCommentBean>>

    /**
     * Fetched with POST and a JsonObject body rather than query values, and parsed into
     * PersonalPageInfoBean.
     */
    @POST("/api/alumni/userInfo")
    fun getPersonalPageUserInfo(@Body array: JsonObject): Observable<BaseRespondBean<PersonalPageInfoBean>>

    /**
     * The caller-built JsonObject is sent as the body of the update.
     */
    @POST("api/cli/alumni/updateUserInfo")
    fun uploadPersonalInfo(@Body array: JsonObject): Observable<BaseRespondBean<Any>>

    /**
     * The personal, recommended and followed feeds below all parse into NewsBean.
     */
    @GET("api/alumni/dynamic")
    fun getPersonalPageDynamic(
        @Query("page_num") page_num: Int,
        @Query("page_size") page_size: Int,
        @Query("user_id") user_id: String
    ): Observable<BaseRespondBean<NewsBean>>

    /**
     * Same NewsBean feed without a user_id.
     */
    @GET("api/alumni/hotDynamic")
    fun getRecommandPageDynamic(
        @Query("page_num") page_num: Int,
        @Query("page_size") page_size: Int
    ): Observable<BaseRespondBean<NewsBean>>

    /**
     * show_user is a required Int added to the paging pair.
     */
    @GET("api/alumni/followDynamic")
    fun getFellowedPageDynamic(
        @Query("page_num") page_num: Int,
        @Query("page_size") page_size: Int,
        @Query("show_user") show_user: Int
    ): Observable<BaseRespondBean<NewsBean>>

    /**
     * A single like endpoint whose type value selects the operation for ugc_id.
     */
    @POST("api/cli/alumni/updateLike")
    fun updateLike(
        @Query("ugc_id") ugc_id: String,
        @Query("type") type: String
    ): Observable<BaseRespondBean<Any>>

    /**
     * Same ugc_id and type shape as updateLike, on the top path.
     */
    @POST("api/cli/alumni/updateTop")
    fun updateTop(
        @Query("ugc_id") ugc_id: String,
        @Query("type") type: String
    ): Observable<BaseRespondBean<Any>>

    /**
     * Records a share of one ugc_id and returns an untyped payload.
     */
    @POST("api/cli/alumni/saveShare")
    fun recordSocialShareData(@Query("ugc_id") ugc_id: String): Observable<BaseRespondBean<Any>>

    /**
     * Relative form of the same recommandUser path used by getAlumnusRecommendData. This one sends
     * only page_size and parses into ReccommandUserBean.
     */
    @GET("api/alumni/recommandUser")
    fun getRecommandUserList(@Query("page_size") page_size: Int): Observable<BaseRespondBean<ReccommandUserBean>>

    /**
     * The leading slash makes this resolve from the host root, unlike getRecommandUserList. A null
     * page_num or page_size is omitted, while rand is always sent.
     */
    @GET("/api/alumni/recommandUser")
    fun getAlumnusRecommendData(@Query("page_num") page_num: Int?, @Query("page_size") page_size: Int?
                                , @Query("rand") rand: String): Observable<BaseRespondBean<RecomFriendBean>>

    /**
     * Batch follow is form-encoded and returns FollowResultBean.
     */
    @FormUrlEncoded
    @POST("/api/cli/alumni/batchFollower")
    fun goFollowData(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<FollowResultBean>>

    /**
     * Paging values may be null and are then omitted. rand, industry and city are always sent.
     */
    @GET("/api/alumni/similarUser")
    fun getKnownAlumnusData(
        @Query("page_num") page_num: Int?,
        @Query("page_size") page_size: Int?
        , @Query("rand") rand: String
        , @Query("industry") industry: String
        , @Query("city") city: String
    ): Observable<BaseRespondBean<KnownAlumnusList>>

    /**
     * Here the paging values are Strings, not Ints, so callers pass text such as "1".
     */
    @GET("/api/alumni/user")
    fun searchAlumnusData(
        @Query("page_num") page_num: String,
        @Query("page_size") page_size: String
        , @Query("keyword") keyword: String
    ): Observable<BaseRespondBean<KnownAlumnusList>>

    /**
     * Returns MyClassBean with no arguments.
     */
    @GET("/api/alumni/myClass")
    fun getMyClassData(): Observable<BaseRespondBean<MyClassBean>>

    /**
     * All three values are nullable. A null class_id drops the filter from the query.
     */
    @GET("/api/alumni/classmates")
    fun getMyClassFriend(
        @Query("page_num") page_num: Int?,
        @Query("page_size") page_size: Int?,
        @Query("class_id") class_id: Int?,
    ): Observable<BaseRespondBean<MyClassFriendList>>

    /**
     * This and the next five detail calls take the same user_id and ugc_id and all parse into
     * ViewPointDetailBean. Only the path differs.
     */
    @GET("api/alumni/questionDetail")
    fun getQuestionDetail(
        @Query("user_id") user_id: String, @Query("ugc_id") ugc_id: String
    ): Observable<BaseRespondBean<ViewPointDetailBean>>

    /**
     * Answer detail, with the same shape and payload as getQuestionDetail.
     */
    @GET("api/alumni/answersDetail")
    fun getAnswerDetail(
        @Query("user_id") user_id: String, @Query("ugc_id") ugc_id: String
    ): Observable<BaseRespondBean<ViewPointDetailBean>>

    /**
     * Article detail, with the same shape and payload as getQuestionDetail.
     */
    @GET("api/alumni/articleDetail")
    fun getArticleDetail(
        @Query("user_id") user_id: String, @Query("ugc_id") ugc_id: String
    ): Observable<BaseRespondBean<ViewPointDetailBean>>

    /**
     * Third-party article detail, with the same shape and payload as getQuestionDetail.
     */
    @GET("api/alumni/thirdArticleDetail")
    fun getThirdArticleDetail(
        @Query("user_id") user_id: String, @Query("ugc_id") ugc_id: String
    ): Observable<BaseRespondBean<ViewPointDetailBean>>

    /**
     * Viewpoint detail, with the same shape and payload as getQuestionDetail.
     */
    @GET("api/alumni/viewpointsDetail")
    fun getViewPointDetail(
        @Query("user_id") user_id: String, @Query("ugc_id") ugc_id: String
    ): Observable<BaseRespondBean<ViewPointDetailBean>>

    /**
     * Exercise detail on the alumni path. It differs from getExerciseDetails, which uses a path id
     * and ExercisesDetailBean.
     */
    @GET("api/alumni/exerciseDetail")
    fun getExerciseDetail(
        @Query("user_id") user_id: String, @Query("ugc_id") ugc_id: String
    ): Observable<BaseRespondBean<ViewPointDetailBean>>

    /**
     * Pages the answers to one question with the alumni page_num and page_size pair.
     */
    @GET("api/alumni/questionAnswerList")
    fun getQuestionAnswerList(
        @Query("user_id") user_id: String, @Query("ugc_id") ugc_id: String, @Query("page_num") page_num: Int
        , @Query("page_size") page_size: Int
    ): Observable<BaseRespondBean<QuestionListAnswerBean>>

    /**
     * Returns HotKeyWord from the app/ path with no arguments.
     */
    @GET("app/hotKeyWord")
    fun getHotKeyWord(): Observable<BaseRespondBean<HotKeyWord>>

    /**
     * Returns LimitedFree from the app/ path with no arguments.
     */
    @GET("app/freePublicCourse")
    fun getLimitedFreeData(): Observable<BaseRespondBean<LimitedFree>>

    /**
     * Same path and parameters as getSearchKeyWordForLink. Only the parsed payload differs,
     * SearchKeyWordResult here and SearchResult there.
     */
    @GET("/app/searchKeyWordV2")
    fun getSearchKeyWord(
        @Query("phone") phone: String, @Query("source") source: String,
        @Query("user_id") user_id: String, @Query("key") key: String
        , @Query("keyword_type") keyword_type: String
    ): Observable<BaseRespondBean<SearchKeyWordResult>>

    /**
     * Duplicate binding of searchKeyWordV2 that parses the reply into SearchResult.
     */
    @GET("/app/searchKeyWordV2")
    fun getSearchKeyWordForLink(
        @Query("phone") phone: String, @Query("source") source: String,
        @Query("user_id") user_id: String, @Query("key") key: String
        , @Query("keyword_type") keyword_type: String
    ): Observable<BaseRespondBean<SearchResult>>

    /**
     * Every value, including page and size, is a String and is always sent.
     */
    @GET("app/publicCourseCategoryListV3")
    fun getPublicCourseXCXByType(
        @Query("category_id") category_id: String,
        @Query("page") page: String
        ,@Query("size") size: String
        ,@Query("sort") sort: String
        ,@Query("user_id") user_id: String
        ,@Query("finish_status") finish_status: String
    ): Observable<BaseRespondBean<PublicCourseXCXByTypeBean>>

    /**
     * Returns an ArrayList of PublicCourseCategoryXCXBean with no arguments.
     */
    @GET("app/publicCourseCategory")
    fun getPublicCourseCategoryXCX(): Observable<BaseRespondBean<ArrayList<PublicCourseCategoryXCXBean>>>


    /**
     * All three values are required Strings.
     */
    @GET("app/publicCourseIndexV3")
    fun getPublicCourseXCXByTime(
        @Query("phone") phone: String,
        @Query("user_id") user_id: String
        ,@Query("finish_status") finish_status: String
    ): Observable<BaseRespondBean<PublicCourseXCXBean>>

    /**
     * source is an Int here, while the search calls send it as a String.
     */
    @GET("app/publicCourse/detail")
    fun getPublicCourseDetailSmall(
        @Query("course_id") course_id: String,
        @Query("phone") phone: String,
        @Query("source") source: Int, @Query("user_id") user_id: String
    ): Observable<BaseRespondBean<PublicCourseDetailBeanSmall>>

    /**
     * Keyed only by phone and parsed into PublicCourseVipXCXBean, whose nested Group type
     * getGroupDetailById also uses.
     */
    @GET("app/publicCourseIsVip")
    fun getPublicCourseIsVip(@Query("phone") phone: String): Observable<BaseRespondBean<PublicCourseVipXCXBean>>

    /**
     * The path has no api/ or app/ prefix and is relative to the base URL.
     */
    @GET("publicCourse/course/category")
    fun getPublicCourseCategorySmall(): Observable<BaseRespondBean<ArrayList<PublicCourseBeanCategorySmall>>>

    /**
     * The payload is a list of the deeply nested PublicCourseBeanSmall.Course.list type.
     */
    @GET("publicCourse/course/oneCategory")
    fun getPublicCourseOneCategorySmall(@Query("category_id") category_id: Int): Observable<BaseRespondBean<ArrayList<PublicCourseBeanSmall.Course.list>>>

    /**
     * Returns the whole PublicCourseBeanSmall whose nested list type oneCategory returns.
     */
    @GET("publicCourse/index")
    fun getPublicCourseMainSmall(): Observable<BaseRespondBean<PublicCourseBeanSmall>>

    /**
     * Named get but sent as POST with a JsonObject body. The reply is a list of CourseOnlineBean.
     */
    @POST("app/publicCourse/courseIsOnline")
    fun getCourseIsOnline(@Body array: JsonObject): Observable<BaseRespondBean<ArrayList<CourseOnlineBean>>>

    /**
     * Resolves from the host root because of the leading slash, unlike the relative publicCourse
     * paths above.
     */
    @GET("/publicCourse/course/courseIsWhole")
    fun getIsWholeById(@Query("course_id") course_id: String): Observable<BaseRespondBean<CourseIsWholeBean>>

    /**
     * Both activity_id and user_id are required, and the reply is LiveShareBean.
     */
    @GET("/app/liveShareCode")
    fun getLiveShareCode(@Query("activity_id") activity_id: String, @Query("user_id") user_id: String):
            Observable<BaseRespondBean<LiveShareBean>>

    /**
     * Returns a list of AdBean with no arguments.
     */
    @GET("api/app/splash")
    fun getSplash(): Observable<BaseRespondBean<List<AdBean>>>

    /**
     * The keyword argument is sent under the query name keywrod. cat, page and size are omitted
     * when null.
     */
    @GET("api/app/article/list")
    fun getArticleList(@Query("cat") cat: Int?, @Query("keywrod") keyword: String,
                       @Query("page") page: Int?, @Query("size") size: Int?): Observable<BaseRespondBean<List<ArticleBean>>>

    /**
     * A null type omits the query value entirely.
     */
    @GET("api/index/international")
    fun getBusinessSchool(@Query("type") type: Int?): Observable<BaseRespondBean<BusinessSchoolBean>>

    /**
     * id is a String query value, and the reply is a list of BusinessLessonTime.
     */
    @GET("api/cli/business/lesson/time")
    fun getBusinessLessonTime(@Query("id") id: String): Observable<BaseRespondBean<List<BusinessLessonTime>>>

    /**
     * Same two nullable values as getPlanClassLessonV1, but on the older path with
     * PlanClassLessonBean.
     */
    @GET("api/cli/business/detail/plan")
    fun getPlanClassLesson(
        @Query("class_id") class_id: Int?,
        @Query("plan_id") plan_id: Int?,
    ): Observable<BaseRespondBean<PlanClassLessonBean>>

    /**
     * The new path returns PlanClassLessonV1Bean. Null values are omitted here as well.
     */
    @GET("api/cli/business/detail/plan/new")
    fun getPlanClassLessonV1(
        @Query("class_id") class_id: Int?,
        @Query("plan_id") plan_id: Int?,
    ): Observable<BaseRespondBean<PlanClassLessonV1Bean>>

    /**
     * Returns UserRight with no arguments.
     */
    @GET("api/cli/my/userExperience")
    fun getUserRights(): Observable<BaseRespondBean<UserRight>>

    /**
     * getExam and getSubject take the same three required Ints but hit different paths and payload
     * types.
     */
    @GET("api/cli/exam/exam")
    fun getExam(
        @Query("course_id") course_id: Int,
        @Query("type") type: Int, @Query("class_id") class_id: Int
    ): Observable<BaseRespondBean<ExBean>>

    /**
     * Same course_id, type and class_id as getExam, under the exercise path.
     */
    @GET("api/cli/exercise/subject")
    fun getSubject(
        @Query("course_id") course_id: Int,
        @Query("type") type: Int, @Query("class_id") class_id: Int
    ): Observable<BaseRespondBean<SubjectBean>>

    /**
     * The first argument is named course_id but is sent as subject_id. All four values are omitted
     * when null.
     */
    @GET("api/cli/exercises")
    fun getExercise(
        @Query("subject_id") course_id: Int?,
        @Query("class_id") class_id: Int?, @Query("page") page: Int?, @Query("per_page") per_page: Int?
    ): Observable<BaseRespondBean<ExercisesBean>>

    /**
     * Pages likes for one exercise, with a required exercise_id.
     */
    @GET("api/cli/exercise/like")
    fun getExerciseLikeList(
        @Query("exercise_id") exercise_id: String,
        @Query("page") page: Int?, @Query("per_page") per_page: Int?
    ): Observable<BaseRespondBean<ExerciseslikeListBean>>

    /**
     * The argument named exercise_id is sent as comment_id. This shares ExerciseslikeListBean with
     * getExerciseLikeList.
     */
    @GET("api/cli/exercise/like/comment")
    fun getCommentLikeList(
        @Query("comment_id") exercise_id: String,
        @Query("page") page: Int?, @Query("per_page") per_page: Int?
    ): Observable<BaseRespondBean<ExerciseslikeListBean>>

    /**
     * The argument named exercise_id is sent as comment_id, and the reply is a plain list of
     * CommentLikesBean.
     */
    @GET("api/cli/exercise/like/commentLikeUser")
    fun getLikes(@Query("comment_id") exercise_id: String): Observable<BaseRespondBean<List<CommentLikesBean>>>

    /**
     * A PUT with query values only, so Retrofit sends an empty body.
     */
    @PUT("api/cli/exercise/like")
    fun updateLikeExercise(
        @Query("exercise_id") exercise_id: String,
        @Query("status") status: String
    ): Observable<BaseRespondBean<Any>>

    /**
     * Same status pattern as updateLikeExercise, keyed by comment_id.
     */
    @PUT("api/cli/exercise/like/comment")
    fun updateLikeComment(
        @Query("comment_id") comment_id: String,
        @Query("status") status: String
    ): Observable<BaseRespondBean<Any>>

    /**
     * Despite its name this creates an exercise, using a form POST built from the caller's map.
     */
    @FormUrlEncoded
    @POST("api/cli/exercise")
    fun getReleaseExercises(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<Any>>

    /**
     * Updates are sent as query values on a PUT, not as form fields as in creation, so content
     * travels in the URL.
     */
    @PUT("api/cli/exercise/{exercise_id}")
    fun updateReleaseExercises(
        @Path("exercise_id") exercise_id: String,
        @Query("class_id") class_id: String,
        @Query("subject_id") subject_id: String,
        @Query("content") content: String,
        @Query("type") type: String
    ): Observable<BaseRespondBean<Any>>

    /**
     * course_id and class_id are required Ints, and only per_page may be null.
     */
    @GET("api/cli/exercise/list")
    fun getAllExercise(
        @Query("page") page: Int,
        @Query("per_page") per_page: Int?,
        @Query("course_id") course_id: Int,
        @Query("class_id") class_id: Int
    ): Observable<BaseRespondBean<MyExercisesBean>>

    /**
     * Same as getAllExercise without class_id, on the draft path.
     */
    @GET("api/cli/exercise/draft")
    fun getAllDraft(
        @Query("page") page: Int,
        @Query("per_page") per_page: Int?,
        @Query("course_id") course_id: Int
    ): Observable<BaseRespondBean<MyDraftBean>>

    /**
     * Exam answers are sent as a caller-built JsonObject body.
     */
    @POST("api/cli/exam/answer")
    fun postExamine(@Body params: JsonObject): Observable<BaseRespondBean<Any>>

    /**
     * Both source_id and id are required.
     */
    @GET("api/cli/exam/list")
    fun getExamList(
        @Query("source_id") source_id: Int, @Query("id") id: Int
    ): Observable<BaseRespondBean<ExamBean>>

    /**
     * Adds a required type value to the two used by getExamList.
     */
    @GET("api/cli/exam/detail")
    fun getExamResult(
        @Query("source_id") source_id: Int,
        @Query("id") id: Int, @Query("type") type: Int
    ): Observable<BaseRespondBean<ExamResultBean>>

    /**
     * The Kotlin default fills type with "0" when a Kotlin caller omits it. Java callers get no
     * default and must pass it.
     */
    @POST("api/cli/alumni/comment")
    fun postDynamicComment(
        @Query("ugc_id") ugc_id: String,
        @Query("content") content: String,
        @Query("type") type: String = "0"
    ): Observable<BaseRespondBean<Any>>

    /**
     * This and the next four calls share one PostContentItem body and the UploadSuccessResponse
     * payload. Only the path selects the kind of post.
     */
    @POST("api/cli/alumni/answer")
    fun postAnswer(
        @Body array: PostContentItem
    ): Observable<BaseRespondBean<UploadSuccessResponse>>

    /**
     * Question post, with the same body and payload as postAnswer.
     */
    @POST("api/cli/alumni/question")
    fun postAskQuestion(
        @Body array: PostContentItem
    ): Observable<BaseRespondBean<UploadSuccessResponse>>

    /**
     * Viewpoint post, with the same body and payload as postAnswer.
     */
    @POST("api/cli/alumni/viewPoint")
    fun postOpinion(
        @Body array: PostContentItem
    ): Observable<BaseRespondBean<UploadSuccessResponse>>

    /**
     * Article post, with the same body and payload as postAnswer.
     */
    @POST("api/cli/alumni/article")
    fun postArticle(
        @Body array: PostContentItem
    ): Observable<BaseRespondBean<UploadSuccessResponse>>

    /**
     * Third-party article post, with the same body and payload as postAnswer.
     */
    @POST("api/cli/alumni/thirdArticle")
    fun postRecArticle(
        @Body array: PostContentItem
    ): Observable<BaseRespondBean<UploadSuccessResponse>>

    /**
     * All three values are required and travel in the query string, so report_content appears in
     * the URL.
     */
    @POST("api/cli/alumni/report")
    fun postReport(
        @Query("report_user_id") report_user_id: String,
        @Query("report_content") report_content: String,
        @Query("type") type: String
    ): Observable<BaseRespondBean<Any>>

    /**
     * Sets a remark for another user through query values only.
     */
    @POST("/api/cli/alumni/remark")
    fun postRemark(
        @Query("remark_user_id") remark_user_id: String,
        @Query("remark") remark: String
    ): Observable<BaseRespondBean<Any>>

    /**
     * Pages one tag's NewsBean feed with page_num and page_size.
     */
    @GET("api/alumni/tagViewpointsList")
    fun getTagViewpointsList(
        @Query("user_id") user_id: String,
        @Query("tag_id") tag_id: String,
        @Query("page_num") page_num: Int,
        @Query("page_size") page_size: Int
    ): Observable<BaseRespondBean<NewsBean>>

    /**
     * per_page may be null and is then omitted, while page is always sent.
     */
    @GET("api/cli/alumni/tagList")
    fun getAllTopics(
        @Query("per_page") per_page: Int?,
        @Query("page") page: Int,
    ): Observable<BaseRespondBean<TopicPages>>

    /**
     * Returns a list of LinkedCourse with no arguments.
     */
    @GET("api/cli/alumni/courseList")
    fun getLinkedCourses(
    ): Observable<BaseRespondBean<List<LinkedCourse>>>

    /**
     * Both user_id and tag_id are required, and the reply is ThemeDetailBean.
     */
    @GET("api/alumni/tagDetail")
    fun getTagDetail(
        @Query("user_id") user_id: String,
        @Query("tag_id") tag_id: String,
    ): Observable<BaseRespondBean<ThemeDetailBean>>

    /**
     * The id is placed in the path and the reply is SharePostBean.
     */
    @GET("api/cli/business/plan/post/{id}")
    fun getSharePost(
        @Path("id") id: String
    ): Observable<BaseRespondBean<SharePostBean>>

    /**
     * Returns BusinessStudyBean from the v2 home path.
     */
    @GET("api/v2/cli/business/home")
    fun getBusinessStudy(
    ): Observable<BaseRespondBean<BusinessStudyBean>>

    /**
     * Returns a list of CertificateListBean with no arguments.
     */
    @GET("api/cli/case/certificateList")
    fun getMyCertificateList(
    ): Observable<BaseRespondBean<List<CertificateListBean>>>

    /**
     * All three Ints are required.
     */
    @GET("api/cli/case/courseCertificate")
    fun getCompleteClassCertificate(
        @Query("class_id") class_id: Int,
        @Query("module_id") module_id: Int,
        @Query("type") type: Int
    ): Observable<BaseRespondBean<CompleteClassCertificateBean>>

    /**
     * class_id and type are both required.
     */
    @GET("api/cli/case/graduationCertificate")
    fun getGraduationCertificate(
        @Query("class_id") class_id: Int,
        @Query("type") type: Int,
    ): Observable<BaseRespondBean<GraduationCertificateBean>>

    /**
     * Fetches StudentManualBean for one class.
     */
    @GET("api/cli/case/getEnchiridion")
    fun getStudentManual(
        @Query("class_id") class_id: Int,
    ): Observable<BaseRespondBean<StudentManualBean>>

    /**
     * Fetches ScoreListBean for one class.
     */
    @GET("api/cli/case/reportCard")
    fun getScoreList(
        @Query("class_id") class_id: Int,
    ): Observable<BaseRespondBean<ScoreListBean>>

    /**
     * course_id, type and class_id are all required Ints.
     */
    @GET("api/cli/case/case")
    fun getCaseAnalsis(
        @Query("course_id") course_id: Int,
        @Query("type") type: Int,
        @Query("class_id") class_id: Int,
    ): Observable<BaseRespondBean<CaseAnalsisBean>>

    /**
     * class_id and type are both required, and the reply is LeaderBoardBean.
     */
    @GET("api/cli/case/rankingList")
    fun getLeaderBoardList(
        @Query("class_id") class_id: Int,
        @Query("type") type: Int,
    ): Observable<BaseRespondBean<LeaderBoardBean>>

    /**
     * class_id is a String here, though most class_id values in this interface are Ints.
     */
    @GET("api/v2/cli/business/detail/plan/train")
    fun getTrainResult(
        @Query("class_id") class_id: String,
    ): Observable<BaseRespondBean<PlanTrainBean>>

    /**
     * A PUT carrying only task_id, so the body is empty.
     */
    @PUT("api/cli/business/rate/plan")
    fun updateBusimessRatePlan(
        @Query("task_id") task_id: String
    ): Observable<BaseRespondBean<Any>>

    /**
     * Reads the group notice list. PutNoticeId writes to the same path.
     */
    @GET("api/cli/group/notice")
    fun getGroupNotice(
    ): Observable<BaseRespondBean<List<HomeGroupNoticeBean>>>

    /**
     * Returns HistoryGroupBean with no arguments.
     */
    @GET("api/cli/group/history")
    fun getHistoryGroup(
    ): Observable<BaseRespondBean<HistoryGroupBean>>

    /**
     * Fetches AdmissionLetterBean for one class.
     */
    @GET("api/cli/case/getAdmissionNotice")
    fun getAdmissionLetter(
        @Query("class_id") class_id: Int,
    ): Observable<BaseRespondBean<AdmissionLetterBean>>

    /**
     * Returns an ArrayList of SharePosterBean with no arguments.
     */
    @GET("api/cli/post")
    fun getSharePosterV1(
    ): Observable<BaseRespondBean<ArrayList<SharePosterBean>>>

    /**
     * Same camp path as getCampList, but all three values are nullable and the reply is
     * ColumnCourseListBean. The leading slash makes both resolve from the host root.
     */
    @GET("/api/cli/camp")
    fun getColumnListData(
        @Query("page") page: Int?,
        @Query("pagesize") pagesize: Int?,
        @Query("school_id") school_id: Int?
    ): Observable<BaseRespondBean<ColumnCourseListBean>>

    /**
     * The argument banyun fills the id path segment, and the one named pagesize is sent as page.
     */
    @GET("api/cli/home/column/{id}")
    fun getMoreLive(
        @Path("id") banyun: String, @Query("page") pagesize: Int
    ): Observable<BaseRespondBean<LiveMoreBean>>

    /**
     * The plan_id is placed in the path and the reply is CourseSignUpDetailsBean.
     */
    @GET("api/cli/business/plan/{plan_id}")
    fun getCourseSignUpDetails(
        @Path("plan_id") plan_id: String
    ): Observable<BaseRespondBean<CourseSignUpDetailsBean>>

    /**
     * Combines a path plan_id with form fields from the map. The reply is PayBeanV2 for the
     * payment step.
     */
    @FormUrlEncoded
    @POST("api/v3/cli/business/plan/{plan_id}/enrolment")
    fun postCourseSignUpV2(
        @Path("plan_id") plan_id: String,
        @FieldMap params: Map<String, String>
    ): Observable<BaseRespondBean<PayBeanV2>>

    /**
     * Form-encoded check that parses into CheckPayResultBean. buySingleCourseCheck shares this
     * payload type.
     */
    @FormUrlEncoded
    @POST("api/cli/business/check/plan")
    fun postCheckPayResult(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<CheckPayResultBean>>

    /**
     * Buying sends pay_type, number and type as query values on a POST, so the body is empty.
     */
    @POST("api/v2/cli/commodity/{code}/buy")
    fun buySingleCourse(@Path("code") code: String, @Query("pay_type") pay_type: String,
                        @Query("number") number: Int, @Query("type") type: String): Observable<BaseRespondBean<PayBeanV2>>

    /**
     * Takes out_trade_no and pay_type as query values and returns CheckPayResultBean.
     */
    @POST("api/cli/commdity/buy/check")
    fun buySingleCourseCheck(@Query("out_trade_no") out_trade_no: String, @Query("pay_type") pay_type: String): Observable<BaseRespondBean<CheckPayResultBean>>

    /**
     * Named get but posts a vlog comment from form fields. getCommentsList reads the same path
     * with GET.
     */
    @FormUrlEncoded
    @POST("/api/cli/vlog/videoComment")
    fun getSendComments(@FieldMap field:Map<String,String>)
            :Observable<BaseRespondBean<Any>>

    /**
     * All three values are nullable and are omitted when null.
     */
    @GET("/api/cli/vlog/videoComment")
    fun getCommentsList(@Query("video_id") video_id: Int?,
                        @Query("page") page: Int?,
                        @Query("per_page") per_page: Int?,)
            :Observable<BaseRespondBean<CommentsListBean>>

    /**
     * Returns the vlog types as an ArrayList of VLogVideoViewBean.
     */
    @GET("api/cli/vlog/videoType")
    fun getVlogVideoType(
    ): Observable<BaseRespondBean<ArrayList<VLogVideoViewBean>>>

    /**
     * Both path segments are required Strings. Paging values are omitted when null.
     */
    @GET("api/cli/vlog/videoType/{videoType}/{videoId}")
    fun getVLogData(
        @Path("videoType") videoType: String,
        @Path("videoId") videoId: String,
        @Query("page") page: Int?,
        @Query("per_page") per_page: Int?,
    ): Observable<BaseRespondBean<VLogVideoItemBean>>

    /**
     * Shares VLogVideoItemBean with getVLogData, so the liked list can reuse the same item
     * handling.
     */
    @GET("/api/cli/vlog/videoLike")
    fun getLikeList(
        @Query("page") page: Int?,
        @Query("per_page") per_page: Int?
    ) : Observable<BaseRespondBean<VLogVideoItemBean>>

    /**
     * Named get but is a form POST on the same videoLike path that getLikeList reads.
     */
    @FormUrlEncoded
    @POST("api/cli/vlog/videoLike")
    fun getLikeVideo(@FieldMap field: Map<String, String>)
            : Observable<BaseRespondBean<Any>>

    /**
     * Keyed only by phone and parsed into MyActivityBean.
     */
    @GET("/app/userActivity")
    fun getNewMyActivity(@Query("phone") phone: String): Observable<BaseRespondBean<MyActivityBean>>

    /**
     * All ten values are required Strings, including page and size, so every filter is always
     * sent.
     */
    @GET("/app/activityType")
    fun getActivityType(
        @Query("page") page: String, @Query("size") size: String,
        @Query("phone") phone: String,
        @Query("type_id") type_id: String,
        @Query("start_time") start_time: String,
        @Query("end_time") end_time: String,
        @Query("activity_type") activity_type: String,
        @Query("status") status: String,
        @Query("plat_id") plat_id: String,
        @Query("uid") uid: String,
    ): Observable<BaseRespondBean<ActivityTypeBean>>

    /**
     * uid, phone and source are all required.
     */
    @GET("/app/activityCenter")
    fun getActivityHome(@Query("uid") uid: String, @Query("phone") phone: String, @Query("source") source: String):
            Observable<BaseRespondBean<ActivityHomeBean>>

    /**
     * Takes uid and phone and returns ActivityLivesBean.
     */
    @GET("/app/activityLives")
    fun getActivityLives(@Query("uid") uid: String, @Query("phone") phone: String):
            Observable<BaseRespondBean<ActivityLivesBean>>

    /**
     * Returns an ArrayList of ActivityCategoryBean with no arguments.
     */
    @GET("/app/activityCategory")
    fun getCategory():
            Observable<BaseRespondBean<ArrayList<ActivityCategoryBean>>>

    /**
     * Both category_id and mobile are required, and the reply is CategoryNumBean.
     */
    @GET("api/cli/member/equity/number")
    fun getCategoryNum(@Query("category_id") category_id: String, @Query("mobile") mobile: String):
            Observable<BaseRespondBean<CategoryNumBean>>

    /**
     * type, page and size are each omitted when null.
     */
    @GET("api/app/activity/list")
    fun getActiveList(@Query("type") type: Int?, @Query("page") page: Int?, @Query("size") size: Int?):
            Observable<BaseRespondBean<List<ActiveBean>>>

    /**
     * The payload is a bare Int rather than a bean.
     */
    @GET("/app/activityCenter/signUp")
    fun getActivitySingUp(@Query("phone") phone: String, @Query("uid") uid: String, @Query("activity_id") activity_id: String):
            Observable<BaseRespondBean<Int>>

    /**
     * All four values are required, and the reply is ActivityDetailsBean.
     */
    @GET("/app/activityCenter/detail")
    fun getActivityDetails(@Query("phone") phone: String, @Query("uid") uid: String, @Query("activity_id") activity_id: String, @Query("source") source: String):
            Observable<BaseRespondBean<ActivityDetailsBean>>

    /**
     * Activity enrolment is a form POST with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/cli/activity/enroll")
    fun activityEnroll(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<Any>>

    /**
     * Scan data is sent as form fields, with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/app/scan")
    fun appScan(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<Any>>

    /**
     * Config is requested with form fields and parsed into ConfigBean.
     */
    @FormUrlEncoded
    @POST("api/cli/config")
    fun postConfig(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<ConfigBean>>

    /**
     * Sends a SignUpActivityBean body and returns a String payload.
     */
    @POST("/app/activity/ext")
    fun postActivitySignUp(@Body params: SignUpActivityBean): Observable<BaseRespondBean<String>>

    /**
     * Same SignUpActivityTicketBean body as postActivityTicketSignUp2, but this path returns
     * TicketSignUpResultBean while the next returns PayBeanV2.
     */
    @POST("/app/activitySignUp")
    fun postActivityTicketSignUp(@Body params: SignUpActivityTicketBean): Observable<BaseRespondBean<TicketSignUpResultBean>>

    /**
     * The activitySignUp3 path returns PayBeanV2, so its reply can feed a payment step.
     */
    @POST("/app/activitySignUp3")
    fun postActivityTicketSignUp2(@Body params: SignUpActivityTicketBean): Observable<BaseRespondBean<PayBeanV2>>

    /**
     * activity_id is an Int here, but getOrderStatus sends it as a String.
     */
    @GET("app/activityTicketInfo")
    fun getActivityTicketInfo(@Query("phone") phone: String, @Query("activity_id") activity_id: Int): Observable<BaseRespondBean<TicketBean>>

    /**
     * Card conversion is a form POST with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/v2/cli/card/conversion")
    fun exchangeTicketCard(@FieldMap params: Map<String, String>): Observable<BaseRespondBean<Any>>

    /**
     * number, activity_id and pay_type are all required Strings.
     */
    @GET("/app/queryOrderStatus")
    fun getOrderStatus(@Query("number") number: String, @Query("activity_id") activity_id: String, @Query("pay_type") pay_type: String): Observable<BaseRespondBean<Any>>

    /**
     * Both profile_cover and desc are sent as query values on a POST with an empty body.
     */
    @POST("api/cli/alumni/updateExt")
    fun postAlumniSign(@Query("profile_cover") profile_cover: String, @Query("desc") desc: String): Observable<BaseRespondBean<Any>>

    /**
     * The post_id fills the path and button is a required query value on the PUT.
     */
    @PUT("api/cli/post/{post_id}")
    fun RecordShareLog(@Path("post_id") post_id: String, @Query("button") button: String): Observable<BaseRespondBean<Any>>

    /**
     * Shares NewHomeData with getAlumnHomeData, so both home feeds parse the same way.
     */
    @GET("api/v3/cli/home/index/new")
    fun fetchHomeData(@Query("page") page: Int, @Query("pagesize") pagesize: Int): Observable<BaseRespondBean<NewHomeData>>

    /**
     * Same page and pagesize shape and NewHomeData payload as fetchHomeData, on the alumni path.
     */
    @GET("api/cli/alumni/home")
    fun getAlumnHomeData(@Query("page") page: Int, @Query("pagesize") pagesize: Int): Observable<BaseRespondBean<NewHomeData>>

    /**
     * code is sent as a query value on a POST with an empty body.
     */
    @POST("api/cli/commodity/freeCourse")
    fun fetchSingleForFree(@Query("code") code: String): Observable<BaseRespondBean<Any>>

    /**
     * The caller-built JsonObject is sent as the body.
     */
    @POST("/app/course/appointment")
    fun postAppointment(@Body body: JsonObject): Observable<BaseRespondBean<Any>>

    //添加好友次数获取
    @GET("/api/cli/friend/remain")
    fun getAddFriendCount(): Observable<BaseRespondBean<AddFriendNum>>

    //高校学习数据获取
    @GET("api/cli/business/my/enrolment")
    fun getMySignUp(@Query("page") page: Int?, @Query("per_page") per_page: Int?): Observable<BaseRespondBean<MySignUpBean>>

    //商城地址
    @POST("/api/cli/point/address")
    fun postAddress(@Body postAddressParams: JsonObject): Observable<BaseRespondBean<Any>>

    /**
     * Returns NewFriendOne with no arguments.
     */
    @GET("/api/cli/friend/newest")
    fun getNewFriendOne(): Observable<BaseRespondBean<NewFriendOne>>

    /**
     * The ugc id fills the path for the DELETE, and the reply is untyped.
     */
    @DELETE("api/cli/alumni/ugc/{id}")
    fun deleteUGC(@Path("id") id: String): Observable<BaseRespondBean<Any>>
}
