/*
 * Renders text as a QR code bitmap, optionally with a logo in the middle. createQrCode encodes the
 * text with ZXing into a BitMatrix and paints each module as an opaque black or white pixel. It
 * passes the result to overlayCenter when a logo is given. Null or empty text, or any failure
 * along the way, gives a null return rather than an exception.
 */
package com.app.chuanghehui.commom.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.ByteArrayOutputStream
import java.util.HashMap

object QrCodeUtils {
    /**
     * create QR code
     *
     * @param content    QR code text
     * @param width      width
     * @param height     height
     * @param logoBitmap logo
     * @return QR code
     */
    fun createQrCode(content: String?, width: Int, height: Int, logoBitmap: Bitmap?): Bitmap? {

        if (content == null) return null

        try {
            if ("" == content) return null

            var bitMatrix: BitMatrix? = null
            // UTF-8 lets non-ASCII text encode, level L adds the least redundancy, and a margin of
            // one module replaces ZXing's wider default border.
            val hints = HashMap<EncodeHintType, Any?>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
            hints[EncodeHintType.MARGIN] = 1

            try {
                bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            } catch (e: WriterException) {
                e.printStackTrace()
            }

            val pixelsArr = IntArray(width * height)
            for (i in 0 until height) {
                for (j in 0 until width) {
                    // If encode failed, bitMatrix is still null and this !! throws, which the
                    // outer catch turns into null. Pixels are stored row-major: at width 100,
                    // column 3 of row 2 is index 203.
                    if (bitMatrix!!.get(j, i)) {
                        // As a signed Int this is 0xFF000000, opaque black; -0x1 below is
                        // 0xFFFFFFFF, opaque white.
                        pixelsArr[i * width + j] = -0x1000000
                    } else {
                        pixelsArr[i * width + j] = -0x1
                    }
                }
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    ?: return null
            bitmap.setPixels(pixelsArr, 0, width, 0, 0, width, height)
            var resultBitmap: Bitmap? = bitmap
            if (logoBitmap != null) {
                resultBitmap = overlayCenter(bitmap, logoBitmap)
            }

            if (resultBitmap != null) {
                //转成.PNG格式
                val baos = ByteArrayOutputStream()
                // PNG is lossless, so quality 10 is ignored. The round trip through bytes returns
                // a freshly decoded, immutable bitmap.
                resultBitmap.compress(Bitmap.CompressFormat.PNG, 10, baos)
                val bytes = baos.toByteArray()
                baos.close()
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return null
    }


    private fun overlayCenter(bitmap: Bitmap?, logoBitmap: Bitmap?): Bitmap? {

        if (bitmap == null) {
            return null
        }

        if (logoBitmap == null) {
            return bitmap
        }

        val width1 = bitmap.width
        val height1 = bitmap.height

        val width2 = logoBitmap.width
        val height2 = logoBitmap.height

        if (width1 == 0 || height1 == 0) {
            return null
        }
        if (width2 == 0 || height2 == 0) {
            return bitmap
        }

        // Scales the logo to one fifth of the code's width. For example, a 500 px code with a 200
        // px logo gives 500 / 5 / 200 = 0.5, so the logo is drawn 100 px wide, and its height
        // shrinks by the same factor.
        val scale = width1.toFloat() * 1.0f / 5 / width2
        val bitmap2 = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888)
        try {
            if (bitmap2 != null) {
                val canvas = Canvas(bitmap2)
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                // Scaling about the centre while drawing the logo at the centred unscaled offset
                // keeps the shrunken logo centred.
                canvas.scale(scale, scale, width1 / 2f, height1 / 2f)
                canvas.drawBitmap(logoBitmap, (width1 - width2) / 2f, (height1 - height2) / 2f, null)
                canvas.save()
                canvas.restore()
            }
        } catch (e: Exception) {
            e.stackTrace
            return null
        }

        return bitmap2
    }
}
