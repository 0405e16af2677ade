/*
 * Collects small Android helpers used across the app: resource and SharedPreferences access, dp
 * conversion, countdown field formatting, MD5 hex digests, RecyclerView and WebView setup, a
 * shared centered toast, bitmap capture and rounding, and exact decimal arithmetic. Most are
 * receiver extensions, and @JvmName wrappers give Java callers plain static forms of the same
 * calls. The only state shared between calls is the cached toast and its message view id, which
 * every toastCenter call reuses. Paged loading is wired by attaching scroll listeners that take
 * the adapter and a RetryTask.
 */
@file:JvmName("CommonUtilsKt")

package com.app.chuanghehui.commom.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.chuanghehui.Tools.WeakDelegate
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.module
import com.luck.picture.lib.decoration.GridSpacingItemDecoration

import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import q.rorbin.badgeview.QBadgeView

fun Context.getStringFromId(resId: Int): String = resources.getString(resId)

@JvmName("getStringFromIdOf")
fun getStringFromId(context: Context, resId: Int): String = context.getStringFromId(resId)

/**
 * Goes through cVisibility, so false means GONE and never INVISIBLE.
 */
fun View.setVisible(visible: Boolean) = cVisibility(visible)

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

/**
 * Boolean flags need an explicit file name; apply() queues the write asynchronously instead of
 * blocking the caller.
 */
fun Context.saveSpecificSPKey(key: String, t: Boolean, fileName: String) {
    getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, t).apply()
}

/**
 * A missing key or a new file reads as false.
 */
fun Context.getSpecifiedSpBoolValue(key: String, fileName: String): Boolean {
    return getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false)
}

/**
 * Uses the fixed file "ss_name", shared with saveString2LocalSharedPreferences; a missing key
 * gives "".
 */
fun Context.getStringFromLocalSharedPreferences(key: String):String{
   return getSharedPreferences("ss_name",Context.MODE_PRIVATE).getString(key,"")?:""
}

fun Context.saveString2LocalSharedPreferences(key: String, value: String) {
    getSharedPreferences("ss_name", Context.MODE_PRIVATE).edit().putString(key, value).apply()
}

fun Context.getSpecifiedSpValue(key: String, fileName: String): String {
    return getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "") ?: ""
}

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 3dp is 4.5 + 0.5,
 * which gives 5.
 */
fun Context.dp2px(dp: Float): Int{
    var scale = resources?.displayMetrics?.density
    return (dp * scale!! + 0.5f).toInt()
}

@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)

/**
 * Anything other than the literal "0" in is_member counts as a member.
 */
fun isMember():Boolean{
    return UserController.getUserInfo().user.is_member!="0"
}

/**
 * Unlike the Boolean overload, the file name defaults to "records_sp", the same default used by
 * getSpecificSP and clearSpecificSP.
 */
fun Context.saveSpecificSPKey(key: String, value: String, fileName: String = "records_sp") {
    return getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply()
}

fun Context.getSpecificSP(fileName: String = "records_sp"): SharedPreferences {
    return getSharedPreferences(fileName, Context.MODE_PRIVATE)
}

fun Context.clearSpecificSP(fileName: String = "records_sp") {
    return getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply()
}

//1s = 1000ms
fun formatHours(milliseconds: Long): String {
    // These four functions split one duration into countdown fields: 90061000 ms is 90061 s, which
    // gives days "1", hours "01", minutes "01" and seconds "01".
    val allSeconds = milliseconds / 1000
    // The modulo by a day drops whole days so hours stay in 0..23; single digits are zero-padded.
    val hours = (allSeconds % (60L * 60L * 24L) / (60L * 60L))
    return if (hours < 10) "0$hours" else hours.toString()
}

fun formatMinutes(milliseconds: Long): String {
    val allSeconds = milliseconds / 1000
    val minutes = (allSeconds % (60L * 60L * 24L) % (60L * 60L) / 60)
    return if (minutes < 10) "0$minutes" else minutes.toString()
}

fun formatSeconds(milliseconds: Long): String {
    val allSeconds = milliseconds / 1000
    val seconds = (allSeconds % (60L * 60L * 24L) % (60L * 60L) % 60)
    return if (seconds < 10) "0$seconds" else seconds.toString()
}

fun formatDays(milliseconds: Long): String {
    val allSeconds = milliseconds / 1000
    // Days are not padded or capped.
    return "${allSeconds / (60L * 60L * 24L)}"
}

