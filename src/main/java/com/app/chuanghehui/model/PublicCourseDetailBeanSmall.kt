/*
 * Course detail model that Gson fills from JSON, with nested types for categories, lecturer,
 * chapters, quote sentences and the knowledge card. Every constructor parameter has a default, so
 * Kotlin emits a no-argument constructor, and any key missing from the JSON keeps its default. The
 * outer class and every nested type declared here implement Serializable, so the whole object
 * graph can be written with Java serialization.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PublicCourseDetailBeanSmall(
  var id: Int = 0,
  var category_id: Int = 0,
  @SerializedName("category")
  var categorys: ArrayList<Category> = ArrayList(),
  var college_ref_id: Int = 0,
  var type: Int = 0,
  var title: String = "",
  var cover_url: String = "",
  var share_url: String = "",
  // 打卡二维码
  var share_qrcode: String = "",
  // 打卡H5
  var share_h5_url: String = "",
  var lecturer_id: Int = 0,
  var lecturer: Lecturer = Lecturer(),
  val share_tip : String? = null,
  // 课程介绍
  var course_introduce: String = "",
  // 首页状态：0-不在首页显示，1-首页显示
  var index_status: Int = 0,
  // 课程状态,0-下架,1-上架
  var status: Int = 0,
  var pv: Int = 0,
  // 分享次数
  var share_times: Int = 0,
  // 创建时间
  var create_time: String = "",
  var update_time: String = "",
  // 节数
  var chapter_nums: Int = 0,
  // 参加课程用户数量
  var participant_nums: Int = 0,
  var initial_join_num: Int = 0,
  // 优惠券领取页面
  var give_course_url: String = "",
  // 0:未参加课程 1参加了课程
  var user_status: Int = 0,
  // 课程列表
  @SerializedName("chapter")
  var chapterList: ArrayList<Chapter> = ArrayList(),
  // 0：未购买课程，1：购买课程
  var is_buy: Int = 0,
  var course_length_url: String = "",
  var course_square_url: String = "",
  // 课程完结：0 更新中，1完结
  var is_whole: Int = 0,
  var herald: String = "",
  var remind_time: String = "",
  var user_appoint: Int = 0,
  var pre_course_url : String = "",
  // 课程语录
  var course_points: String = "",
  var app_show_time: String = "",
  @SerializedName("sentence")
  var sentences : ArrayList<Sentence> = ArrayList(),
  var knowledge_card: Knowledge_card = Knowledge_card(),
  // 参会状态，1为参会
  val member_user_status: Int? = null,
  // 课程购买状态 0:未购买 1:已购买
  val course_user_status: Int? = null,
  // 会员剩余天数
  val remain_day: Int? = null,
  // 会员总天数
  val total_day: Int? = null,
  val commodity: Commodity? = null,
  // 课程是否精品提醒 1提醒 0不提醒
  val remind_expire: Int? = null,
  val is_free: Int? = null,
  val last_watch_chapter: Int? = null, // 最后一次观看剧集
  val is_exclusive : Int? = null
) : Serializable {
  // parent_id is a String while id is an Int, so a parent value arriving as a JSON number is read
  // into text rather than a number.
  data class Category(
    var id: Int = 0,
    var name: String = "",
    var parent_id: String = ""
  ) : Serializable

  // Lecturer profile embedded in the course; it defaults to an empty instance rather than null.
  data class Lecturer(
      var id: Int = 0,
      var name: String = "",
      var avatar_url: String = "",
      var title: String = "",
      var introduce: String = "",
      var create_time: String = "",
      var update_time: String = "",
      var transparent_url: String = ""
  ) : Serializable

  // The "is_free" key is read into isFree. Sizes are Long so large media files cannot overflow an
  // Int. index defaults to -1 and speed to 1f when their keys are absent.
  data class Chapter(
    // 章节id
      var id: Int = 0,
    var course_id: Int = 0,
    var url: String = "",
    var chapter: Int = 0,
    var chapter_title: String = "",
    var time_length: Int = 0,
    var audio_size: Long = 0,
    var video_size: Long = 0,
    var audio_url: String = "",
    var delete_status: Int = 0,
    var create_time: String = "",
    var update_time: String = "",
    var last_watch_time: String = "",
    var last_watch_progress: Int = 0,
    var is_play: Boolean = false,
    var speed: Float = 1f,
    // 0 白嫖 1 单买音频 2 单买视频 3 单买数字内容 4 整课
    var playType: Int = 0, // 视频播放方式
    @SerializedName("is_free")
    var isFree: Int = 0,
    // 课程封面
    var cover: String = "",
    // 特殊标记，代表视频
    var isVideo: Boolean = false,
    var is_trail : Int = 0, // 是否试看 1是试看 0不是试看
    var is_try_see : Int = 0, // 是否是主导师试看剧集 1是 0不是
    var index: Int = -1,
    // 判断是否上锁
    var lock: Boolean = false,
    var pdf_url: String = "",
    var pdf_url_num: Int = 0,
    var singleId : Int? = null // 每集的专栏id
  ) : Serializable

  // 课时 PPT 的一页
  class Ppt : Serializable

  // updated_at is nullable while created_at is not, so a missing update time stays null rather
  // than "".
  data class Sentence(
    var id : Int = 0,
    var course_id : Int = 0,
    var author : String = "",
    var sentence : String = "",
    var sort : Int = 0,
    var status : Int = 0,
    var created_at : String = "",
    var updated_at : String? = null
  ) : Serializable

  // 课程知识卡片
  data class Knowledge_card(
    var id : Int = 0,
    var course_id : Int = 0,
    var title : String = "",
    var content : String = "",
    var status : Int = 0,
    var created_at : String = "",
    var updated_at : String = ""
  ) : Serializable
}
