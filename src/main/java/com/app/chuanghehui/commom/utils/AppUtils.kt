/*
 * Collects the app's helpers for parsing and formatting "yyyy-MM-dd HH:mm:ss" server timestamps
 * and durations, turning fen amounts into yuan strings, drawing QR codes and view snapshots into
 * bitmaps, showing toasts built from custom layouts, and querying installed apps, channels and
 * system settings. Most methods are independent and get their Context or Activity on each call.
 * The state they share is lastClickTime for isClickAllowed, the keyboard fields that other screens
 * read and write, and one SimpleDateFormat. validatePhoneNumber reports failures through
 * showCenteredIconToast, both attendance methods build on parseTimeMillis, and createQrCode trims
 * the quiet zone with cropBitMatrix before it fills pixels.
 */
package com.app.chuanghehui.commom.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.graphics.ColorUtils

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.DataCacheKey
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.bumptech.glide.Glide
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.EmptySignature
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.zhy.view.flowlayout.TagAdapter

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * A Kotlin object, so every field below is one process-wide value shared by all callers.
 */
object AppUtils {

    /** 防重复点击等工具原来叫 ClickGuard */
    val ClickGuard: AppUtils get() = this

    /** 软键盘可见区域、屏幕高度、键盘高度（评论输入框跟随键盘用） */
    var keyBoardCancle = Rect()
    /**
     * These three fields start at zero and only change when a caller stores a value; nothing in
     * this object writes them.
     */
    var mScreenHeight = 0
    var keyHeight = 0

