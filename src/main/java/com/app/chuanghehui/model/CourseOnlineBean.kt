package com.app.chuanghehui.model

import java.io.Serializable

data class CourseOnlineBean(var id: Int = 0, var status: Int = 0,
                            val type: Int = 0, val expire: Int  = 1, /* 0未过期 1已过期 */
                            val class_id: Int = 0, val commodity_user_status: Int? = null, /*空无 1 正常 2 提交 3不合格 4毕业*/
                            val is_exclusive: Int? = null /*空无 1是*/) : Serializable
