package com.app.chuanghehui.ui.activity.social

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import java.io.File

/**
 * 个人主页海报：封面、头像（本地已有的图片文件才画）、昵称、公司｜职位
 */
object GlobalFunc {

    private const val WIDTH = 750
    private const val HEIGHT = 1000
    private const val COVER_HEIGHT = 400
    private const val AVATAR_SIZE = 160

    fun generatePW(context: Context, cover: String, name: String, company: String, job: String, avatar: String): Bitmap {
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        val coverBitmap = decodeLocal(cover)
        if (coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, null, Rect(0, 0, WIDTH, COVER_HEIGHT), paint)
        } else {
            paint.color = Color.parseColor("#13AFFF")
            canvas.drawRect(0f, 0f, WIDTH.toFloat(), COVER_HEIGHT.toFloat(), paint)
        }

        val avatarTop = COVER_HEIGHT - AVATAR_SIZE / 2
        val avatarLeft = (WIDTH - AVATAR_SIZE) / 2
        val avatarBitmap = decodeLocal(avatar)
        if (avatarBitmap != null) {
            canvas.drawBitmap(avatarBitmap, null, Rect(avatarLeft, avatarTop, avatarLeft + AVATAR_SIZE, avatarTop + AVATAR_SIZE), paint)
        } else {
            paint.color = Color.parseColor("#EEEEEE")
            canvas.drawCircle(WIDTH / 2f, (avatarTop + AVATAR_SIZE / 2).toFloat(), AVATAR_SIZE / 2f, paint)
        }

        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.parseColor("#222222")
        paint.textSize = 44f
        paint.typeface = Typeface.DEFAULT_BOLD
        canvas.drawText(name, WIDTH / 2f, (avatarTop + AVATAR_SIZE + 80).toFloat(), paint)

        val companyJob = listOf(company, job).filter { it.isNotBlank() }.joinToString("｜")
        if (companyJob.isNotEmpty()) {
            paint.color = Color.parseColor("#666666")
            paint.textSize = 30f
            paint.typeface = Typeface.DEFAULT
            canvas.drawText(companyJob, WIDTH / 2f, (avatarTop + AVATAR_SIZE + 140).toFloat(), paint)
        }
        return bitmap
    }

    private fun decodeLocal(path: String): Bitmap? {
        if (path.isBlank() || !File(path).exists()) return null
        return BitmapFactory.decodeFile(path)
    }
}
