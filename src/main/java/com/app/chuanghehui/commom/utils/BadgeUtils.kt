package com.app.chuanghehui.commom.utils

import android.content.Context
import android.content.Intent

/**
 * 桌面图标角标（支持 BADGE_COUNT_UPDATE 广播的桌面）
 */
object BadgeUtils {
    fun showBadge(context: Context, count: Int, iconRes: Int) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", count)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", launchIntent.component?.className)
        intent.putExtra("badge_icon", iconRes)
        context.sendBroadcast(intent)
    }
}