    /**
     * Starts at 0, so the first isClickAllowed call sees a very large gap and is allowed.
     */
    private var lastClickTime: Long = 0//上次点击的时间
    /**
     * One shared instance, used by getRelativeTime and handed out by getDateTimeFormat, so a
     * change a caller makes to it affects both.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    /**
     * 获取渠道名
     *
     * @param context Application context
     * @return 渠道名
     */
    fun getChannelName(context: Context): String? {
        var channelName: String? = ""
        try {
            val appInfo = context.packageManager
                    .getApplicationInfo(context.packageName,
                            PackageManager.GET_META_DATA)
            // getString yields null when the key is absent, so the result can be null even after a
            // successful lookup.
            channelName = appInfo.metaData.getString("UMENG_CHANNEL")
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        return channelName
    }

    /**
     * 获取渠道ID
     *
     * @param context Application context
     * @return channelId
     */
    fun getChannelId(context: Context): Int {
        // Maps each known channel name to a fixed integer ID; any other name, "" or null falls
        // through to 0.
        when (AppUtils.getChannelName(context)) {
            "baidu" -> return 7
            "yyb" -> return 1
            "xiaomi" -> return 3
            "huawei" -> return 2
            "oppo" -> return 4
            "vivo" -> return 5
        }
        return 0
    }

    /**
     * Reads the process name from /proc/<pid>/cmdline and returns null if the file can't be read
     * or is empty; the reader is closed in finally on every path.
     */
    fun getProcessName(pid: Int): String? {
        var br: BufferedReader? = null
        try {
            br = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = br.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                br?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        return null
    }
    /**
     * 检查是否已经安装支付宝
     */
    fun isAlipayInstalled(context: Context): Boolean {
        // Checks whether any installed activity can handle this custom URI scheme; a null
        // component means nothing handles it.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * 检查是否已经安装微信
     */
    fun isWeChatInstalled(context: Context): Boolean {
        // Scans the installed-package list linearly for one exact package name and returns on the
        // first match.
        var pn: String
        val pinfo = context.packageManager.getInstalledPackages(0)
        for (i in pinfo.indices) {
            pn = pinfo[i].packageName
            if (pn == "com.tencent.mm") {
                return true
            }
        }
        return false
    }

    /**
     * 解析时间字符串为毫秒值
     */
    fun parseTimeMillis(dataTime: String): Long {
        // "0" stands for an unset time and maps to 0; any other string is parsed in the device's
        // default time zone, and a ParseException goes up to the caller.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return if (dataTime == "0") {
            0
        } else {
            val time = sdf.parse(dataTime)
            time.time
        }

    }

    /**
     * 生成二维码
     */
    fun createQrCode(name: String): Bitmap {
        //生成二维码
        val qrCodeWriter = QRCodeWriter()

        var encodeHintTypeObjectHashMap: HashMap<EncodeHintType, Any?> = HashMap()
        // Sets UTF-8 as the character set so non-ASCII text encodes correctly.
        encodeHintTypeObjectHashMap[EncodeHintType.CHARACTER_SET] = "utf-8"

        var bitMatrix: BitMatrix? = null
        try {
            // QRCodeWriter scales the modules to fit 240x240 and surrounds them with a white
            // margin; a WriterException is only logged and leaves bitMatrix null.
            bitMatrix = qrCodeWriter.encode(name, BarcodeFormat.QR_CODE, 240, 240, encodeHintTypeObjectHashMap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        //再构造一个经过白边处理的矩阵
        if (bitMatrix != null) {
            // Removing the margin makes the final bitmap smaller than 240 px, and its exact size
            // depends on the encoded content.
            var bitMatrix_new = cropBitMatrix(bitMatrix)

            val bit_w = bitMatrix_new.getWidth()
            val bit_h = bitMatrix_new.getHeight()

            val pixels = IntArray(bit_w * bit_h)

            // Fills pixels row by row at index y * width + x, black for a set module and white
            // otherwise.
            for (y in 0 until bit_w) {
                for (x in 0 until bit_h) {
                    if (bitMatrix_new.get(y, x))
                        // -0x1000000 is 0xFF000000, opaque black; -0x01 is 0xFFFFFFFF, opaque
                        // white.
                        pixels[y * bit_w + x] = -0x1000000
                    else
                        pixels[y * bit_w + x] = -0x01
                }
            }

            // RGB_565 has no alpha channel, which is enough because the image uses only black and
            // white.
            return Bitmap.createBitmap(pixels, bit_w, bit_h, Bitmap.Config.RGB_565)
        } else {
            // Callers get an exception here rather than a null bitmap when encoding failed.
            throw NullPointerException()
        }

    }

    /**
     * 获取状态栏高度
     *
     * @param activity 目标activity
     * @return 状态栏高度px
     */
    fun getStatusBarHeight(activity: Activity): Int {
        // Looks up the platform's status_bar_height dimen by name and returns 0 px when the
        // resource isn't found.
        var result = 0
        //获取status_bar_height资源的ID
        val resourceID = activity.resources.getIdentifier("status_bar_height",
                "dimen", "android")
        if (resourceID > 0) {
            result = activity.resources.getDimensionPixelSize(resourceID)
        }
        return result
    }

    /**
     * 格式化时间（输入总秒数为单位获取 分钟，秒数）
     */
    fun formatElapsedTime(elapsedTime: Int): String {
        // Treats the seconds as milliseconds after the epoch in GMT, so the "mm:ss" of that
        // instant gives minutes and seconds. For example, 125 becomes 125000 ms and prints
        // "02:05". Only the minutes within the hour are shown, so 3725 also prints "02:05".
        val localFormat = SimpleDateFormat("mm:ss")
        localFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
        return localFormat.format(Integer.valueOf(elapsedTime) * 1000)
    }

    /**
     * 获取与指定日期的倒计时。
     */
    fun getRemainingSeconds(endDate: String): Int {
        var result = 0
        if (endDate.isNotEmpty()) {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val currentTimestamp = System.currentTimeMillis()
            val endTimestamp = formatter.parse(endDate).time
            if (endTimestamp > currentTimestamp) {
                result = ((endTimestamp - currentTimestamp) / 1000).toInt()
            }
        }
        return result
    }

    /**
     * 判断背景色是深色还是浅色
     *
     * @color 纯色RGB
     * @return true已浅色为准   false以深色为准
     */
    fun isLightColor(color: Int): Boolean {
        // calculateLuminance returns relative luminance from 0 to 1; white (1.0) counts as light,
        // while pure red (about 0.21) and black (0) count as dark.
        var temperature = ColorUtils.calculateLuminance(color)
        return temperature >= 0.5
    }

    /**
     * 格式化时间 时:分:秒
     */
    fun formatDurationHms(mills: Long): String {
        val seconds = (mills / 1000).toInt()
        val sec = seconds % 60
        val min = seconds / 60 % 60
        val hour = seconds / 3600
        var time: String
        time = if (hour > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hour, min, sec)
        } else {
            String.format(Locale.US, "%02d:%02d", min, sec)
        }
        return time
    }
    fun wrapWithColorHtml(string:String,color:String = "#333333"):String{
        // Inserts the text without escaping, so any markup characters in it become part of the
        // result.
        return "<big><B><font color=\"$color\">$string</font></B></big>"
    }

    /**
     * 格式化时间 月日 时:分 24小时制（不显示年份）
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDateTimeShort(dataTime: String?): String {
        var newTime = ""
        if (dataTime == null || dataTime.isEmpty()) {
            return newTime
        } else if (dataTime == "0") {
            return newTime
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val sdf2 = SimpleDateFormat("MM月dd日 HH:mm")
            try {
                val date = sdf.parse(dataTime)
                newTime = sdf2.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return newTime
    }

    val isClickAllowed: Boolean
        /**
         * The JVM getter name differs from the function below so the two don't clash. Reading this
         * property has the same side effect as calling the function.
         */
        @JvmName("clickAllowed") get() = isClickAllowed()

    /**
     * Rejects a call that comes 1 to 600 ms after the last accepted one. A rejected call does not
     * move lastClickTime, so the window counts from the last accepted call and not from the latest
     * tap. A gap of 0 ms, or a negative gap, is accepted.
     */
    fun isClickAllowed(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeD = currentTime - lastClickTime
        if (1L <= timeD && 600 >= timeD) {
            return false
        }
        lastClickTime = currentTime
        return true
    }

    /**
     * 金钱分转为元
     */
    fun formatFenToYuan(amount: Int): String {
        var newAmount = "0"
        if (amount > 0) {
            if (amount % 100 == 0) {
                newAmount = (amount / 100).toString()
            } else {
                newAmount = (amount.toFloat() / 100).toString()
            }
        }
        return newAmount
    }

    /**
     * 显示吐司，显示在屏幕顶部，适应屏宽
     *
     * @param icon 默认不显示
     */
    fun showIconToast(mContext: Context, msg: String,icon: Int?) {
        //加载Toast布局
        val toastRoot = LayoutInflater.from(mContext).inflate(R.layout.activity_get_image_toast, null)
        // Makes the toast root as wide as the whole display so the message bar spans the screen.
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        //指定Toast宽度 、高度
        val params = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        (toastRoot.findViewById<View>(R.id.ll_toast) as LinearLayout).layoutParams = params
        // A null icon hides the image view. Otherwise the image view is shown and set to that
        // drawable resource.
        if (icon == null){
            (toastRoot.findViewById<View>(R.id.iv_icon) as ImageView).visibility = View.GONE
        }else{
            (toastRoot.findViewById<View>(R.id.iv_icon) as ImageView).visibility = View.VISIBLE
            (toastRoot.findViewById<View>(R.id.iv_icon) as ImageView).setImageResource(icon!!)
        }
        (toastRoot.findViewById<View>(R.id.tvMsg) as TextView).text = msg
        //以下设置Toast具体参数
        val toastStart = Toast(mContext)
        // Shows the toast at the top of the screen with offsets of -100 in x and -100 in y.
        toastStart.setGravity(Gravity.TOP, -100, -100)
        toastStart.duration = Toast.LENGTH_SHORT
        toastStart.view = toastRoot
        toastStart.show()
    }

    /**
     * Returns the shared formatter itself, not a copy, so a caller that changes its pattern or
     * time zone also changes getRelativeTime.
     */
    fun getDateTimeFormat(): SimpleDateFormat {
        return dateTimeFormat
    }

    /**
     * 比较版本号的大小
     *
     * @param versionNew 新版本
     * @param versionOld 旧版本
     * @return 新版本大 true 反之false
     */
    fun isNewerVersion(versionNew: String, versionOld: String): Boolean {
        // Compares the versions segment by segment as integers after padding the shorter one with
        // zeros. "1.2.10" against "1.2.9" gives [1,2,10] against [1,2,9], which is true. "1.2"
        // against "1.2.0" is equal and gives false. A segment that isn't numeric throws
        // NumberFormatException.
        if (versionNew.isEmpty() || versionOld.isEmpty()) {
            return false
        }
        // dropLastWhile removes empty trailing pieces, so "1.2." splits into just ["1","2"].
        val version1Array = versionNew.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
        val version2Array = versionOld.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()

        val ver1 = ArrayList<Int>()
        val ver2 = ArrayList<Int>()
        for (aVersion1Array in version1Array) {
            ver1.add(Integer.parseInt(aVersion1Array))
        }
        for (aVersion2Array in version2Array) {
            ver2.add(Integer.parseInt(aVersion2Array))
        }
        val len = if (ver1.size >= ver2.size) ver1.size else ver2.size
        if (ver1.size < len) {
            for (i in ver1.size until len) {
                ver1.add(0)
            }
        }
        if (ver2.size < len) {
            for (i in ver2.size until len) {
                ver2.add(0)
            }
        }
        for (i in 0 until len) {
            if (ver1[i] > ver2[i]) {
                return true
            } else if (ver1[i] != ver2[i]) {
                return false
            }
        }
        return false
    }

    /**
     * 格式化次数，大于9999以万为单位显示
     */
    fun formatCount(count: Int): String {
        var newCount = ""
        // Counts above 9999 print as tens of thousands with one decimal, so 12345 gives "1.2w+"
        // and 19999 rounds to "2.0w+". Anything up to 9999 prints as is.
        if (count > 9999) {
            val f = String.format("%.1f", count.toFloat() / 10000)
            newCount = f + "w+"
        } else {
            newCount = count.toString()
        }
        return newCount
    }

    /**
     * 格式化金额等小数，大于9999以万为单位显示
     */
    fun formatCount(count: Float): String {
        // Follows the same rule as the Int overload: 10000f gives "1.0w+", and 500.5f stays
        // "500.5".
        return if (count > 9999) String.format("%.1f", count / 10000) + "w+" else count.toString()
    }

    /**
     * 输入数字转 分:秒格式
     */
    fun formatDurationMinSec(seconds: Int): String {
        // At 3600 seconds or less, minutes and seconds come straight from the total, so 125 gives
        // "02:05" and 3600 gives "60:00". Above 3600 the whole hours are dropped first, so 3725
        // leaves 125 and also gives "02:05".
        var min = 0
        var newSec = 0
        val sec = seconds % 3600
        if (seconds > 3600) {
            if (sec != 0) {
                if (sec > 60) {
                    min = sec / 60
                    val s = sec % 60
                    if (s != 0) {
                        newSec = s
                    }
                } else {
                    newSec = sec
                }
            }
        } else {
            min = seconds / 60
            val s = seconds % 60
            if (s != 0) {
                newSec = s
            }
        }

        var minStr = ""
        // Pads minutes and seconds to two digits, and zero minutes print as "00".
        minStr = if (min > 0) {
            if (min > 9) {
                min.toString()
            } else {
                "0$min"
            }
        } else {
            "00"
        }
        var secStr = if (newSec > 9) {
            newSec.toString()
        } else {
            "0$newSec"
        }
        return "$minStr:$secStr"
    }

    /**
     * 格式化时间为 刚刚、x分钟前、x小时前、x天前、日期 不显示具体时间，仅显示日期
     *
     * @param timeStr 源时间 格式固定为 yyyy-MM-dd HH:mm:ss，解析失败时原样返回
     */
    fun getRelativeTime(timeStr: String): String {
        // Returns the input unchanged when it can't be parsed. The gap in seconds picks the
        // bucket: 0–60 is "刚刚", 90 gives "1分钟前", 7200 gives "2小时前", and up to 30 days gives days.
        // Anything older, or a time in the future (a negative gap), falls to the plain date.
        var relativeTime = timeStr
        try {
            val nowTime = System.currentTimeMillis()
            val oldTime = dateTimeFormat.parse(timeStr).time
            val time = (nowTime - oldTime) / 1000
            when {
                0L <= time && 60L >= time -> relativeTime = "刚刚"//秒（1分钟内）
                61 <= time && 3600 >= time -> relativeTime = "${time / 60}分钟前"//分钟（1小时内）
                3601 <= time && 86400 >= time -> relativeTime = "${time / 60 / 60}小时前"//小时（24小时内）
                86401 <= time && 2592000 >= time -> relativeTime = "${time / 60 / 60 / 24}天前"//天（30天内）
                else -> {
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    relativeTime = sdf.format(dateTimeFormat.parse(timeStr).time)//日期（30天以上）
                }
            }
        } catch (s: ParseException) {
        }

        return relativeTime
    }

    /**
     * 打开消息通知权限开关设置界面
     *
     * @param mContext 应用上下文
     */
    fun openNotificationSettings(mContext: Context) {
        val intent = Intent()
        // Android O and later read EXTRA_APP_PACKAGE. Lollipop up to Nougat read the "app_package"
        // and "app_uid" extras. Older versions open the general app-details screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", mContext.packageName)
            intent.putExtra("app_uid", mContext.applicationInfo.uid)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", mContext.packageName, null)
        }
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mContext.startActivity(intent)
    }

    /**
     * Returns "MM月dd日  周X  HH:mm". If parsing fails, both date parts stay "", the calendar keeps
     * the current time, and only today's weekday is returned.
     */
    fun formatDateWithWeekday(datetime: String): String {
        var timeStr1 = ""
        var timeStr2 = ""
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val sdfDate = SimpleDateFormat("MM月dd日")
        val sdfTime = SimpleDateFormat("HH:mm")
        val dayNames = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        val ca = Calendar.getInstance()
        try {
            val date1 = format.parse(datetime)
            ca.time = date1
            timeStr1 = sdfDate.format(date1) + "  "
            timeStr2 ="  "+ sdfTime.format(date1)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes dayNames
        // from 周日.
        var day = ca.get(Calendar.DAY_OF_WEEK) - 1
        day = Math.max(0, day)
        return timeStr1+dayNames[day]+timeStr2
    }

    /**
     * Unlike formatFenToYuan, this always shows two decimals for non-whole amounts and also
     * formats zero and negative values: 150 gives "1.50", 200 gives "2", -150 gives "-1.50".
     */
    fun formatFenToYuanFixed(amount: Int): String {
        var newAmount = "0"
        if (amount % 100 == 0) {
            newAmount = (amount / 100).toString()
        }else{
            newAmount = "%1.2f".format(amount.toFloat() / 100)
        }
        return newAmount
    }

    fun validatePhoneNumber(context: Context, tel: String): Boolean {
        // The checks run in order and the first one that fails shows its own centered toast and
        // returns false.
        if (tel.isEmpty()) {
            AppUtils.showCenteredIconToast(context, "请输入手机号", null)
            return false
        }

        if (tel.length != 11) {
            AppUtils.showCenteredIconToast(context, "请输入11位手机号码", null)
            return false
        }

        // Accepts exactly 11 digits that start with 1.
        val p = Pattern.compile("^1[0-9]{10}$")
        val m = p.matcher(tel)
        val isMatch = m.matches()
        if (!isMatch) {
            AppUtils.showCenteredIconToast(context, "请输入正确的手机号码", null)
            return false
        }
        return true
    }

    /* 根据手机的分辨率从 dp 的单位 转成为 px(像素)*/
    fun dp2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, so 10 dp at
        // density 2.75 gives 27.5 + 0.5 and then 28.
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 显示吐司，显示在屏幕顶部并可指定纵向偏移，适应屏宽
     *
     * @param offset 距顶部的偏移量
     * @param icon 默认不显示
     */
    fun showToastWithOffset(mContext: Context, msg: String, offset: Int, icon: Int?) {
        //加载Toast布局
        val toastRoot = LayoutInflater.from(mContext).inflate(R.layout.activity_get_image_toast, null)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        //指定Toast宽度 、高度
        val params = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        (toastRoot.findViewById<View>(R.id.ll_toast) as LinearLayout).layoutParams = params
        (toastRoot.findViewById<View>(R.id.ll_toast) as LinearLayout)
                .setBackgroundColor(Color.parseColor("#E9D3A6"))
        if (icon == null) {
            (toastRoot.findViewById<View>(R.id.iv_icon) as ImageView).visibility = View.GONE
        } else {
            (toastRoot.findViewById<View>(R.id.iv_icon) as ImageView).visibility = View.VISIBLE
            (toastRoot.findViewById<View>(R.id.iv_icon) as ImageView).setImageResource(icon!!)
        }
        (toastRoot.findViewById<View>(R.id.tvMsg) as TextView).text = msg
        (toastRoot.findViewById<View>(R.id.tvMsg) as TextView).setTextColor(Color.parseColor("#4A4A4A"))
        //以下设置Toast具体参数
        val toastStart = Toast(mContext)
        toastStart.setGravity(Gravity.TOP, 0, offset)
        toastStart.duration = Toast.LENGTH_SHORT
        toastStart.view = toastRoot
        toastStart.show()
    }

    /**
     * 显示吐司，显示在屏幕中间位置
     *
     * @param icon 默认不显示
     */
    fun showActivityIconToast(activity: Activity, msg: String, icon: Int?) {
        val toastRoot = activity.layoutInflater.inflate(R.layout.app_single_toast, null)
        if (icon == null) {
            (toastRoot.findViewById<View>(R.id.iv_icon) as ImageView).visibility = View.GONE
        } else {
            (toastRoot.findViewById<View>(R.id.iv_icon) as ImageView).visibility = View.VISIBLE
            (toastRoot.findViewById<View>(R.id.iv_icon) as ImageView).setImageResource(icon)
        }
        (toastRoot.findViewById<View>(R.id.tvMsg) as TextView).text = msg
        val toast = Toast(activity)
        toast.setGravity(Gravity.CENTER, 12, 20)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = toastRoot
        toast.show()
    }

    /**
     * The Context version of showActivityIconToast, with the same layout and placement;
     * validatePhoneNumber reports its errors through it.
     */
    fun showCenteredIconToast(mContext: Context, msg: String, icon: Int?) {
        //加载Toast布局
        val toastRoot = LayoutInflater.from(mContext).inflate(R.layout.app_single_toast, null)

        if (icon == null) {
            (toastRoot.findViewById<View>(R.id.iv_icon) as ImageView).visibility = View.GONE
        } else {
            (toastRoot.findViewById<View>(R.id.iv_icon) as ImageView).visibility = View.VISIBLE
            (toastRoot.findViewById<View>(R.id.iv_icon) as ImageView).setImageResource(icon!!)
        }
        (toastRoot.findViewById<View>(R.id.tvMsg) as TextView).text = msg
        //以下设置Toast具体参数
        val toastStart = Toast(mContext)
        toastStart.setGravity(Gravity.CENTER, 12, 20)
        toastStart.duration = Toast.LENGTH_SHORT
        toastStart.view = toastRoot
        toastStart.show()
    }

    /**
     * 显示吐司，可自定义在一屏的顶部或底部显示
     *
     * @param nearTop true 靠近顶部或底部 反之距顶部300dp
     * @param bottom  true 底部 反之顶部
     */
    fun showPositionedToast(activity: Activity, msg: String, nearTop: Boolean, bottom: Boolean) {
        // bottom only matters when nearTop is true. In that case the toast goes to the bottom with
        // a -20 dp y offset, or 130 dp from the top. When nearTop is false it always sits 300 dp
        // from the top.
        val toastRoot = activity.layoutInflater.inflate(R.layout.app_single_toast_position, null)
        (toastRoot.findViewById<View>(R.id.tvMsg) as TextView).text = msg
        val toast = Toast(activity)
        if (nearTop) {
            if (bottom) {
                toast.setGravity(Gravity.BOTTOM, dp2px(activity, 0f), -dp2px(activity, 20f))
            } else {
                toast.setGravity(Gravity.TOP, dp2px(activity, 0f), dp2px(activity, 130f))
            }
        } else {
            toast.setGravity(Gravity.TOP, dp2px(activity, 0f), dp2px(activity, 300f))
        }
        toast.duration = Toast.LENGTH_SHORT
        toast.view = toastRoot
        toast.show()
    }

    /**
     * @param serverTime    服务器当前时间
     * @param startTime     本次签到开始时间
     * @param endTime       本次签到结束时间
     * @return 0 未到签到时间 1当前可签到 2超过签到时间
     */
    fun getAttendanceStatus(serverTime: String, startTime: String, endTime: String): Int {
        // All three times go through parseTimeMillis, so "0" means 0 ms and bad input throws.
        // Check-in opens 10 minutes before startTime and stays open up to and including endTime.
        // For example, a server time 5 minutes before start returns 1.
        var tempServerTime = parseTimeMillis(serverTime)
        var tempEndTime = parseTimeMillis(endTime)
        var tempStartTime = parseTimeMillis(startTime) - 10 * 60 * 1000
        if (tempServerTime < tempStartTime) {
            return 0
        } else if (tempServerTime > tempEndTime) {
            return 2
        } else {
            return 1
        }
    }

    /**
     * Returns the same 0/1/2 codes as getAttendanceStatus, but the opening time is signTime when
     * it is present. startTime is used only when signTime is empty, and no early margin is added.
     */
    fun getSignInStatus(serverTime: String, signTime: String, startTime: String, endTime: String): Int {
        var tempServerTime = parseTimeMillis(serverTime)
        var tempStartTime = parseTimeMillis(startTime)
        var tempEndTime = parseTimeMillis(endTime)
        var tempSignTime = if (signTime.isNotEmpty()) parseTimeMillis(signTime) else tempStartTime
        if (tempServerTime < tempSignTime) {
            return 0
        } else if (tempServerTime > tempEndTime) {
            return 2
        } else {
            return 1
        }
    }

    /**
     * 获得当前日期是星期几
     *
     * @return 当前日期是星期几
     */
    fun getWeekdayName(date: java.util.Date): String {
        val weekDaysName = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Sunday is 1 in DAY_OF_WEEK, so it maps to index 0, "星期日".
        var day = calendar.get(Calendar.DAY_OF_WEEK) - 1
        day = Math.max(0, day)
        return weekDaysName[day]
    }

    /**
     * 手机号码格式化：134 **** 5678
     */
    fun maskPhoneNumber(mobile: String): String {
        // Keeps the first three and last four characters and needs at least 11 characters; a
        // shorter string throws StringIndexOutOfBoundsException.
        var newMobile = ""
        var firstNum = mobile.substring(0, 3)
        var lastNum = mobile.substring(7, 11)
        newMobile = "$firstNum **** $lastNum"
        return newMobile
    }

    /**
     * 获取glide硬盘缓存中的图片文件
     */
    fun getGlideCacheFile(id: String, context: Context): File? {
        // Rebuilds a disk-cache key from the URL and Glide's empty signature and hashes it with
        // SafeKeyGenerator. The file is then looked up in Glide's default
        // "image_manager_disk_cache" directory. Returns null when there is no entry or an
        // IOException occurs.
        val imageGlide = GlideUrl(id)
        val signature1 = EmptySignature.obtain()
        val keyFile = DataCacheKey(imageGlide, signature1)

        var key1  = SafeKeyGenerator().getSafeKey(keyFile)

        try {
            // The cache is opened with app version 1, one value per entry and a size cap of
            // 100000000 bytes; getFile(0) returns that single value.
            var diskLruCache = DiskLruCache.open(File(context.cacheDir, "image_manager_disk_cache"), 1, 1, 100000000)
            var snapshot = diskLruCache.get(key1);
            if (snapshot != null) {
            return snapshot.getFile(0);
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 除去二维码白边
     */
    private fun cropBitMatrix(bitMatrix: BitMatrix): BitMatrix {
        // enclosingRectangle gives [left, top, width, height] for the set modules. This copies a
        // block of width + 1 by height + 1 bits that starts at left and top into a fresh matrix.
        val rec = bitMatrix.enclosingRectangle
        val resWidth = rec[2] + 1
        val resHeight = rec[3] + 1

        val resMatrix = BitMatrix(resWidth, resHeight)
        resMatrix.clear()
        for (i in 0 until resWidth) {
            for (j in 0 until resHeight) {
                if (bitMatrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j)
            }
        }
        return resMatrix
    }

    /**
     * 格式化float类型函数
     */
    fun formatDecimal(Value: Float): String {
        // Keeps at most two decimals and drops trailing zeros: 3.0 gives "3" and 0.5 gives "0.5".
        val decimal = DecimalFormat("#0.##")
        return decimal.format(Value)
    }

    /**
     * 组合topBitmap和bottomBitmap函数
     */
    fun concatBitmapsVertically(topBitmap: Bitmap, bottomBitmap: Bitmap): Bitmap {
        // The output takes topBitmap's width and the sum of both heights. Top 100x50 and bottom
        // 100x30 give 100x80, with the bottom drawn starting at y = 50. ARGB_4444 stores 4 bits
        // per channel.
        val width = topBitmap.width
        val height = topBitmap.height + bottomBitmap.height
        val bmDrawed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        val cavas = Canvas(bmDrawed)

        val optS = Rect(0, 0, width, topBitmap!!.height)
        val optS1 = Rect(0, 0, width, bottomBitmap!!.height)
        val optD = Rect(0, topBitmap!!.height, width, height)
        cavas.drawBitmap(topBitmap!!, optS, optS, null)
        cavas.drawBitmap(bottomBitmap!!, optS1, optD, null)
        return bmDrawed
    }

    /**
     * ScrollView截屏函数
     */
    fun captureScrollView(scrollView: ScrollView): Bitmap {
        // Adds up the children's heights, so the bitmap covers the whole scrollable content and
        // not only the visible part; the width is the ScrollView's own width.
        var h = 0
        var bitmap: Bitmap
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
        }

        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        return bitmap
    }

    /**
     * Measures the view and lays it out at exactly width by height, renders it through the drawing
     * cache and returns a copy. Alpha, the cache flag and the cache background color are restored
     * afterwards. Returns null for a null view or when no cache bitmap can be built.
     */
    fun captureView(viewToCapture: View?, width: Int, height: Int): Bitmap? {
        if (viewToCapture != null) {
            var captureContentView = viewToCapture
            captureContentView.clearFocus()
            captureContentView.setPressed(false)

            val willNotCache = captureContentView.willNotCacheDrawing()
            captureContentView.setWillNotCacheDrawing(false)

            // Reset the drawing cache background color to fully transparent
            // for the duration of this operation
            val color = captureContentView.drawingCacheBackgroundColor
            // A background color of 0 is fully transparent, so the cache isn't pre-filled and
            // transparent areas stay transparent.
            captureContentView.setDrawingCacheBackgroundColor(0)

            val alpha = captureContentView.alpha
            captureContentView.alpha = 1.0f

            // An existing cache was built with the old background color, so it is thrown away to
            // make buildDrawingCache render again with the transparent one.
            if (color != 0) {
                captureContentView.destroyDrawingCache()
            }

            captureContentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            captureContentView.layout(0, 0, width, height)

            captureContentView.buildDrawingCache()
            var cacheBitmap:Bitmap? = captureContentView.drawingCache
            if (cacheBitmap == null) {
                com.orhanobut.logger.Logger.d("view.ProcessImageToBlur failed getViewBitmap($viewToCapture)",
                        RuntimeException())
                return null
            }

            // Copies the cache bitmap because destroyDrawingCache below releases the original.
            val bitmap = Bitmap.createBitmap(cacheBitmap)

            captureContentView.alpha = alpha
            captureContentView.destroyDrawingCache()
            captureContentView.setWillNotCacheDrawing(willNotCache)
            captureContentView.setDrawingCacheBackgroundColor(color)

            return bitmap
        }
        return null
    }

    /**
     * 判断是否为栈顶Activity
     */
    fun isTopActivity(cls:Class<*>,context:Context):Boolean {
        // Compares the top activity of the most recent task with the class name. Any null along
        // the chain gives false. From Lollipop on, getRunningTasks returns only the caller's own
        // tasks.
        var manager : ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;
        var runningTaskInfos : List<ActivityManager.RunningTaskInfo>? = manager.getRunningTasks(1);
        return runningTaskInfos?.firstOrNull()?.topActivity?.className == cls.name
    }

    /**
     * 缩放asset里的资源图
     */
    fun loadAssetBitmap(context: Context,path:String): Bitmap? {
        // An empty path gives null. Otherwise the asset is decoded and scaled to half size with
        // filtering, so 400x300 becomes 200x150. An IOException is logged and gives null.
        if (path.isEmpty()) {
            return null
        }
        try {
            var assetsPath : String = path
            val stream = context.assets.open(assetsPath)
            var lamp = BitmapFactory.decodeStream(stream)
            val matrix = Matrix()
            val width = lamp.getWidth()
            val height = lamp.getHeight()
            matrix.postScale(0.5f, 0.5f)
            var result = Bitmap.createBitmap(lamp, 0, 0, width, height, matrix, true)
            stream.close()
            return result
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 创建普通标签
     */
    fun createTagAdapter(mContext: Context,tags: List<NewsBean.Dynamic_data.Tag>):TagAdapter<NewsBean.Dynamic_data.Tag>{
        // Wraps the tags in a TagFlowAdapter with an inflater from the context, passing the same
        // list for both list arguments.
        var inflater = LayoutInflater.from(mContext)
        return TagFlowAdapter(inflater,tags,tags)
    }

    /**
     * 创建标签，三个标签的标题总长度不少于20时去掉最后一个
     */
    fun createTrimmedTagAdapter(mContext: Context,tags: ArrayList<NewsBean.Dynamic_data.Tag>):TagAdapter<NewsBean.Dynamic_data.Tag>{
        // Changes the caller's list in place: with exactly three tags whose titles add up to 20 or
        // more characters (for example 8 + 7 + 6 = 21), the third tag is removed before the
        // adapter is built.
        var inflater = LayoutInflater.from(mContext)
        var totalTagsName = StringBuilder()
        for (i in 0 until tags.size) {
            totalTagsName.append(tags[i].title)
        }

        if (tags.size == 3 && totalTagsName.length >= 20) {
            tags.removeAt(tags.lastIndex)
        }
        return TagFlowAdapter(inflater,tags,tags)
    }

    /**
     * 将View绘制为Bitmap，宽或高为0时返回null
     */
    fun viewToBitmap(v:View) :Bitmap? {
        // Draws the view at its current laid-out size without measuring it again, so a view that
        // hasn't been laid out yet gives null.
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            return null
        }
        val b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.draw(c)
        return b
    }

    /** 已登录（非游客）用户的 token，游客返回空串 */
    fun getAppUserTokenWithOutLogin(): String {
        return if (UserController.isGuest()) "" else UserController.getUserInfo().accessToken
    }

    /** 下单时带上的统计参数：来源，拼团时加上拼团商品 */
    fun getZhugeParams(source: String, group: PublicCourseVipXCXBean.Group? = null): HashMap<String, Any> {
        // "source" is always set; the three goods keys are added only when group is non-null.
        val params = HashMap<String, Any>()
        params["source"] = source
        if (group != null) {
            params["goods_id"] = group.goods.id
            params["goods_title"] = group.goods.title
            params["group_price"] = group.goods.group_price
        }
        return params
    }

    /** 分享网页到微信，imageUrl 为缩略图地址 */
    fun shareUrl(activity: Activity, url: String, title: String, description: String, imageUrl: String?, scene: Int, thumb: Bitmap?) {
        // A given thumb, or a missing image URL, shares right away with that thumb, which may be
        // null. Otherwise the image is loaded as a 150x150 bitmap and the share runs once it
        // loads, or without a thumbnail if the load fails.
        val shareHelper = ShareHelper.getInstance()
        shareHelper.setActivity(activity)
        if (thumb != null || imageUrl.isNullOrEmpty()) {
            shareHelper.shareWebPage(url, title, description, thumb, scene)
            return
        }
        // The request is bound to the activity, so if the activity is destroyed first, Glide
        // clears the request and neither share callback runs.
        Glide.with(activity).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>(150, 150) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                shareHelper.shareWebPage(url, title, description, resource, scene)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                shareHelper.shareWebPage(url, title, description, null, scene)
            }

            // No view holds the bitmap, so there is nothing to release when the load is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /** 复制文字到剪贴板 */
    fun copyTextToClipboard(context: Context, label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the current primary clip. label is only a description of the clip and is not
        // part of the pasted text.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