fun String.MD5(): String {
    var hash: ByteArray = byteArrayOf()
    try {
        // toByteArray encodes as UTF-8; if the digest is unavailable, hash stays empty and the
        // result is "".
        hash = MessageDigest.getInstance("md5").digest(toByteArray())
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    val hex = StringBuilder()
    for (aHash in hash) {
        // Masking with 0xFF turns the signed byte into 0..255; values below 16 get a leading zero
        // so every byte gives two hex digits, 32 in all.
        if (aHash.toInt() and 0xFF < 0x10)
            hex.append("0")
        hex.append(Integer.toHexString(aHash.toInt() and 0xFF))
    }
    return hex.toString()
}

fun RecyclerView.initLinear(adapter: RecyclerView.Adapter<*>?) {
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
}

@JvmName("initLinearVerticalOf")
fun initLinearVertical(recyclerView: RecyclerView, mContext: Context, adapter: RecyclerView.Adapter<*>?) = recyclerView.initLinearVertical(mContext, adapter)

fun RecyclerView.initLinearVertical(mContext: Context, adapter: RecyclerView.Adapter<*>?) {
    // IndexOutOfBoundsException thrown while laying out children is swallowed, so that layout pass
    // is abandoned rather than crashing the app.
    layoutManager = object : LinearLayoutManager(mContext) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            // index errors thrown during layout are ignored
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
            }
        }
    }
    this.adapter = adapter
    itemAnimator = DefaultItemAnimator()
}

fun RecyclerView.initLinearHori(mContext: Context, adapter: RecyclerView.Adapter<*>?) {
    // Same guarded layout manager as the vertical form, switched to horizontal orientation.
    layoutManager = object : LinearLayoutManager(mContext) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            // index errors thrown during layout are ignored
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
            }
        }
    }.apply { orientation = LinearLayoutManager.HORIZONTAL }
    this.adapter = adapter
    itemAnimator = DefaultItemAnimator()
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * Paging is driven by the RecyclerView's own scrolling through LoadMoreScrollListener, which
 * receives the page task, the adapter, the optional refresh layout and both callbacks.
 */
fun RecyclerView.initPageLoad(
    mAdapter: BaseRecyclerAdapter<*>,
    mPage: RetryTask,
    refreshLayout: SwipeRefreshLayout? = null,
    retryListener: ((page: Int) -> Unit)? = null,
    switchPageListener: ((direction: Int, pageIndex: Int) -> Unit)? = null,
    showFailLayout: Boolean = true
) {
    mAdapter.setShowFailLayout(showFailLayout)
    addOnScrollListener(LoadMoreScrollListener(mPage, mAdapter, refreshLayout, retryListener, switchPageListener))
}

/**
 * For lists placed inside a NestedScrollView: the outer view's scroll events drive loading, and
 * only the page task, adapter and refresh layout are passed to the listener.
 */
fun RecyclerView.initPageLoadWithNes(
        mAdapter: BaseRecyclerAdapter<*>,
        mPage: RetryTask,
        refreshLayout: SwipeRefreshLayout?,
        retryListener: ((page: Int) -> Unit)?,
        switchPageListener: ((direction: Int, pageIndex: Int) -> Unit)?,
        showFailLayout: Boolean, nestedSV:NestedScrollView
) {
    mAdapter.setShowFailLayout(showFailLayout)
    nestedSV.setOnScrollChangeListener(NestedLoadMoreListener(mPage, mAdapter, refreshLayout))
}

/**
 * Skips the assignment when the view already has the requested state; an INVISIBLE view asked to
 * hide becomes GONE.
 */
