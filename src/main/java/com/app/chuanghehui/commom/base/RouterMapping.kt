package com.app.chuanghehui.commom.base

import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.github.mzule.activityrouter.router.Routers

/**
 * 路由表（activityrouter 的注解原先生成的那份）：格式是链接的 host 和 path，如 exampleapp://app.example/colleges
 */
object RouterMapping {
    fun map() {
        // 公开课（商学院页“更多公开课”）
        Routers.map("app.example/colleges", PublicCourseV2Activity::class.java)
    }
}
