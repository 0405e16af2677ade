package com.app.chuanghehui.ui.activity.alumnus.qrcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 名片截图转成字节，随 Intent 传给通讯录页
 */
public class BitmapEncoder {

    public static byte[] encode(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }
}
