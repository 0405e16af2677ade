/*
 * Two independent helpers: one encodes a string into a fixed-size black-and-white QR bitmap, the
 * other returns a SpannableString in which each non-overlapping occurrence of a keyword is
 * colored.
 */
@file:JvmName("QrCodeKt")

package com.app.chuanghehui.ui.activity.alumnus.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

private const val qrWidth = 240
private const val qrHeight = 240


fun createQrBitmap(name:String):Bitmap{
    val writer = QRCodeWriter()
    var matrix:BitMatrix?=null
    try{
        val hints = hashMapOf<EncodeHintType, Any>()
        // The UTF-8 hint lets ZXing encode non-ASCII text such as Chinese names instead of its
        // default ISO-8859-1.
        hints[EncodeHintType.CHARACTER_SET]="utf-8"
        matrix = writer.encode(name, BarcodeFormat.QR_CODE, qrWidth, qrHeight,hints)
    }catch (e:WriterException){
        e.printStackTrace()
    }
    val pixels = IntArray(qrWidth*qrHeight)


    // Each matrix cell becomes one opaque pixel, so the 240x240 matrix fills the 57,600-entry
    // array exactly.
    for (x in (0 until qrWidth)){
        for(y in 0 until qrHeight){
            if(matrix!![x,y]){
                pixels[qrWidth*x+y]=Color.BLACK
            }else{
                pixels[qrWidth*x+y]=Color.WHITE
            }
        }
    }
    return Bitmap.createBitmap(pixels, qrWidth, qrHeight, Bitmap.Config.RGB_565)
}


fun highlightKeyword(color:Int, text:String, keyword:String):SpannableString{
    val start = SpannableString(text)
    if (keyword.isNotEmpty() && text.contains(keyword)){
        var index = text.indexOf(keyword)
        while (index!=-1){
            val span = ForegroundColorSpan(color)
            start.setSpan(span, index, index+keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after the end of the match, so overlaps are skipped: in "aaa"
            // with keyword "aa" only 0..2 is colored; the empty-keyword guard above keeps this
            // loop from never advancing.
            index = text.indexOf(keyword, index+keyword.length)
        }
    }
    return start
}