fun View.cVisibility(visible: Boolean) {
    if (visibility == View.VISIBLE && visible) return
    if (visibility == View.GONE && !visible) return
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun RecyclerView.initGrid(
    mContext: Context,
    spanCount: Int,
    adapter: RecyclerView.Adapter<*>?,
    dividerPixels: Int? = null
) {
    layoutManager = GridLayoutManager(mContext, spanCount)
    itemAnimator = DefaultItemAnimator()
    this.adapter = adapter
    if (dividerPixels != null)
        // Spacing is added only when dividerPixels is given; the false flag leaves the outer edges
        // without spacing.
        addItemDecoration(GridSpacingItemDecoration(spanCount, dividerPixels, false))
}

fun WebView.init() {
    settings?.domStorageEnabled = true
    settings?.javaScriptEnabled = true
    settings?.displayZoomControls = true
    settings?.useWideViewPort = true
    settings?.supportZoom()
    settings?.builtInZoomControls = false
    settings?.loadWithOverviewMode = true
    settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    // Appends a fixed suffix to the existing user agent and then logs the result.
    settings?.userAgentString = settings?.userAgentString + "-ANDROID-CHH-APP"
    com.orhanobut.logger.Logger.d("settings?.userAgentString ====" + settings?.userAgentString)
}

fun getUrlParam(url: String?, paramName: String): String? {
    // Null or empty input returns null before any parsing.
    if (url.isNullOrEmpty()) return null
    var urlStr = url
    val ask = urlStr!!.indexOf("?")
    // Everything after the first "?" is the query; without one, the whole string is split on "&".
    urlStr = if (ask >= 0) urlStr.substring(ask + 1) else urlStr
    for (param in urlStr.split("&").toTypedArray()) {
        // The key must open the pair, so for "p?uid=3&id=5" with "id", "uid=3" is skipped and "5"
        // is returned; only the first match counts.
        if (param.indexOf(paramName + "=") == 0) {
            return param.substring((paramName + "=").length)
        }
    }
    return null
}

/**
 * One toast is kept for the whole process, so a new message replaces the text of the current toast
 * instead of queueing another one.
 */
private var mSystemToast: Toast? = null
private var messageViewId: Int = 0

fun Context.toastCenter(msg: String, long: Boolean = true) {
    val context by WeakDelegate { this }
    if (context != null) {
        if (context is Activity) {
            // Showing a toast for a finishing or destroyed Activity is skipped.
            if ((context as Activity).isFinishing || (context as Activity).isDestroyed) return
        }
        if (mSystemToast == null) {
            mSystemToast = Toast.makeText(context, msg, if (long) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).apply {
                setGravity(Gravity.CENTER, 0, 0)
            }
        } else mSystemToast?.setText(msg)
        // The platform's "message" view id is looked up once and cached in messageViewId.
        if (messageViewId == 0) messageViewId = Resources.getSystem().getIdentifier("message", "id", "android")
        (mSystemToast!!.view?.findViewById<View>(messageViewId) as? TextView)?.gravity = Gravity.CENTER
        // If the toast has no view, the centering step is skipped but the toast is still shown.
        mSystemToast?.show()
    }
}

@JvmName("toastCenterOf")
fun toastCenter(context: Context, msg: String) = context.toastCenter(msg)
@JvmName("toastCenterWithDuration")
fun toastCenter(context: Context, msg: String, long: Boolean) = context.toastCenter(msg, long)

// Inside a Context the receiver form would otherwise take (context, msg) as (msg, long)
fun Context.toastCenter(context: Context, msg: String) = context.toastCenter(msg)

fun WebView.loadWithCss(htmlStr: String?, cssName: String = "style.css") {
    // The asset base URL makes the relative stylesheet link load from the app's assets folder;
    // htmlStr is placed unescaped inside the body.
    loadDataWithBaseURL(
            "file:///android_asset/", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
            "<meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\"><title>Document</title>" +
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"${cssName}\" /></head><body>${htmlStr}</body></html>",
            "text/html", "utf-8", null
    )
}

fun View.getBitmapFromView(): Bitmap {
    // The view must already be laid out: a zero width or height makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

/**
 * Styles this badge as small white text on red without a shadow, anchored to the top end corner,
 * then attaches it to the given view.
 */
fun QBadgeView.getQBadgeView(view: View) {
    setBadgeTextSize(8F, true)
    setBadgeTextColor(Color.parseColor("#ffffff"))
    setShowShadow(false)
    setBadgeGravity(Gravity.END or Gravity.TOP)
    offsetLeftAndRight(2)
    setPadding(2, 2, 2, 2)
    setBackgroundColor(Color.parseColor("#ff0000"))
    bindTarget(view)
    setBackgroundDrawable(null)
}

fun toRoundBitmap(mBitmap: Bitmap, radius: Float): Bitmap {
    // The rounded rectangle is drawn first as a mask; SRC_IN then keeps source pixels only where
    // the mask is, so the corners stay transparent.
    val outBitmap = Bitmap.createBitmap(mBitmap.width, mBitmap.height, Bitmap.Config.ARGB_4444)
    val canvas = Canvas(outBitmap)
    val paint = Paint()
    paint.isAntiAlias = true
    val mRect = Rect(0, 0, mBitmap.width, mBitmap.height)
    val mRectF = RectF(mRect)
    canvas.drawARGB(0, 0, 0, 0)
    canvas.drawRoundRect(mRectF, radius, radius, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(mBitmap, mRect, mRect, paint)
    return outBitmap
}

@JvmName("toRoundBitmapExt")
fun Bitmap.toRoundBitmap(radius: Float): Bitmap = toRoundBitmap(this, radius)

/**
 * Converting through toString keeps the decimal digits as written, so 0.1 add2 0.2 gives 0.3
 * instead of 0.30000000000000004.
 */
inline infix fun Double.add2(b: Double):Double{
    return BigDecimal(this.toString()).add(BigDecimal(b.toString())).toDouble()
}

inline infix fun Double.subtract2(b: Double):Double{
    return BigDecimal(this.toString()).subtract(BigDecimal(b.toString())).toDouble()
}

/**
 * Returns the position of the first module whose id equals moduleId, or -1 when no module matches.
 */
fun indexOfModuleId(list:List<module>,moduleId:Int?):Int{
    for ((index: Int, module: module) in list.withIndex()) {
        if(module.id == moduleId) return index
    }
    return -1
}
