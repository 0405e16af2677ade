/*
 * Builds styled text for TextViews: color and size highlights on substrings, and post text where
 * emoticon file names from assets become images and friend names become profile links.
 * setEmoticonSpan returns where it matched, so the two builders call it in a loop until it returns
 * -1. They then attach PersonalPageSpan links through setLinkSpan and install LinkMovementMethod
 * so that taps reach those spans. locateFriendIndexes stands apart: it only records where every
 * occurrence of each friend name sits and returns those positions as new ContentItem records.
 */
package com.app.chuanghehui.Tools

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.model.ContentItem
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import pl.droidsonroids.gif.GifDrawable
import java.io.IOException

object SpanHelper { //字体变色

    /**
     * Only the first occurrence of each fragment is colored, and empty fragments are skipped. For
     * example, sourceStr "Total 3 items" with fragment "3" gets a span over 6..7.
     */
    fun applyColorSpans(
        sourceStr: CharSequence,
        textColor: Int,
        vararg colorableStr: CharSequence
    ): CharSequence {
        if (TextUtils.isEmpty(sourceStr)) return ""
        val spannable = SpannableString(sourceStr)
        for (str in colorableStr) {
            if (!TextUtils.isEmpty(str)) {
                val start = sourceStr.toString().indexOf(str.toString())
                // A non-empty fragment that does not occur makes the method return the plain
                // sourceStr, so spans already set for earlier fragments are not kept.
                if (start < 0) return sourceStr
                val colorSpan = ForegroundColorSpan(textColor)
                spannable.setSpan(
                    colorSpan, start,
                    start + str.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
        return spannable
    }

    //字体大小变色
//    resizableStr 需要改变大小的字符串数组
    fun applySizeSpans(
        sourceStr: CharSequence,
        textSize: Int,
        resizableStr: Array<CharSequence>,
        colorInt: Int? = null
    ): CharSequence {
        // Uses the same first-occurrence lookup and the same early plain return as
        // applyColorSpans. The one-argument AbsoluteSizeSpan reads textSize as pixels.
        if (TextUtils.isEmpty(sourceStr)) return ""
        val spannable = SpannableString(sourceStr)
        for (str in resizableStr) {
            if (!TextUtils.isEmpty(str)) {
                val start = sourceStr.toString().indexOf(str.toString())
                if (start < 0) return sourceStr
                val sizeSpan = AbsoluteSizeSpan(textSize)
                spannable.setSpan(
                    sizeSpan, start, start + str.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The optional color is applied to the same range, so one call can both resize and
                // recolor.
                colorInt?.let {
                    val colorSpan = ForegroundColorSpan(colorInt)
                    spannable.setSpan(
                        colorSpan, start,
                        start + str.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        return spannable
    }


    /**
     * 设置富文本，动态插入表情和好友
     * com.app.chuanghehui
     * @param context Context
     * @param contentStr String
     * @param list List<ContentItem>?
     * @param textView TextView
     * @param linkSpanColorInt Int?
     */
    fun setRichTextWithImages(
        context: Context,
        contentStr: String,
        list: List<ContentItem>?,
        textView: TextView,
        linkSpanColorInt: Int?,
        emoticonImgSizeF: Float
    ) {
        // Three placeholder characters are put in front so the solved badge can replace range
        // 0..3. Every later index, including the friend lookups, is taken in this prefixed string,
        // so it lines up with the spannable.
        val uglyStr = "123 $contentStr"
        val spannableString = SpannableString(uglyStr)
        // The badge is drawn at 30x18 dp. The !! throws if the drawable cannot be loaded.
        val card = context.getDrawable(R.drawable.icon_solved)!!
        card.setBounds(
            0,
            0,
            context.dp2px(30f).toInt(),
            context.dp2px(18f).toInt()
        )
        val cardImageSpan = ImageSpan(card, ImageSpan.ALIGN_BOTTOM)
        spannableString.setSpan(cardImageSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each call returns where it found "emoticon", or -1. Restarting one past that index finds
        // the next occurrence, so every emoticon name in the text gets visited.
        var lastEmoticonIndex = setEmoticonSpan(context, spannableString, uglyStr, 0, emoticonImgSizeF)
        while (lastEmoticonIndex >= 0) {
            lastEmoticonIndex = setEmoticonSpan(context, spannableString, uglyStr, lastEmoticonIndex + 1, emoticonImgSizeF)
        }

        // A name that occurs several times gets links only on its first and last occurrences; the
        // ones in between stay plain text. A name that occurs once gets one link.
        if (!list.isNullOrEmpty()) {
            for (friend in list) {
                val targetStr = friend.content
                val indexFrom = uglyStr.indexOf(targetStr, 0)
                val lastIndex = uglyStr.lastIndexOf(targetStr)
                if (indexFrom >= 0) {
                    if (indexFrom != lastIndex) {
                        setLinkSpan(
                            context,
                            spannableString,
                            indexFrom,
                            indexFrom + targetStr.length,
                            friend.targetId,
                            linkSpanColorInt
                        )
                        setLinkSpan(
                            context,
                            spannableString,
                            lastIndex,
                            lastIndex + targetStr.length,
                            friend.targetId,
                            linkSpanColorInt
                        )
                    } else {
                        setLinkSpan(
                            context,
                            spannableString,
                            indexFrom,
                            indexFrom + targetStr.length,
                            friend.targetId,
                            linkSpanColorInt
                        )
                    }
                }
            }
            // The movement method is set only when there is a list. Without it, taps on
            // ClickableSpan ranges are not delivered.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }


        textView.text = spannableString
    }


    fun locateFriendIndexes(content: String, friend: List<ContentItem>): ArrayList<ContentItem> {
        Logger.d("开始重新定位好友索引====${Gson().toJson(friend)}")
        val newList = java.util.ArrayList<ContentItem>()
        // Blank content gives an empty list. Friends whose name is absent are left out, so the
        // result can be shorter than the input, or longer when names repeat.
        if (content.isBlank()) return newList
        for (i in friend) {
            val targetStr = i.content
            val indexFromStr = content.indexOf(targetStr, 0)
            val lastIndexStr = content.lastIndexOf(targetStr)
            if (indexFromStr >= 0) {
//                存在重复的人物
                if (lastIndexStr != indexFromStr) {
                    Logger.d("有重复的好友=====$targetStr")
                    newList.add(ContentItem(targetStr, i.targetId, indexFromStr, indexFromStr + targetStr.length))
                    // Each search resumes at the end of the previous match, so overlapping
                    // occurrences are not counted. In "aaa" with the name "aa", only index 0 is
                    // recorded.
                    var nextLastIndex = indexFromStr + targetStr.length

                    var newIndex = content.indexOf(targetStr, nextLastIndex)
                    // The search starts past the first match, so a later match can never be at 0;
                    // here > 0 works as a found check.
                    while (newIndex > 0) {
                        Logger.d("有重复的好友=====$targetStr")
                        nextLastIndex = newIndex + targetStr.length
                        newList.add(ContentItem(targetStr, i.targetId, newIndex, nextLastIndex))
                        newIndex = content.indexOf(targetStr, nextLastIndex)
                    }

                } else {
                    newList.add(
                        ContentItem(
                            targetStr,
                            i.targetId,
                            indexFromStr,
                            indexFromStr + targetStr.length
                        )
                    )
                }
            }
        }
        Logger.d("newList====${Gson().toJson(newList)}")
        return newList
    }

    /**
     * 内部方法,设置表情字符串, 并返回下一次查找的开始点
     * com.app.chuanghehui
     * @param context Context
     * @param spannableString SpannableString
     * @param uglyStr String
     * @param startIndex Int
     * @return Int
     */
    private fun setEmoticonSpan(
        context: Context,
        spannableString: SpannableString,
        uglyStr: String,
        startIndex: Int,
        emoticonImgSizeF: Float
    ): Int {
        // Looks for "emoticon" followed by ".png" or ".gif" exactly 11 or 12 characters later,
        // which means a name part of three or four characters. For example, in "emoticon_01.png"
        // the ".png" sits at offset 11, so emoEnd covers the whole 15-character name, and that
        // name is also the asset path loaded.
        val emoStartIndex = uglyStr.indexOf("emoticon", startIndex)
        if (emoStartIndex >= 0) {
            val pngEmo = uglyStr.indexOf(".png", emoStartIndex)
            // With no ".png" after the match, pngEmo is -1 and the difference is negative, so
            // control falls through to the .gif check. A ".png" too far away falls through the
            // same way.
            if (pngEmo - emoStartIndex == 11 || pngEmo - emoStartIndex == 12) {
                val emoEnd = pngEmo + 4
                val subEmoticonStr = uglyStr.substring(emoStartIndex, emoEnd)
                var emoDrawable: BitmapDrawable?
                val bitmap = AppUtils.loadAssetBitmap(
                    context, subEmoticonStr
                )
                // If no bitmap is loaded, the file name stays as plain text.
                if (bitmap != null) {
                    emoDrawable = BitmapDrawable(context.resources, bitmap)
                    emoDrawable.setBounds(
                        0, 0,
                        context.dp2px(emoticonImgSizeF).toInt(),
                        context.dp2px(emoticonImgSizeF).toInt()
                    )
                    val emoticonImageSpan = ImageSpan(emoDrawable, ImageSpan.ALIGN_BOTTOM)
                    spannableString.setSpan(emoticonImageSpan, emoStartIndex, emoEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                val gifEmo = uglyStr.indexOf(".gif", emoStartIndex)
                if (gifEmo - emoStartIndex == 11 || gifEmo - emoStartIndex == 12) {
                    val emoEnd = gifEmo + 4
                    val subEmoticonStr = uglyStr.substring(emoStartIndex, emoEnd)
                    try {
                    var gifDrawable = GifDrawable(context.assets,subEmoticonStr)
                    // GIF emoticons use a fixed 48 dp size instead of emoticonImgSizeF.
                    gifDrawable.setBounds(
                        0, 0,
                        context.dp2px(48f).toInt(),
                        context.dp2px(48f).toInt()
                    )
                    val emoticonImageSpan = ImageSpan(gifDrawable, ImageSpan.ALIGN_BOTTOM)
                    spannableString.setSpan(emoticonImageSpan, emoStartIndex, emoEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } catch (e: IOException) {
                    }
                }
            }
        }
        // This is returned even when no image was set, so the caller moves past a malformed match
        // instead of stopping on it.
        return emoStartIndex
    }

    /**
     * 动态插入表情和好友
     * com.app.chuanghehui
     * @param context Context
     * @param contentStr String 需要插入的动态
     * @param list List<ContentItem>?  好友列表
     * @param textView TextView
     * @param linkSpanColorInt Int? 非必传
     */
    fun setFriendSpans(
        context: Context,
        contentStr: String,
        list: List<ContentItem>? = null,
        textView: TextView,
        linkSpanColorInt: Int? = null,
        emoticonImgSizeF: Float = 20f
    ) {
        // Runs the same emoticon and link steps as setRichTextWithImages, but on the text as given
        // with no badge prefix, so indexes match contentStr directly.
        val spannableString = SpannableString(contentStr)
        var lastEmoticonIndex = setEmoticonSpan(
            context,
            spannableString,
            contentStr,
            0,
            emoticonImgSizeF
        )
        while (lastEmoticonIndex >= 0) {
            lastEmoticonIndex = setEmoticonSpan(
                context,
                spannableString,
                contentStr,
                lastEmoticonIndex + 1,
                emoticonImgSizeF
            )
        }

        if (!list.isNullOrEmpty()) {
            for (friend in list) {
                val targetStr = friend.content
                val indexFrom = contentStr.indexOf(targetStr, 0)
                val lastIndex = contentStr.lastIndexOf(targetStr)
                if (indexFrom >= 0) {
                    // Repeated names follow the same first-and-last rule, and middle occurrences
                    // get no link.
                    if (indexFrom != lastIndex) {
                        setLinkSpan(
                            context,
                            spannableString,
                            indexFrom,
                            indexFrom + targetStr.length,
                            friend.targetId,
                            linkSpanColorInt
                        )
                        setLinkSpan(
                            context,
                            spannableString,
                            lastIndex,
                            lastIndex + targetStr.length,
                            friend.targetId,
                            linkSpanColorInt
                        )
                    } else {
                        setLinkSpan(
                            context,
                            spannableString,
                            indexFrom,
                            indexFrom + targetStr.length,
                            friend.targetId,
                            linkSpanColorInt
                        )
                    }
                }
            }
            textView.movementMethod = LinkMovementMethod.getInstance()
        }


        textView.text = spannableString
    }

    /**
     * 设置可点击,颜色变化的string
     * com.app.chuanghehui
     * @param context Context
     * @param spannableString SpannableString
     * @param startIndex Int
     * @param endIndex Int
     * @param targetId String
     * @param color Int?
     */
    private fun setLinkSpan(
        context: Context,
        spannableString: SpannableString,
        startIndex: Int,
        endIndex: Int,
        targetId: String?,
        color: Int?
    ) {
        // A null targetId becomes an empty id on the span.
        val linkSpan = PersonalPageSpan(context, targetId.orEmpty(), color)
        spannableString.setSpan(linkSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }


    /**
     * 设置可点击的文本,点击跳转个人主页
     * com.app.chuanghehui
     * @param textView TextView
     * @param context Context
     * @param spanStr String
     * @param indexFrom Int
     * @param lastIndex Int
     * @param targetId String?
     * @param color Int?
     */
    fun setClickableSpan(
        textView: TextView,
        context: Context,
        spanStr: String,
        indexFrom: Int,
        lastIndex: Int,
        targetId: String?,
        color: Int?
    ) {
        // Only the one range from indexFrom up to the exclusive end lastIndex is linked. A range
        // outside spanStr makes setSpan throw.
        val oSpanBuilder = SpannableStringBuilder(spanStr)
        oSpanBuilder.setSpan(
            PersonalPageLinkSpan(context, targetId, color),
            indexFrom,
            lastIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = oSpanBuilder
        // A fully transparent highlight removes the tint otherwise shown while the link is
        // pressed.
        textView.highlightColor = Color.parseColor("#00000000")

    }
}
